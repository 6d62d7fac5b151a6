package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixretix.cc.R;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UserPrefs;

/**
 * Shows a web page, optionally with the user's uuid and token as query parameters. Without a
 * "title" extra the page title is shown.
 */
public class WebActivity extends BaseActivity {

    public static void start(Activity activity, String url) {
        start(activity, url, false, false);
    }

    public static void start(Activity activity, String url, boolean hasUuid) {
        start(activity, url, hasUuid, false);
    }

    public static void start(Activity activity, String url, boolean hasUuid, boolean hasToken) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (hasUuid) {
            builder.appendQueryParameter("uuid", UserPrefs.getUuid(activity));
        }
        if (hasToken) {
            builder.appendQueryParameter("token", UserPrefs.getToken(activity));
        }
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", builder.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setDefaultBackIcon();
        initTitleView();
        final String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        Global.configureWebView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
