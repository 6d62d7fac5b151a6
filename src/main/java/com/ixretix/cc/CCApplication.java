package com.ixretix.cc;

import android.app.Application;

import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.volley.RequestManager;

/**
 * Starts what the screens expect to be ready: the Volley queue, the greenDAO session and the stored token.
 */
public class CCApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    RequestManager.init(this);
    DaoManager.getInstance(this);
    TokenManager.loadToken(this);
  }
}
