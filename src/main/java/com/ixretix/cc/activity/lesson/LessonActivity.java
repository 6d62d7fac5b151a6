/*
 * Shows the lesson screen with a toolbar and the default back icon. Its share menu action opens a
 * share dialog filled from the stored user nickname and uuid, and other activities open the screen
 * through start.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import share.ShareDialogBuilder;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;

public class LessonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        initToolbar();
        setDefaultBackIcon();
    }

    /**
     * Launches with a plain explicit intent, so no extras reach the screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LessonActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The share item is handled here but still falls through to the superclass, whose
            // return value is what the menu sees.
            case R.id.action_share:
                shareLesson();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareLesson() {
        ShareDialogBuilder builder = new ShareDialogBuilder(this);
        String name = UserPrefs.getNickName(getApplicationContext());
        String desc = getString(R.string.share_lesson_desc);
        // The link comes from the share_url format resource, filled with the mobile base URL, the
        // fixed section name "lesson" and this user's uuid.
        String url = getString(R.string.share_url, UrlConfig.mobileUrl, "lesson", UserPrefs.getUuid(getApplicationContext()));
        builder.setUserName(name)
                .setDescription(desc)
                .setUrl(url)
                .setIconUrl(getString(R.string.app_icon_url))
                .setShareListener(new ShareListener(this))
                .build().show();
    }
}
