/*
 * Makes sure the emoji picker fragment is in the activity's R.id.emojicons container and visible:
 * it adds a new EmojiconsFragment on the first call and otherwise shows the existing one, so
 * repeated calls never stack duplicates.
 */
package com.ixretix.cc.ui;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.ixretix.cc.R;
import com.rockerhieu.emojicon.EmojiconsFragment;

public class EmojiconsHelper {
    public static void showEmojicons(AppCompatActivity activity) {

        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentById(R.id.emojicons) == null) {
            manager.beginTransaction().add(R.id.emojicons, EmojiconsFragment.newInstance(false)).commit();
        } else {
            manager.beginTransaction().show(manager.findFragmentById(R.id.emojicons)).commit();
        }
    }
}
