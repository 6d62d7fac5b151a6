/*
 * Opens a screen with a toolbar, a title and the order layout from a fragment.
 */
package com.ixretix.cc.activity.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class OrderActivity extends BaseActivity {

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), OrderActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initToolbar();
        initTitleView();
    }
}
