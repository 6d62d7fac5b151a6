package com.ixretix.cc.activity.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

/**
 * Hosts the lost-and-found list.
 */
public class FoundActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FoundActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);
        initTitleView();
        setDefaultBackIcon();
        setTitle(R.string.found_title);
        // After recreation the FragmentManager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_found, FoundFragment.newInstance(true, null)).commit();
        }
        // The add control hands on to the list's compose screen (FoundFragment.onComplete).
        findViewById(R.id.fab_found_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FoundFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_found)).onComplete();
            }
        });
    }
}
