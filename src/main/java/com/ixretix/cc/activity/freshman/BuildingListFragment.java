/*
 * Lists building blocks, each holding its own list of buildings, for the category tag supplied by
 * the host BuildingListActivity. The tag is copied from the host in onActivityCreated. refresh and
 * refreshData both go through loadBlocks, which replaces the adapter's items with the whole
 * response and resets paging. loadMore does nothing because the list arrives in a single request,
 * and openBuilding and setScrollIdle take positions and scroll state from outside this class.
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
import com.ixretix.cc.adapter.CollegeBuildingBlockListAdapter;
import com.ixretix.cc.bean.CollegeBuildingBO;
import com.ixretix.cc.bean.CollegeBuildingBlockBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class BuildingListFragment extends LazyLoadDataFragment {
    private static final String apiUrl = UrlConfig.getApiUrl()
            + "api/building_blocks/";

    private View rootView;
    private String serverTag;
    private CollegeBuildingBlockListAdapter blockAdapter;

    /**
     * Every instance gets "init_data" set to true, and nothing in this class reads that flag
     * itself.
     */
    public static BuildingListFragment newInstance() {
        BuildingListFragment fragment = new BuildingListFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is kept across view destruction and reused, so inflation, binding and
        // adapter setup happen only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_college_list, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast ties this fragment to BuildingListActivity, and any other host throws
        // ClassCastException here.
        serverTag = ((BuildingListActivity) getActivity()).getServerTag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same rootView is returned again by the next onCreateView, so it is detached from its
        // old parent first, because adding a view that still has a parent throws.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    private void setupAdapter() {
        blockAdapter = new CollegeBuildingBlockListAdapter(this);
        super.setupList(blockAdapter);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void refresh() {
        loadBlocks();
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    public void loadBlocks() {
        ListRequest request = new ListRequest<>(
                apiUrl, CollegeBuildingBlockBO.class, null,
                new Response.Listener<List<CollegeBuildingBlockBO>>() {
                    @Override
                    public void onResponse(List<CollegeBuildingBlockBO> response) {
                        // The response replaces all blocks at once, and only then is paging reset.
                        blockAdapter.setItems(response);
                        resetPaging();
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        // super is not called, so stopRefreshing is the only action this listener
                        // takes on an HTTP error.
                        stopRefreshing();
                    }
                });
        // The category tag is sent as "type", and it is null if the host intent carried none.
        request.addParam("type", serverTag);
        addRequest(request);
    }

    /**
     * blockPosition picks a block from the adapter, and buildingPosition indexes into that block's
     * buildings; the chosen building object is handed whole to the detail screen.
     */
    public void openBuilding(int blockPosition, int buildingPosition) {
        CollegeBuildingBlockBO block = (CollegeBuildingBlockBO) blockAdapter
                .getItem(blockPosition);
        BuildingDetailActivity.start(this, (CollegeBuildingBO) block.getBuildings().get(buildingPosition));
    }

    /**
     * Pull-to-refresh is on only while the horizontal building lists are idle.
     */
    public void setScrollIdle(boolean idle) {
        setRefreshEnabled(idle);
    }

}
