/*
 * Hosts a CollegeListFragment in one container and opens through start.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class CollegeListActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, CollegeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        setDefaultBackIcon();
        initTitleView();

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.fragment_college_list,
                            CollegeListFragment.newInstance())
                    .commit();
        }
    }
}
