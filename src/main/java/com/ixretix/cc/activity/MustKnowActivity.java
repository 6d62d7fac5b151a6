/*
 * Screen that hosts a single FreshThingsFragment, created with fixed arguments, in the
 * activity_my_collection layout. The fragment is added only on first creation. After recreation
 * the fragment manager restores the existing one, so initViews is skipped to keep a second copy
 * from being added.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.tings.FreshThingsFragment;

public class MustKnowActivity extends BaseActivity {

    /**
     * Launches the screen from any activity without extras.
     */
    public static void start(Activity from) {
        Intent starter = new Intent(from, MustKnowActivity.class);
        from.startActivity(starter);
    }

    private FreshThingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setDefaultBackIcon();
        initTitleView();

        // After recreation the restored fragment is used and the fragment field stays null.
        if(savedInstanceState == null) {
            initViews();
        }
    }

    public void initViews() {
        fragment = FreshThingsFragment.newInstance(null, false, String.valueOf(4), true, false, false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment, fragment, "fragment_tag");
        ft.commit();
    }
}
