/*
 * Lists the buildings matching one search tag and opens a building's detail screen when a row is
 * tapped. The tag arrives as a fragment argument from newInstance and is saved and restored across
 * recreation. loadBuildings, which refresh and refreshData both call, sends the tag as the "label"
 * parameter and replaces the adapter's items with the whole response, so loadMore does nothing.
 */
package com.ixretix.cc.activity.freshman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BuildingSearchListAdapter;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.bean.CollegeBuildingBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class BuildingsFragment extends LazyLoadDataFragment {
    private static final String apiUrl = UrlConfig.getApiUrl() + "api/buildings/search";

    private String searchTag;
    private View rootView;
    private BuildingSearchListAdapter searchAdapter;

    /**
     * Every instance gets "init_data" set to true alongside the tag, and nothing in this class
     * reads that flag itself.
     */
    public static BuildingsFragment newInstance(String tag) {
        BuildingsFragment fragment = new BuildingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        args.putString("search_building_tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is restored in onCreate so it is set before any load; saved state takes priority
        // over the arguments.
        restoreSearchTag(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and adapter setup run only once, and later calls return the kept
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buildings, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    private void restoreSearchTag(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            searchTag = savedInstanceState.getString("search_building_tag");
        } else {
            searchTag = getArguments().getString("search_building_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_building_tag", searchTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view is detached from its old parent so the next onCreateView can hand it out
        // again without a parent conflict.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    private void setupAdapter() {
        searchAdapter = new BuildingSearchListAdapter(this);
        super.setupList(searchAdapter);
        searchAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped item is passed as the building object, so the detail screen starts
                // with its title and id without a separate id extra.
                BuildingDetailActivity.start(BuildingsFragment.this, searchAdapter.getItem(position));
            }
        });
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        loadBuildings();
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    public void loadBuildings() {
        ListRequest request = new ListRequest<>(
                apiUrl, CollegeBuildingBO.class, null,
                new Response.Listener<List<CollegeBuildingBO>>() {
                    @Override
                    public void onResponse(List<CollegeBuildingBO> response) {
                        searchAdapter.setItems(response);
                        // Paging is reset only after the items have been replaced.
                        resetPaging();
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string
                .refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // super is not called, so stopping the refresh indicator is the only action on an
                // HTTP error.
                stopRefreshing();
            }
        });
        // The tag restored in onCreate is sent as "label", and it is null if none was given to
        // newInstance.
        request.addParam("label", searchTag);
        addRequest(request);
    }

}
