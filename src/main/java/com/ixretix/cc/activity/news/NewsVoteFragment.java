/*
 * Shows the vote messages list inside the "my news" screen, loads it from the vote API and opens
 * the item each message points to. refresh, refreshData and loadMore all go through loadVotes,
 * whose response is passed to updateList: a refresh replaces the adapter's items and resets
 * paging, and a load-more appends a page fetched after the adapter's last created time. Tapping an
 * item first records selectedPosition, which markAsRead and openSkipSource both use to find the
 * vote; the vote is then flagged read on the server and its linked detail page opens. The optional
 * request limit tag from the arguments is sent as an extra parameter with value "1" on every list
 * request.
 */
package com.ixretix.cc.activity.news;

import app.log.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.club.ClubActionDetailActivity;
import com.ixretix.cc.activity.community.CommunityDetailActivity;
import com.ixretix.cc.activity.found.FoundDetailActivity;
import com.ixretix.cc.activity.marketing.MarketDetailActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.NewsVoteAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsVoteBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * 我的消息中投票Fragment
 */
public class NewsVoteFragment extends LazyLoadDataFragment implements MyNewsActivity.Refreshable,
        BaseClickAdapter.ItemClickListener {

    /**
     * One endpoint serves both the GET that lists votes and the PUT that marks one vote read.
     */
    public static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";

    private NewsVoteAdapter adapter;
    private View rootView;
    /**
     * Adapter position of the last tapped item; onItemClick sets it before markAsRead and
     * openSkipSource look the vote up by it.
     */
    private int selectedPosition;
    /**
     * Name of an extra query parameter; null or empty means no parameter is sent.
     */
    private String requestLimitTag;

    /**
     * The request limit tag is read back in onCreate; "init_data" is not read anywhere in this
     * class.
     */
    public static NewsVoteFragment newInstance(boolean initDate, String requestLimitTag) {
        NewsVoteFragment fragment = new NewsVoteFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initDate);
        args.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to null when absent, which loadVotes treats the same as an empty tag.
            requestLimitTag = getArguments().getString("request_limit_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and set up only once per fragment instance, so the adapter
        // and its loaded items survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            ButterKnife.bind(this, rootView);
            initView();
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
        // The cached view is detached from its old parent so a new container can take it the next
        // time onCreateView returns it.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        getActivity().setTitle(R.string.vote_fragment_title);
        // The adapter gets this fragment as its click listener before setupList passes it to the
        // base class.
        adapter = new NewsVoteAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View clickedView, int position) {
        // markAsRead checks the vote's own is_readed flag, so it is called before the adapter is
        // told the item is read.
        selectedPosition = position;
        markAsRead();
        adapter.setItemReadState(true, selectedPosition);
        openSkipSource();
    }

    public void openUserInfo(long userId) {
        OthersInfoActivity.start(getActivity(), userId);
    }

    /**
     * Any other update type leaves the list untouched; only a refresh resets paging, and load-more
     * continues from the new last item.
     */
    private void updateList(UpdateTypeEnum updateTypeEnum, List<NewsVoteBO> votes) {
        if (updateTypeEnum == UpdateTypeEnum.REFRESH) {
            adapter.setItems(votes);
            resetPaging();
        } else if (updateTypeEnum == UpdateTypeEnum.LOAD_MORE) {
            adapter.appendItems(votes);
        }
    }

    /**
     * 加载投票的接口
     */
    public void loadVotes(final UpdateTypeEnum updateTypeEnum, String currentTime) {
        // No request body is sent (null); on success the parsed list goes to updateList.
        ListRequest<NewsVoteBO> request = new ListRequest<>(VOTE_URL, NewsVoteBO.class, null,
                new Response.Listener<List<NewsVoteBO>>() {
                    @Override
                    public void onResponse(List<NewsVoteBO> votes) {
                        updateList(updateTypeEnum, votes);
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpErrorBO) {
                // Only a failed refresh needs its indicator stopped; a failed load-more leaves the
                // list as it was.
                if (updateTypeEnum == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });

        // Each non-empty tag is sent with the fixed value 1.
        if (!TextUtils.isEmpty(requestLimitTag)) {
            request.addParam(requestLimitTag, "1");
        }

        // current_time is the paging cursor, which loadMore takes from the adapter's last created
        // time; a refresh sends no cursor.
        if (updateTypeEnum == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", currentTime);
        }
        addRequest(request);
    }

    /**
     * 通过参数去加载更多，每次加载的request是不同的
     */
    @Override
    public void loadMore() {
        loadVotes(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    /**
     * 重新刷新，加载接口
     */
    @Override
    public void refresh() {
        loadVotes(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * 加载接口
     */
    @Override
    protected void refreshData() {
        loadVotes(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * 根据Skip_source字段打开对应的详情页，注意这里用的是source_id而不是id
     */
    private void openSkipSource() {
        // The detail page is opened with skip_source_id, not the vote's own id, and that value
        // must be a decimal number because Long.valueOf parses it.
        NewsVoteBO vote = (NewsVoteBO) adapter.getItem(selectedPosition);
        if (TextUtils.isEmpty(vote.getSkip_source())) {
            Logger.log("skip source is empty");
        } else {
            // A source name that matches no case opens nothing and logs nothing.
            switch (vote.getSkip_source()) {
                case "topic":
                    CommunityDetailActivity.start(getActivity(), Long.valueOf(vote.getSkip_source_id()));
                    break;
                case "marketing":
                    MarketDetailActivity.start(getActivity(), Long.valueOf(vote.getSkip_source_id()));
                    break;
                case "found":
                    FoundDetailActivity.startWithId(getActivity(), Long.valueOf(vote.getSkip_source_id()));
                    break;
                case "action":
                    ClubActionDetailActivity.start(getActivity(), Long.valueOf(vote.getSkip_source_id()));
                    break;
                case "article":
                    ArticleActivity.startById(getActivity(), Long.valueOf(vote.getSkip_source_id()));
                    break;
            }
        }
    }

    /**
     * 标记已经读过了，不需要处理
     */
    public void markAsRead() {
        // The PUT carrying id and is_readed=1 is sent only for an unread vote, and its response
        // body is not used.
        NewsVoteBO vote = (NewsVoteBO) adapter.getItem(selectedPosition);
        if (!vote.is_readed()) {
            BeanRequest<StatusBO> read_vote_paid = new BeanRequest<>(Request.Method.PUT, VOTE_URL,
                    StatusBO.class,
                    new Response.Listener<StatusBO>() {
                        @Override
                        public void onResponse(StatusBO statusReturn) {
                        }
                    });
            read_vote_paid.addParam("id", String.valueOf(vote.getId()));

            read_vote_paid.addParam("is_readed", "1");
            addRequest(read_vote_paid);
        }
    }

    @Override
    public void markAllRead() {
        // adapter is null until onCreateView first runs; this updates only the local adapter and
        // sends no request.
        if (adapter != null) {
            adapter.markAllRead();
        }
    }
}
