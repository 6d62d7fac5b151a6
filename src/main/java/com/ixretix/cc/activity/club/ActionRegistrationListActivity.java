/*
 * Hosts a registration list fragment for a single club action. The action id comes from the start
 * intent and is passed to the fragment, which filters its requests by that id.
 */
package com.ixretix.cc.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

/**
 * 管理活动报名的界面
 */
public class ActionRegistrationListActivity extends BaseActivity {
    /**
     * Zero means no action id, because the fragment only adds the action parameter when the id is
     * above zero.
     */
    private long actionId;

    /**
     * 启动界面
     */
    public static void start(Activity activity, long actionId) {
        Intent intent = new Intent(activity, ActionRegistrationListActivity.class);
        intent.putExtra("action_id_tag", actionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_registration_list);
        initTitleView();
        setDefaultBackIcon();
        readIntent(savedInstanceState);
    }

    private void readIntent(Bundle savedInstanceState) {
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            actionId = getIntent().getLongExtra("action_id_tag", 0L);
            initViews();
        }
    }

    private void initViews() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_action_registration_list, ActionRegistrationListFragment
                        .newInstance(true, null, actionId)).commit();
    }
}
