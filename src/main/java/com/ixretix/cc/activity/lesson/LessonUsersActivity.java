/*
 * Hosts LessonUsersFragment for one lesson id. The id arrives in the launch intent and is kept
 * across recreation through saved state. It is handed to the fragment only when the fragment is
 * first added.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

/**
 * 上课的同学列表
 */
public class LessonUsersActivity extends BaseActivity {
    /**
     * One key serves both the intent extra and the saved-state entry.
     */
    private static String lessonIdKey = "lesson_id_tag";
    private long lessonId;

    public static void launch(Activity activity, long lessonId) {
        Intent intent = new Intent(activity, LessonUsersActivity.class);
        intent.putExtra(lessonIdKey, lessonId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_users);
        setDefaultBackIcon();
        initTitleView();
        setTitle(R.string.title_activity_lesson_users);
        loadLessonId(savedInstanceState);
        // On recreation the fragment manager restores the fragment that was already added. Adding
        // only on a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_lesson_users, LessonUsersFragment.newInstance(lessonId)).commit();
    }

    /**
     * A missing key yields 0 from either source.
     */
    private void loadLessonId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getLong(lessonIdKey, 0);
        } else {
            lessonId = getIntent().getLongExtra(lessonIdKey, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(lessonIdKey, lessonId);
    }
}
