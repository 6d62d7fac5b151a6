/*
 * Holds a view pager whose pages come from the user's saved columns and ties it to the tab bar
 * owned by MainActivity. On first view creation, loadSavedColumns parses the saved column list
 * from UserPrefs or, when none is stored, from a default JSON string resource, then starts a
 * request for the column list. The pager adapter is built from the saved list, so loading must
 * come first. When the column response arrives, updateOtherColumns keeps the columns that are not
 * saved in otherColumns.
 */
package com.ixretix.cc.activity.tings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.adapter.ThingsViewPaperAdapter;
import com.ixretix.cc.bean.ColumnBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * ThingsFragment is a pager container whose tab pages are the saved columns.
 */
public class ThingsFragment extends BaseFragment {
    /**
     * Inflated and set up once; later onCreateView calls return the same view, so the pager and
     * tabs are not rebuilt.
     */
    private View rootView;
    public static final String COLUMNS_URL = UrlConfig.getApiUrl() + "api/columns/";
    @Bind(R.id.vpPager)
    ViewPager vpPager;
    private ThingsViewPaperAdapter pagerAdapter;
    private TabLayout tabLayout;
    private List<ColumnBO> savedColumns;
    /**
     * Columns from the latest server response whose ids are not among savedColumns; empty until
     * that response arrives.
     */
    private List<ColumnBO> otherColumns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_things, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the cached view so it can be attached again later
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here, not in onDestroyView, because the cached view and its bound
        // pager stay in use until the fragment itself is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets the activity title each time this page is shown again.
        if (!hidden) {
            getActivity().setTitle(R.string.fresh_things_fragment_title);
        }
    }

    private void setupViews() {
        loadSavedColumns();
        pagerAdapter = new ThingsViewPaperAdapter(getChildFragmentManager(), savedColumns);
        vpPager.setAdapter(pagerAdapter);
        // The tabs are MainActivity's TabLayout. This fragment's layout holds only the pager.
        tabLayout = ((MainActivity) getActivity()).getTabLayout();
        tabLayout.setupWithViewPager(vpPager);
        selectFirstTab();
    }

    private void selectFirstTab() {
        vpPager.setCurrentItem(0);
        getActivity().setTitle(R.string.fresh_things_fragment_title);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Nothing is inflated after clearing, so this page shows an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    private void loadSavedColumns() {
        // A stored non-empty string takes priority over the bundled default.
        if (!TextUtils.isEmpty(UserPrefs.getColumnItem(getContext()))) {
            savedColumns = JSON.parseArray(UserPrefs.getColumnItem(getContext()), ColumnBO.class);
        } else {
            savedColumns = JSON.parseArray(getString(R.string.column_default), ColumnBO.class);
        }
        requestColumns();
        otherColumns = new ArrayList<>();
    }

    public void requestColumns() {
        ListRequest request = new ListRequest(COLUMNS_URL, ColumnBO.class, new Response.Listener<List<ColumnBO>>() {
            @Override
            public void onResponse(List<ColumnBO> response) {
                updateOtherColumns(response);
            }
        }, null);
        addRequest(request);
    }

    /**
     * Keeps the columns of the response that are not saved.
     */
    private void updateOtherColumns(List<ColumnBO> response) {
        // The list is rebuilt from scratch on each response. For example, response ids 1, 2, 3
        // with saved ids 2 and 5 leave otherColumns holding 1 and 3; ids are compared with equals,
        // not ==.
        otherColumns.clear();
        otherColumns.addAll(response);
        for (ColumnBO c : response) {
            for (int i = 0; i < savedColumns.size(); i++) {
                if (c.getId().equals(savedColumns.get(i).getId())) {
                    otherColumns.remove(c);
                }
            }
        }
    }

}
