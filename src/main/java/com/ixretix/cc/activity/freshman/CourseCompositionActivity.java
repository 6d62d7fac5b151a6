/*
 * Shows one course composition, identified by a numeric id, in a single fragment container. The id
 * comes from the intent or saved state and defaults to 0 when absent. Emoji input and back presses
 * are routed to the contained fragment when it is a DetailFragment.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.DetailFragment;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class CourseCompositionActivity extends BaseActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Written back to saved state so it survives recreation.
     */
    private long courseId;

    public static void start(Activity context, long id) {
        Intent intent = new Intent(context, CourseCompositionActivity.class);
        intent.putExtra("course_composition_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_composition);
        setDefaultBackIcon();
        initTitleView();

        // Must run before the fragment is created, because newInstanceFromId needs courseId.
        restoreState(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.fragment_course_composition,
                            CourseCompositionFragment.newInstanceFromId(courseId))
                    .commit();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Falls back to 0 when the intent has no id.
            courseId = getIntent().getLongExtra("course_composition_id", 0);
        } else {
            courseId = savedInstanceState.getLong("course_composition_id", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("course_composition_id", courseId);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The fragment is looked up by container id each time, so the one restored after
        // recreation is found.
        final Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.fragment_course_composition);
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).attachEnterView(v);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        final Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.fragment_course_composition);
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).insertEmoji(emojicon);
        }
    }

    /**
     * A DetailFragment takes the whole back press; only otherwise does the activity's default back
     * behavior run.
     */
    @Override
    public void onBackPressed() {
        final Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.fragment_course_composition);
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
