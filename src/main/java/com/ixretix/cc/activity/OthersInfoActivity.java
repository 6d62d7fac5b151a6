/*
 * Shows another user's information screen for the id passed to start, keeping that id across
 * recreation by saving it in onSaveInstanceState and preferring the saved copy over the launch
 * intent in loadUserId.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;

/**
 * 其他人信息界面
 */
public class OthersInfoActivity extends BaseActivity {

    private int userId;

    /**
     * The id travels as the user_id_tag extra, the same key used for saved state.
     */
    public static void start(Activity activity, int userId) {
        Intent intent = new Intent(activity, OthersInfoActivity.class);
        intent.putExtra("user_id_tag", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        initStatusBar();
        initToolbar();
        loadUserId(savedInstanceState);
    }

    private void loadUserId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("user_id_tag", 0);
        } else {
            // A missing extra gives 0.
            userId = getIntent().getIntExtra("user_id_tag", 0);
        }
    }

    /**
     * Returns 0 until onCreate has run loadUserId.
     */
    public int getUserId() {
        return userId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("user_id_tag", userId);
    }

}
