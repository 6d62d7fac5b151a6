/*
 * Base activity for detail screens that puts a Toolbar in place of the action bar. Overriding
 * setContentView means subclasses get the toolbar set up just by setting their layout. initTitle,
 * which must be called after that, swaps the default title for the toolbar's own title TextView,
 * and onTitleChanged then copies each new title into it. The home button finishes the activity.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixretix.cc.R;

public class BaseMessageDetailActivity extends CurrencyActivity {
    private Toolbar toolbar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar can only be found after the layout is inflated, so setup is tied to
        // setContentView.
        initToolbar();
    }

    protected void initToolbar() {
        toolbar = (Toolbar) super.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //子Activity题目保持在中间
    public void initTitle() {
        if (toolbar != null) {
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            // The built-in title is hidden only when the custom title view exists, so a toolbar
            // without toolbar_title keeps the default title.
            if (titleView != null && getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
