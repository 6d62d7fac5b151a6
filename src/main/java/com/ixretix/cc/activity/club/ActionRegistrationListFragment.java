/*
 * Lists registrations for club actions, loaded page by page from the application endpoint and
 * shown through ActionRegistrationAdapter. refresh and refreshData fetch the first page and
 * replace the items. loadMore sends the last item's time to get the next page and appends it.
 * Tapping a row stores its position and opens the audit screen for result, and the returned
 * registration then replaces that row. Two optional arguments narrow the query: a flag parameter
 * named by requestLimit and an action id.
 */
package com.ixretix.cc.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.ActionRegistrationAdapter;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.bean.ActionRegistrationBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * 显示活动审核列表
 * 在审核申请
 */
public class ActionRegistrationListFragment extends LazyLoadDataFragment
        implements BaseClickAdapter.ItemClickListener {
    public static final String actionApplicationUrl = UrlConfig.getApiUrl() + "api/club/action/application/";
    private ActionRegistrationAdapter adapter;
    /**
     * The name of a query parameter. When it is non-empty the parameter is sent with the value
     * "1".
     */
    private String requestLimit;
    /**
     * Row index of the registration under audit. It is saved across recreation so the result still
     * updates the right row.
     */
    private int selectedPosition;
    private View rootView;
    private long actionId;

    /**
     * The arguments are read back in onCreate under the same keys.
     */
    public static ActionRegistrationListFragment newInstance(boolean initData, String requestLimit, long actionId) {
        ActionRegistrationListFragment fragment = new ActionRegistrationListFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        args.putString("request_limit_tag", requestLimit);
        args.putLong("action_id_tag", actionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, requestLimit stays null and actionId stays 0, so neither filter is
        // applied.
        if (getArguments() != null) {
            requestLimit = getArguments().getString("request_limit_tag", null);
            actionId = getArguments().getLong("action_id_tag", 0L);
        }
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_position_tag", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_position_tag", selectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and given its adapter once. Later calls reuse the cached
        // view, which onDestroyView detaches from its parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_action_registration_list, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setupAdapter() {
        adapter = new ActionRegistrationAdapter(this);
        adapter.setItemClickListener(this);
        // setupList in the parent class receives the adapter.
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectedPosition = position;
        openAudit();
    }


    /**
     * 把列表加载到adapter
     */
    private void applyResult(final UpdateTypeEnum update, List<ActionRegistrationBO> registrations) {
        // REFRESH replaces the items and resets paging. LOAD_MORE appends. Any other update type
        // leaves the adapter unchanged.
        if (update == UpdateTypeEnum.REFRESH) {
            adapter.setItems(registrations);
            resetPaging();
        } else if (update == UpdateTypeEnum.LOAD_MORE) {
            adapter.addItems(registrations);
        }
    }

    /**
     * Builds the query from the current arguments. For example, LOAD_MORE with requestLimit "mine"
     * and actionId 7 sends mine=1, current_time and action=7.
     */
    public void requestList(final UpdateTypeEnum update, String currentTime) {
        ListRequest request = new ListRequest<>(actionApplicationUrl, ActionRegistrationBO.class,
                null, new Response.Listener<List<ActionRegistrationBO>>() {
            @Override
            public void onResponse(List<ActionRegistrationBO> response) {
                applyResult(update, response);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // Only a failed refresh stops the refresh indicator. A failed load-more needs no
                // extra step here.
                if (update == UpdateTypeEnum.REFRESH) stopRefreshing();
            }
        });
        if (!TextUtils.isEmpty(requestLimit)) {
            request.addParam(requestLimit, "1");
        }
        if (update == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", currentTime);
        }
        if (actionId > 0L) {
            request.addParam("action", String.valueOf(actionId));
        }

        addRequest(request);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The last item's time acts as the paging cursor for the next request.
        requestList(UpdateTypeEnum.LOAD_MORE, adapter.getLastItemTime());
    }

    /**
     * 获取最新的数据
     */
    @Override
    public void refresh() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * 打开审核活动报名的窗口
     */
    private void openAudit() {
        ActionRegistrationBO registration = (ActionRegistrationBO) adapter.getItem(selectedPosition);
        // Request code 5000 is the one onActivityResult checks for.
        ActionRegistrationAuditActivity.start(this, registration, 5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data carries the registration as it was when the audit screen closed. It replaces
        // the row at selectedPosition, when the list holds that row.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK && data != null
                && selectedPosition < adapter.getItemCount()) {
            ActionRegistrationBO registration = data.getParcelableExtra("default_result_data_tag");
            adapter.updateItem(registration, this.selectedPosition);
        }
    }
}
