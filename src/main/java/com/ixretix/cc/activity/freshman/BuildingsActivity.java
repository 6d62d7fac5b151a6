/*
 * Shows the search results for one tag by hosting a BuildingsFragment created with that tag. The
 * tag comes from the intent on first creation and from saved state afterwards. The fragment is
 * added only on first creation, because the fragment manager re-adds it after recreation and it
 * keeps its own copy of the tag.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class BuildingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buildings);
        initTitleView();
        setDefaultBackIcon();
        restoreState(savedInstanceState);
        if (savedInstanceState == null) {
            initViews();
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Passed to the fragment only when the fragment is first created.
     */
    private String searchCategory;

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            searchCategory = savedInstanceState.getString("search_category_tag", null);
        } else {
            searchCategory = getIntent().getStringExtra("search_category_tag");
        }
    }

    private void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment receives the tag as an argument and saves it itself from then on.
        transaction.add(R.id.fragment_buildings, BuildingsFragment.newInstance(searchCategory));
        transaction.commit();
    }

    /**
     * searchTag may be a typed query or a label, and both end up in the same extra.
     */
    public static void start(Activity activity, String searchTag) {
        Intent intent = new Intent(activity, BuildingsActivity.class);
        intent.putExtra("search_category_tag", searchTag);
        activity.startActivity(intent);
    }
}
