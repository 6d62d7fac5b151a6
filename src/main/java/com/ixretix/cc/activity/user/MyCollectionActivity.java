/*
 * Shows a FreshThingsFragment built with the "my_collect" key inside the R.id.fragment container,
 * after the activity has set up its back icon and title bar.
 */
package com.ixretix.cc.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.tings.FreshThingsFragment;

public class MyCollectionActivity extends BaseActivity {

    private FreshThingsFragment freshThingsFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setDefaultBackIcon();
        initTitleView();

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the earlier fragment, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    public void initViews() {
        freshThingsFragment = FreshThingsFragment.newInstanceWithLimit("my_collect");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, freshThingsFragment, "fragment_tag");
        transaction.commit();
    }
}
