/*
 * Holds the server base URLs, each overridable by a JVM system property, and a Volley error
 * listener that turns request failures into bottom toasts. onErrorResponse sorts the error by type
 * and status code and parses a 400 or 401 body as HttpErrorBO with fastjson. It may log the user
 * out or start the jw authorisation through Global. It finally calls onHttpError, which does
 * nothing here and can be overridden by a subclass.
 */
package com.ixretix.cc.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.HttpErrorBO;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

public class UrlConfig {

  public static String getApiUrl() {
    return apiUrl;
  }


  public static String apiUrl  = System.getProperty("cc.apiUrl", "https://api.app.example/");

  public static String mobileUrl  = System.getProperty("cc.mobileUrl", "https://m.app.example/");
  public static String libUrl = System.getProperty("cc.libUrl", "http://lib.app.example/");

  /**
   * Built once at class initialisation from apiUrl, which is declared above and therefore already
   * set; assigning apiUrl later does not change this value.
   */
  public static final String versionUpdatingUrl = apiUrl + "api/version_updating";


  public static class VolleyErrorListener implements Response.ErrorListener {
    private int errorResId;
    private Context context;
    private HttpErrorBO errorBO;

    public VolleyErrorListener(Context context) {
      this.errorResId = 0;
      this.context = context;
    }

    public VolleyErrorListener(Context context, int errorResId) {
      this.context = context;
      this.errorResId = errorResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      if (error instanceof NoConnectionError) {
        showError(R.string.connection_server_error);
      } else if (error instanceof TimeoutError) {
        showError(R.string.connection_timeout_error);
      } else if (error instanceof ServerError) {
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
          try {
            String json = new String(error.networkResponse.data, "utf-8");
            errorBO = JSONObject.parseObject(json, HttpErrorBO.class);
            // Not-auth and not-found get their own messages and errorBO is cleared, so onHttpError
            // receives null. For other 400 bodies errorBO is kept, and errorResId is shown when it
            // is non-zero.
            if (errorBO.isNotAuth()) {
              showError(R.string.not_auth_error);
              errorBO = null;
            } else if (errorBO.isNotFound()) {
              showError(R.string.not_found_error);
              errorBO = null;
            } else if (errorResId != 0) {
              showError(errorResId);
            }
          } catch (UnsupportedEncodingException e) {
            Logger.error(e.getMessage());
            showError(R.string.unknown_error, 4004);
          } catch (Exception e) {
            showError(R.string.unknown_error, 4010);
          }
        } else {
          showError(R.string.server_error);
        }
      } else if (error instanceof AuthFailureError && error.networkResponse != null
          && error.networkResponse.statusCode == 401) {
        try {
          String json = new String(error.networkResponse.data, "utf-8");
          errorBO = JSONObject.parseObject(json, HttpErrorBO.class);
          // A login failure logs the user out and a jw failure starts jw authorisation; a 401 body
          // matching neither shows nothing and is only passed to onHttpError.
          if (errorBO.isNotAuthLogin()) {
            showError(R.string.account_auth_failed);
            Global.logout(context);
          } else if (errorBO.isNotAuthJw()) {
            showError(R.string.account_jw_auth_failed);
            Global.startAuthJw(context);
          }
        } catch (Exception e) {
          Logger.error(e.getMessage());
          showError(R.string.unknown_error, 4014);
        }
      } else {
        // Each failure branch passes its own number as the format argument of unknown_error.
        showError(R.string.unknown_error, 4000);
      }
      onHttpError(errorBO);
    }

    public void onHttpError(HttpErrorBO bo) {
    }

    /**
     * Does nothing without a context; args fill the placeholders of the string resource.
     */
    private void showError(int strId, Object... args) {
      if (context != null) {
        ToastHelper.showBottom(context, context.getString(strId, args));
      }
    }
  }
}
