package com.ixretix.cc;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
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
      System.setProperty("cc.expressUrl", url + "openapi.html");
      System.setProperty("cc.doubanUrl", url + "v2/book/isbn/%s");
      System.setProperty("cc.ordersUrl", url + "api/around/orders.html");
    }
    return url;
  }

  /** Posts a form to the stand-in server as the app would, and returns the reply's body. */
  public static String post(String path, String form) throws Exception {
    return post(path, form, null);
  }

  /** Posts a form as the signed-in user whose token is given. */
  public static String post(String path, String form, String token) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cc.apiUrl") + path).openConnection();
    if (token != null) {
      connection.setRequestProperty("Authorization", "Token " + token);
    }
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(form.getBytes("UTF-8"));
    }
    return read(connection);
  }

  /** The body of a GET, as a web view would load it. */
  public static String get(String path) throws Exception {
    return read((HttpURLConnection) new URL(System.getProperty("cc.apiUrl") + path).openConnection());
  }

  private static String read(HttpURLConnection connection) throws Exception {
    try (InputStream in = connection.getInputStream()) {
      return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
  }

  /** Runs the main looper until the condition holds (Volley delivers there), for at most ten seconds. */
  public static void await(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    do {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for the server's reply");
      }
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(20);
    } while (!condition.call());
  }
}
