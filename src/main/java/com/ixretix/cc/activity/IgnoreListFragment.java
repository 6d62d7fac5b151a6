/*
 * Shows the user's ignore list as a paged list and removes entries after confirmation. refresh and
 * refreshData load the first page and replace the adapter's items. loadMore sends the last item's
 * created time and appends what comes back. Tapping a row opens a confirm dialog; confirming sends
 * a DELETE with that entry's source and user id, and on success the row is removed from the
 * adapter. The layout is inflated once and kept in rootView across view recreation.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.IgnoreListAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.IgnoreBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * 黑名单列表
 */
public class IgnoreListFragment extends LazyLoadDataFragment implements BaseHeaderAdapter.HeaderItemClickListener {
    /**
     * The same endpoint serves the list GET and the DELETE that removes an entry.
     */
    private final static String ignoreListUrl = UrlConfig.getApiUrl() + "api/ignore/ignore_user/";
    private IgnoreListAdapter adapter;
    /**
     * Optional query flag from the arguments. When it is non-empty, it is sent with the value 1 on
     * every list request.
     */
    private String requestLimitTag;
    private int position;
    private View rootView;

    public static IgnoreListFragment newInstance(boolean needInitData, String requestLimitTag) {
        IgnoreListFragment fragment = new IgnoreListFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", needInitData);
        args.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestLimitTag = getArguments().getString("request_limit_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated, bound and given its adapter only once; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community_subject, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
        }
        return rootView;
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", position);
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
        // Detaches the cached root from its old container so it can be returned and attached again
        // on the next onCreateView.
        if (rootView != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new IgnoreListAdapter(this);
        // The fragment receives the adapter's item clicks, which lead to the confirm dialog.
        adapter.setClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View interiorView, int position) {
        showConfirmDialog(position);
    }

    /**
     * position is captured as final so the confirm callback acts on the row the user tapped.
     */
    private void showConfirmDialog(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getContext())
                .setMessage(R.string.sure_see_info_hint)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ignoreUser(position);
                    }
                })
                .create();
        confirmDialog.show();
    }

    private void ignoreUser(final int position) {
        BeanRequest<StatusBO> beanRequest = new BeanRequest<>(Request.Method.DELETE, ignoreListUrl, StatusBO.class, null,
                new Response.Listener<StatusBO>() {
                    @Override
                    public void onResponse(StatusBO response) {
                        // The loading hint started by startRequest is closed in both callbacks.
                        hideLoading();
                        adapter.removeItem(position);
                    }
                },
                new UrlConfig.VolleyErrorListener(getContext()) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        IgnoreListFragment.this.hideLoading();
                        // The error may be null, and only a present error's content is shown as a
                        // message.
                        if (error != null) {
                            IgnoreListFragment.this.showMessage(error.getContent());
                        }
                    }
                });

        // Both parameters are read from the adapter before the request is sent, while position
        // still refers to the tapped entry.
        beanRequest.addParam("source", adapter.getItem(position).getSource());
        beanRequest.addParam("ignore_user", String.valueOf(adapter.getItem(position).getIgnore_user().getId()));
        startRequest(R.string.upload_hint, beanRequest);
        addRequest(beanRequest);
    }

    private void updateList(UpdateTypeEnum type, List<IgnoreBO> response) {
        // Refresh replaces all items and resets paging; load more appends. Any other type changes
        // nothing.
        if (type == UpdateTypeEnum.REFRESH) {
            adapter.setItems(response);
            resetPaging();
        } else if (type == UpdateTypeEnum.LOAD_MORE) {
            adapter.addItems(response);
        }
    }

    public void loadIgnoreList(final UpdateTypeEnum type, String time) {
        ListRequest<IgnoreBO> listRequest = new ListRequest<>(ignoreListUrl, IgnoreBO.class, null,
                new Response.Listener<List<IgnoreBO>>() {
                    @Override
                    public void onResponse(List<IgnoreBO> response) {
                        stopRefreshing();
                        updateList(type, response);
                    }
                },
                new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        // On error only a refresh stops the refreshing indicator; a failed load
                        // more leaves it as it is.
                        if (type == UpdateTypeEnum.REFRESH) {
                            IgnoreListFragment.this.stopRefreshing();
                        }
                    }
                });
        if (!TextUtils.isEmpty(requestLimitTag)) {
            listRequest.addParam(requestLimitTag, "1");
        }
        // current_time is sent only for load more; for a refresh, time is null and is not added.
        if (type == UpdateTypeEnum.LOAD_MORE) {
            listRequest.addParam("current_time", time);
        }
        addRequest(listRequest);
    }


    @Override
    public void loadMore() {
        // The paging cursor is the created time of the last item the adapter holds.
        loadIgnoreList(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    @Override
    public void refresh() {
        loadIgnoreList(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        loadIgnoreList(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
