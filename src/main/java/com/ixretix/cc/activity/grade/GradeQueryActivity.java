/*
 * Shows the grade query screen: sets up the toolbar and title, then hosts a GradeQueryFragment in
 * the fragment_grade_query container, with launch as the static way to open it from any Activity.
 */
package com.ixretix.cc.activity.grade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class GradeQueryActivity extends BaseActivity {

    public static void launch(Activity context) {
        Intent intent = new Intent(context, GradeQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grade_query);
        initToolbar();
        initTitleView();
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    // 初始化视图.
    private void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_grade_query, GradeQueryFragment.newInstance()).commit();
    }

}
