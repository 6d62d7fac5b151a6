/*
 * Hosts a single FreshThingsFragment, created with the "my_collect" tag, inside the fragment
 * container.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixretix.cc.R;

public class MyCollectionActivity extends BaseActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }

    private FreshThingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        enableHomeAsUp();
        initToolbar();
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it. In that case the fragment field stays null.
        if(savedInstanceState == null) {
            addFragment();
        }
    }

    public void addFragment() {
        fragment = FreshThingsFragment.createWithTitle("my_collect", false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Added under a fixed tag in the fragment container and committed right away.
        fragmentTransaction.add(R.id.fragment, fragment,  "fragment_tag");
        fragmentTransaction.commit();
    }
}
