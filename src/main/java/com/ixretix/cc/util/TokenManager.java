/*
 * Caches the token in a static field. loadToken fills it from UserPrefs ("" when absent),
 * clearToken deletes the stored copy and sets the field to null, and getStoredToken reads the
 * preferences directly, bypassing the cache.
 */
package com.ixretix.cc.util;

import android.content.Context;

public class TokenManager {

  private static String token;

  public static void loadToken(Context context) {
    token = (String) UserPrefs.getValue(context, "token", "");
  }

  public static void clearToken(Context context) {
    UserPrefs.remove(context, "token");
    token = null;
  }

  public static String getToken() {
    return token;
  }

  public static void setToken(String newToken) {
    token = newToken;
  }

  public static String getStoredToken(Context context) {
    return (String) UserPrefs.getValue(context, "token", "");
  }
}
