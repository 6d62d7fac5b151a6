/*
 * Lists like notifications and opens the liked item on tap. Lists are loaded from apiUrl through
 * ListRequest; handleData replaces the adapter contents on refresh, ending the refresh state, and
 * appends on load-more, which sends the adapter's current time as current_time. A tap stores the
 * position in a field shared with markAsRead and openSourceDetail, marks the row read in the
 * adapter and, when the item was unread, lowers MyNewsActivity's unread count and sends a
 * mark-read request.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.BaseListAdapter;
import com.ixretix.cc.adapter.NewsVoteAdapter;
import com.ixretix.cc.bean.NewsVoteBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

import log.util.DebugLogger;

import java.util.List;

/**
 * 消息中心：赞
 */
public class NewsVoteFragment extends LazyLoadDataFragment implements BaseListAdapter.ItemClickListener {

    /**
     * The list fetch and the mark-read request both go to this one endpoint.
     */
    public static final String apiUrl = ApiConfig.getBaseUrl() + "api/vote/";

    private NewsVoteAdapter adapter;
    /**
     * Kept across view recreation so the adapter and its loaded items survive.
     */
    private View rootView;
    private int position;
    /**
     * Filter parameter name; when non-empty every list request carries it with value 1, e.g.
     * "my_release" becomes my_release=1.
     */
    private String requestLimitTag;

    /**
     * Only request_limit_tag is read back by this class; init_data is just stored in the
     * arguments.
     */
    public static NewsVoteFragment newInstance(boolean init_data, String requestLimitTag) {
        NewsVoteFragment fragment = new NewsVoteFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init_data);
        args.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments or the tag are missing the field stays null and no filter is sent.
        if (getArguments() != null)
            requestLimitTag = getArguments().getString("request_limit_tag", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and adapter setup happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
        }
        return rootView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Detaches the retained view from its previous container so it can be attached again;
            // a view with a parent cannot be added elsewhere.
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化RecyclerView适配器
    private void initAdapter() {
        adapter = new NewsVoteAdapter(this);
        adapter.setOnItemClickListener(this);// NOTICE: 设置item点击监听
        super.setAdapter(adapter);
    }

    /**
     * item点击监听
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // Must come first, since markAsRead and openSourceDetail both find the item through this
        // field.
        this.position = position;// 向Fragment传递参数
        markAsRead();
        adapter.setItemRead(true, this.position);// 点击过的变成已读样式
        openSourceDetail();
    }

    /**
     * 处理网络请求数据
     *
     * @param updateType 刷新模式
     * @param list       较新的数据列表
     */
    private void handleData(UpdateTypeEnum updateType, List<NewsVoteBO> list) {
        // Unknown update types fall through both branches and change nothing.
        if (updateType == UpdateTypeEnum.REFRESH) {
            // 刷新数据
            adapter.setData(list);
            onRefreshComplete();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {
            // 加载更多
            adapter.addData(list);
        }
    }

    /**
     * 请求网络数据
     *
     * @param updateType  刷新模式
     * @param currentTime 当前时间
     */
    public void requestData(UpdateTypeEnum updateType, String currentTime) {
        // Passing updateType to each listener carries the request mode to the response handling.
        ListRequest<NewsVoteBO> listRequest = new ListRequest<>(apiUrl, NewsVoteBO.class, null,
                new VoteListSuccessListener(this, updateType),
                new VoteListErrorListener(this, getActivity(), R.string.refresh_list_failed, updateType));
        // 带筛选条件的帖子请求，加上请求筛选参数
        if (!TextUtils.isEmpty(requestLimitTag)) {
            listRequest.addParam(requestLimitTag, "1");
        }
        // Refresh sends no current_time, as its callers pass null.
        if (updateType == UpdateTypeEnum.LOAD_MORE)
            listRequest.addParam("current_time", currentTime);
        // 添加返回标示
        listRequest.setTag(getClass().toString());
        // 添加到请求队列
        addRequest(listRequest);
    }

    /**
     * current_time comes from the adapter when load-more is triggered.
     */
    @Override
    public void onLoadMore() {
        // 请求数据 （加载更多）
        requestData(UpdateTypeEnum.LOAD_MORE, adapter.getCurrentTime());
    }

    /**
     * Retry issues the same full refresh as onRefresh.
     */
    @Override
    public void onRetry() {
        // 请求数据 （刷新）
        requestData(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void onRefresh() {
        // 请求数据 （刷新）
        requestData(UpdateTypeEnum.REFRESH, null);
    }

    // 打开原文
    private void openSourceDetail() {
        NewsVoteBO bo = adapter.getItem(position);
        // Empty skip source only logs; an unmatched value opens nothing.
        if (TextUtils.isEmpty(bo.getSkip_source()))
            DebugLogger.d("skip source is empty");
        else switch (bo.getSkip_source()) {
            case "topic":
                // 社区
                CommunityDetailActivity.startById(getActivity(), Integer.valueOf(bo.getSkip_source_id()));
                break;
            case "marketing":
                // 二手
                MarketDetailActivity.startById(getActivity(), Integer.valueOf(bo.getSkip_source_id()));
                break;
            case "found":
                // 失物招领
                FoundDetailActivity.startFromActivity(getActivity(), Integer.valueOf(bo.getSkip_source_id()));
                break;
        }
    }

    /**
     * 当前未读数量减一
     * 并将后台对应项设为已读
     */
    public void markAsRead() {
        // Items already read are left alone. For unread ones the count is decreased before the
        // request is queued, so it does not wait for the server reply; the cast throws under any
        // host other than MyNewsActivity.
        NewsVoteBO bo = adapter.getItem(position);
        // 只有未读状态才执行操作
        if (!bo.is_readed()) {
            // 未读消息数量 - 1
            ((MyNewsActivity) getActivity()).decreaseUnreadCount(0);
            // 将后台对应项设为已读
            ApiRequest<StatusBO> request = new ApiRequest<>(2, apiUrl,
                    StatusBO.class, new VoteMarkReadListener(this));
            request.addParam("id", String.valueOf(bo.getId()));
            request.addParam("is_readed", "1");
            addRequest(request);
        }
    }

}
