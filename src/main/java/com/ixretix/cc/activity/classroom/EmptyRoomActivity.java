/*
 * Hosts the empty-classroom screen. It sets the layout, toolbar and title, and adds a menu whose
 * help item opens an explanatory web page titled from resources.
 */
package com.ixretix.cc.activity.classroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.WebViewActivity;
import com.ixretix.cc.util.UrlConfig;

public class EmptyRoomActivity extends BaseActivity {

    /**
     * Starts the screen from any activity without extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EmptyRoomActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_room);
        initToolbar();
        initTitleView();
    }

    private static final String infoUrl = UrlConfig.getApiUrl() + "api/empty_room_info/";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_room, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here. Every selection, handled or not, is still passed to
        // the superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_help:
                WebViewActivity.start(this, infoUrl, getString(R.string.empty_room_help_title));
        }
        return super.onOptionsItemSelected(item);
    }
}
