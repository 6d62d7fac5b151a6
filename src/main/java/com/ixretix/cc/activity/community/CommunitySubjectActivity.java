/*
 * Screen that shows the full subject list: start launches it, and onCreate places a
 * CommunitySubjectFragment into R.id.fragment_community_subject below the title bar.
 */
package com.ixretix.cc.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class CommunitySubjectActivity extends BaseActivity {



    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommunitySubjectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_subject);

        initTitleView();
        setDefaultBackIcon();
        ButterKnife.bind(this);
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the old fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            initViews();
        }
    }


    private void initViews() {
        getSupportFragmentManager().beginTransaction() //
                .add(R.id.fragment_community_subject, CommunitySubjectFragment.newInstance(true, null)) //
                .commit();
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
        // Releases the view bindings made in onCreate.
        ButterKnife.unbind(this);
    }

}
