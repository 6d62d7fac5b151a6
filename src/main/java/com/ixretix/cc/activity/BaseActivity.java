/*
 * Adds an optional toolbar to activities. After every setContentView it looks for a view with id
 * toolbar, installs it as the support action bar and sends clicks on it to onToolbarClicked, which
 * subclasses may override. initTitleView, when called, picks up a custom title TextView inside the
 * toolbar and hides the action bar's own title, and onTitleChanged then copies each new title into
 * it. Home and back navigation both consult canFinish.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixretix.cc.R;

public class BaseActivity extends CurrencyActivity {

    private Toolbar toolbar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // initToolbar must run first, since setupView attaches the click listener only when a
        // toolbar was found.
        initToolbar();
        setupView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initToolbar() {
        // Without a view with id toolbar the field stays null and every toolbar feature below does
        // nothing.
        toolbar = (Toolbar) super.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null until initTitleView has found a toolbar_title view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // canFinish's result is not used here; finish runs either way.
                canFinish();
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initTitleView() {
        if (toolbar != null) {
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if (titleView != null && getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    public String getToolbarTitle() {
        // Falls back to the activity title when no custom title view was found.
        return titleView != null ? titleView.getText().toString() : getTitle().toString();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Returns false by default, so onBackPressed performs only the default back action.
     */
    public boolean canFinish(){
        return false;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onBackPressed() {
        // When canFinish is true, finish runs and super.onBackPressed still runs after it.
        if(canFinish()){
            finish();
        }
        super.onBackPressed();
    }

    protected void setupView() {
        if (toolbar != null) {
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolbarClicked();
                }
            });
        }
    }

    /**
     * Empty by default; toolbar clicks do nothing unless a subclass overrides this.
     */
    protected void onToolbarClicked() {

    }
}
