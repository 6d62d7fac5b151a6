package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A web page under a fixed title.
 */
public class WebViewActivity extends WebActivity {

    public static void start(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
