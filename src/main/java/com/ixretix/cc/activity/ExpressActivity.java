/*
 * Opens the express screen through start and, in onCreate, sets its layout, toolbar and views.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;

public class ExpressActivity extends BaseActivity {

    public static void start(Activity startingActivity) {
        Intent intent = new Intent(startingActivity, ExpressActivity.class);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        initToolbar();
        initViews();
    }
}
