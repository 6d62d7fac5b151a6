package com.ixretix.cc;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * One stand-in API server for the whole test JVM; the app is pointed at it through the system properties that
 * UrlConfig reads when it loads.
 */
public final class TestServer {

  public static String start() throws Exception {
    String url = System.getProperty("cc.apiUrl");
    if (url == null) {
      url = ApiServer.start().url();
      for (String key : new String[] {"cc.apiUrl", "cc.mobileUrl", "cc.libUrl"}) {
        System.setProperty(key, url);
      }
    }
    return url;
  }

  /** Runs the main looper until the condition holds (Volley delivers there), for at most ten seconds. */
  public static void await(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for the server's reply");
      }
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
