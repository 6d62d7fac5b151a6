/*
 * Hosts a CollegeQuestionFragment with no college, so its question request goes out without a
 * college filter.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class CollegeQuestionListActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, CollegeQuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_question_list);
        setDefaultBackIcon();
        initTitleView();

        // Added only on first creation; on recreation the fragment manager restores the existing
        // fragment, so adding again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.fragment_college_question_list,
                            CollegeQuestionFragment.newInstance(null))
                    .commit();
        }
    }
}
