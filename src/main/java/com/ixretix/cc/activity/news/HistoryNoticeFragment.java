/*
 * Shows a paged list of notices fetched from the notice API and opens a notice's detail when a row
 * is tapped. onCreateView inflates the layout once and wires a HistoryNoticeAdapter into the base
 * list through setupList. refresh and refreshData fetch the first page, and loadMore sends the
 * adapter's last created time. onNoticesLoaded then either replaces the list and resets paging or
 * appends to it. The root view is kept in a field across view recreation, so onDestroyView
 * detaches it from its old parent before it is returned again.
 */
package com.ixretix.cc.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.HistoryNoticeAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NoticeBO;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class HistoryNoticeFragment extends LazyLoadDataFragment implements BaseClickAdapter.ItemClickListener {
    private View rootView;
    private HistoryNoticeAdapter adapter;
    private int selectedPosition;

    public static final String noticeApiUrl = UrlConfig.getApiUrl() + "api/notice/";

    /**
     * Puts initData into the fragment arguments under "init_data", so the value is restored with
     * the arguments when the framework recreates the fragment.
     */
    public static HistoryNoticeFragment newInstance(boolean initData) {
        HistoryNoticeFragment fragment = new HistoryNoticeFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound only on the first call. Later calls return the same
        // view and keep the existing adapter and its loaded items.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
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
        // Detaching the kept root from its current parent lets the next onCreateView hand the same
        // view to a new container, which Android refuses for a view that still has a parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupAdapter() {
        getActivity().setTitle(R.string.notice_fragment_title);
        adapter = new HistoryNoticeAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is stored in a field because openNoticeDetail reads it from there rather
        // than taking a parameter.
        selectedPosition = position;
        openNoticeDetail();
    }

    private void onNoticesLoaded(UpdateTypeEnum updateType, List<NoticeBO> notices) {
        // A refresh swaps the whole list and resets paging, a load-more appends, and any other
        // update type is ignored.
        if (updateType == UpdateTypeEnum.REFRESH) {
            adapter.replaceNotices(notices);
            resetPaging();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {
            adapter.appendNotices(notices);
        }
    }

    public void loadNotices(final UpdateTypeEnum updateType, String current_time) {
        ListRequest request = new ListRequest<>(noticeApiUrl, NoticeBO.class, null,
                new Response.Listener<List<NoticeBO>>() {
                    @Override
                    public void onResponse(List<NoticeBO> notices) {
                        onNoticesLoaded(updateType, notices);
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                // Only a refresh calls stopRefreshing here. A failed load-more gets nothing beyond
                // what the base error listener does with refresh_list_failed.
                if (updateType == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });
        // Only a load-more carries current_time, taken from the last loaded notice. A refresh
        // sends the bare URL.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", current_time);
        }
        addRequest(request);
    }

    @Override
    public void loadMore() {
        loadNotices(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    @Override
    public void refresh() {
        loadNotices(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        loadNotices(UpdateTypeEnum.REFRESH, null);
    }

    private void openNoticeDetail() {
        Global.showNotice((BaseActivity) getActivity(), adapter.getNotice(selectedPosition));
    }
}
