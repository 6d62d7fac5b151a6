package com.ixretix.cc;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

  /** Sends a form, or nothing, with the method given as the user whose token is given, and returns the reply. */
  public static JSONObject call(String token, String method, String path, String form) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cc.apiUrl") + path).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("Authorization", "Token " + token);
    if (form != null) {
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes("UTF-8"));
      }
    }
    return JSON.parseObject(read(connection));
  }

  /** Registers the phone with the SMS code that the server prints for it, as the sign-up screen does. */
  public static void register(String phone, String password) throws Exception {
    PrintedCodes printed = new PrintedCodes();
    printed.before();
    try {
      post("api/sms/auth_sms/", "phone_number=" + phone);
    } finally {
      printed.after();
    }
    String code = printed.smsCode(phone);
    assertNotNull("no SMS code printed for " + phone, code);
    post("api/account/user/", "phone_number=" + phone + "&password=" + password + "&auth_code=" + code);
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

  /**
   * As a rule of a test, copies what is printed on System.out (where the server prints the SMS and captcha codes that a
   * person would read off a phone) and reads the codes back.
   */
  public static final class PrintedCodes extends ExternalResource {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() {
      out = System.out;
      System.setOut(new PrintStream(new OutputStream() {
        @Override
        public void write(int b) {
          printed.write(b);
          out.write(b);
        }
      }, true));
    }

    @Override
    protected void after() {
      System.setOut(out);
    }

    /** How many characters have been printed so far, to read only the codes printed after them. */
    public int size() {
      return printed.toString().length();
    }

    /** Forgets what has been printed so far. */
    public void reset() {
      printed.reset();
    }

    /** The first group of the last match of the pattern printed after the first characters, or null. */
    public String lastCode(int from, String pattern) {
      Matcher matcher = Pattern.compile(pattern).matcher(printed.toString().substring(from));
      String last = null;
      while (matcher.find()) {
        last = matcher.group(1);
      }
      return last;
    }

    public String lastCode(String pattern) {
      return lastCode(0, pattern);
    }

    public String smsCode(String phone) {
      return lastCode("SMS code for " + phone + ": (\\d+)");
    }
  }
}
