/*
 * List of community topics, optionally narrowed by a request-limit tag such as my_attention.
 * Refresh and load-more both go through loadTopics, with load-more passing the last item's time
 * from the adapter. Events posted on the default EventBus for votes, comment taps, shares and user
 * taps are handled only while the fragment is visible. Opening a topic records its row in
 * position, which is saved across recreation, so the result from the detail screen, matched on
 * request code 1000, can update or remove that row.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.BaseListAdapter;
import com.ixretix.cc.adapter.CommunityListAdapter;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.event.RefreshEvent;
import com.ixretix.cc.event.ShareEvent;
import com.ixretix.cc.event.ShowUserEvent;
import com.ixretix.cc.event.VoteEvent;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class CommunityFragment extends LazyLoadDataFragment implements
        ListActionListener, BaseListAdapter.ItemClickListener {

    public static final String topicsUrl = ApiConfig.getBaseUrl() + "api/cc_community/topics/";
    private static final String voteUrl = ApiConfig.getBaseUrl() + "api/vote/";

    /**
     * Kept across onCreateView calls, so the inflated tree and its adapter are built once per
     * fragment instance.
     */
    private View rootView;

    /**
     * When set, it is sent with the value 1 on every list request.
     */
    private String requestLimitTag;

    CommunityListAdapter adapter;

    /**
     * 最近操作过的Item在list中的位置索引
     */
    private int position;

    /**
     * Example: newInstanceWithTag(true, "my_attention") makes list requests carry my_attention=1
     * and turns on removal of unfollowed topics.
     */
    public static CommunityFragment newInstanceWithTag(boolean initData, String requestLimitTag) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_data", initData);
        bundle.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Fragments made with newInstance have no arguments, which leaves the tag null and the
            // list unfiltered.
            requestLimitTag = getArguments().getString("request_limit_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused; the setup runs only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", position);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring position lets onActivityResult reach the right row even if the fragment
            // was recreated while the detail screen was open.
            position = savedInstanceState.getInt("position_tag");
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Registering only while visible keeps a hidden instance from handling the events raised
        // on this list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is detached so the next onCreateView can return it into a new
        // container, because a view may have only one parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because onFragmentHidden may already have unregistered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupAdapter() {
        adapter = new CommunityListAdapter(this);
        adapter.setOnItemClickListener(this);
        super.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        openDetail(position, false);
    }

    private void applyList(UpdateTypeEnum updateType, List<CommunityBO> data) {
        // REFRESH replaces the items and ends the refresh indicator, LOAD_MORE appends, and any
        // other type changes nothing.
        if (updateType == UpdateTypeEnum.REFRESH) {
            adapter.setItems(data);
            finishRefresh();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {
            adapter.appendItems(data);
        }
    }

    public void loadTopics(UpdateTypeEnum updateType, String currentTime) {
        ListRequest<CommunityBO> request = new ListRequest<>(topicsUrl, CommunityBO.class, null,
                new ListSuccessListener(this, updateType),
                new ListErrorListener(this, getActivity(), R.string.refresh_list_failed, updateType));
        if (!TextUtils.isEmpty(requestLimitTag)) {
            request.addParam(requestLimitTag, "1");
        }
        // current_time is sent only for load-more, so a refresh carries no time at all.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", currentTime);
        }
        // The tag is the class name, so every instance of this fragment shares the same request
        // tag.
        request.setTag(getClass().toString());
        addRequest(request);
    }

    /**
     * 点赞和踩的请求
     */
    public void onEvent(VoteEvent event) {
        // Posts a vote for the topic in the event's row; no error listener is given, so a failure
        // gets no handler here.
        ApiRequest request = new ApiRequest<>(1, voteUrl, VoteBO.class,
                buildParams(adapter.getItem(event.position).getId()),
                new VoteSuccessListener(this, event),
                null);
        addRequest(request);
    }

    public void onEvent(RefreshEvent event) {
        // A RefreshEvent opens the detail with the comment flag set, unlike a plain item click.
        openDetail(event.position, true);
    }

    public void onEvent(ShareEvent event) {
        shareItem(event.position);
    }

    public void onEvent(ShowUserEvent event) {
        OthersInfoActivity.start(getActivity(), event.userId);
    }

    @Override
    public void onAddClicked() {
        CommunityAddActivity.start(this);
    }

    @Override
    public void onLoadMore() {
        loadTopics(UpdateTypeEnum.LOAD_MORE, adapter.getLastTime());
    }

    @Override
    public void onRefresh() {
        loadTopics(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void onRefreshRequested() {
        loadTopics(UpdateTypeEnum.REFRESH, null);
    }

    public Map<String, String> buildParams(int id) {
        // The host activity must be a CurrencyActivity; any other host makes this cast fail.
        return ((CurrencyActivity) getActivity())
                .buildRequestParams("topic", id);
    }

    private void openDetail(int position, boolean comment) {
        CommunityDetailActivity.startFromFragment(this, adapter.getItem(position), comment);
        // position is stored after launching, so the result handler knows which row to change.
        setAutoLoad(false);
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2001 with data puts the returned topic back in place; 4001 removes the row
        // without reading any data.
        if (requestCode == 1000 && resultCode == 2001
                && data != null) {
            CommunityBO updateTopic = data.getParcelableExtra("messageBO");
            adapter.updateItem(updateTopic, position);
            removeIfUnfollowed(updateTopic);
        } else if (requestCode == 1000 && resultCode == 4001) {
            adapter.removeItem(position);
        }
    }

    /**
     * 在"我的关注"中，如果取消关注的话，删除该动态
     */
    private void removeIfUnfollowed(CommunityBO topic) {
        // Only the my_attention list drops a topic whose is_attention became false; other lists
        // keep it.
        if ("my_attention".equals(requestLimitTag) && !topic.is_attention()) {
            adapter.removeItem(position);
        }
    }

    private void shareItem(int position) {
        CommunityBO topic = adapter.getItem(position);
        new ShareDialog.ShareDialogBuilder(getActivity())
                .setTitle(topic.getCreater().getNick_name())
                .setContent(topic.getContent())
                .setLink(getString(R.string.share_url, ApiConfig.shareUrl,
                        "topic", topic.getUuid()))
                .setImage(getString(R.string.app_icon_url))
                .setCallback(new ShareItemCallback(this))
                .build().show();
    }
}
