/*
 * Hosts the tracking query screen. start launches it from any activity, and onCreate sets the
 * activity_express layout, then the default back icon, then the title view.
 */
package com.ixretix.cc.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

/**
 * 快递查询Activity
 */
public class ExpressActivity extends BaseActivity {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ExpressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        setDefaultBackIcon();
        initTitleView();
    }
}
