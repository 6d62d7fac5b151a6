/*
 * Hosts the ignore list screen. start launches it, and onCreate sets the layout and title bar,
 * then adds an IgnoreListFragment with initial loading on and no limit tag. The fragment is added
 * only on first creation; after recreation the fragment manager restores the existing one, so no
 * second copy is stacked.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class IgnoreListActivity extends BaseActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IgnoreListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        initTitleView();
        setDefaultBackIcon();
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_ignore_list, IgnoreListFragment.newInstance(true, null)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
