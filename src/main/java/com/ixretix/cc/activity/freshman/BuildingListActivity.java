/*
 * Hosts a BuildingListFragment and keeps the category tag that the fragment reads back through
 * getServerTag to filter its request. start puts the tag and a title string resource id into the
 * intent. onCreate adds the fragment only on first creation, because the fragment manager restores
 * it after recreation, and the tag survives recreation through the saved state.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class BuildingListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_building_list);
        setDefaultBackIcon();
        initTitleView();
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_college_building_list, BuildingListFragment.newInstance());
            transaction.commit();
        }
        // serverTag is set here, before the fragment's onActivityCreated reads it through
        // getServerTag.
        restoreState(savedInstanceState);
    }

    private String serverTag;

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            serverTag = getIntent().getStringExtra("server_tag");
        } else {
            serverTag = savedInstanceState.getString("server_tag");
        }
        // The key is spelled "titie_id_tag" both here and in start, so both must change together.
        // A recreated activity keeps its intent, so the title comes from it either way.
        setTitle(getIntent().getIntExtra("titie_id_tag",
                R.string.title_activity_college_building_list));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("server_tag", serverTag);
    }

    public static void start(Activity activity, String serverTag, int title) {
        Intent intent = new Intent(activity, BuildingListActivity.class);
        intent.putExtra("server_tag", serverTag);
        intent.putExtra("titie_id_tag", title);
        activity.startActivity(intent);
    }

    /**
     * Returns null if the launching intent had no "server_tag" extra.
     */
    public String getServerTag() {
        return serverTag;
    }

}
