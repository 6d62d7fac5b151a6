/*
 * Lists the articles of one column in a paged list driven by the lazy-load hooks of its base
 * class. refresh, refreshData and loadMore all go through requestArticles, which sends a
 * ListRequest filtered by the column id and, when paging, by the last update time. Responses reach
 * applyResult, which either replaces or extends the adapter's items. A header with the column's
 * picture and text appears only when the hosting ColumnArticleActivity carries a column object.
 * Opening an article records its row in position, so the edited article returned with request code
 * 1000 replaces that same row.
 */
package com.ixretix.cc.activity.tings;

import android.app.Activity;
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
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.ColumnArticleListAdapter;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.ColumnBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

/**
 * This fragment shows column articles.
 */
public class ColumnArticleFragment extends LazyLoadDataFragment implements BaseHeaderAdapter.HeaderItemClickListener {

    public static final String ARTICLES_URL = UrlConfig.getApiUrl() + "api/articles/";
    private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";
    /**
     * Inflated once and kept for the fragment's lifetime, so the list, adapter and header survive
     * view recreation.
     */
    private View rootView;
    private ColumnArticleHeaderHolder headerHolder;
    private ColumnArticleListAdapter adapter;
    private String columnId;
    /**
     * Row of the last opened article, kept across instance state so onActivityResult still updates
     * the right row after recreation.
     */
    private int position;
    private String columnName;

    /**
     * The init_data flag is not read in this class; the id and name are read back in onCreate, and
     * a null id means the requests carry no column filter.
     */
    public static ColumnArticleFragment newInstance(String columnId, String columnName, boolean initData) {
        ColumnArticleFragment fragment = new ColumnArticleFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        args.putString("column_id_tag", columnId);
        args.putString("column_name_tag", columnName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getString("column_id_tag", null);
            columnName = getArguments().getString("column_name_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_column_article, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();

        }
        // Bound again on every call because onDestroyView unbinds, and a reused cached view would
        // otherwise leave the bound fields cleared.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(columnName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the cached view so it can be attached again later
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void loadMore() {
        // The adapter's last update time is sent as current_time to fetch the next page.
        requestArticles(UpdateTypeEnum.LOAD_MORE, adapter.getLastUpdateTime());
    }

    @Override
    public void refresh() {
        requestArticles(UpdateTypeEnum.REFRESH, (String) null);
    }

    @Override
    protected void refreshData() {
        requestArticles(UpdateTypeEnum.REFRESH, (String) null);
    }

    /**
     * REFRESH replaces every item and calls resetPaging; LOAD_MORE appends the page to the end.
     * Any other update type leaves the list untouched.
     */
    private void applyResult(UpdateTypeEnum type, List<ArticleBO> data) {
        switch (type) {
            case REFRESH:
                adapter.setItems(data);
                resetPaging();
                break;
            case LOAD_MORE:
                adapter.addItems(data);
                break;
        }
    }

    /**
     * Runs only when the root view is first inflated.
     */
    private void setupAdapter() {
        adapter = new ColumnArticleListAdapter(this);
        adapter.setClickListener(this);
        super.setupList(adapter);
        setupHeader();
    }

    private void setupHeader() {
        // The cast means this fragment must be hosted by ColumnArticleActivity; when that activity
        // was started by id and name alone, getColumn returns null and no header is added.
        ColumnBO columnBo = ((ColumnArticleActivity) getActivity()).getColumn();
        if (columnBo != null) {
            // The holder is created and attached at most once; later calls only rebind the
            // column's data.
            if (headerHolder == null) {
                View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_column_article_fragment, getRecyclerView(), false);
                headerHolder = new ColumnArticleHeaderHolder(this, headerView);
                if (!adapter.hasHeader()) {
                    adapter.setHeaderView(headerHolder.getRootView());
                }
            }
            headerHolder.bindColumn(columnBo);
        }
    }

    public void requestArticles(final UpdateTypeEnum updateType, String lastUpdateTime) {
        final ListRequest request = new ListRequest<>(ARTICLES_URL,
                ArticleBO.class, null,
                new Response.Listener<List<ArticleBO>>() {
                    @Override
                    public void onResponse(List<ArticleBO> data) {
                        applyResult(updateType, data);
                    }
                },
                new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO errorBO) {
                        // Only a refresh stops the refresh indicator; a failed page load leaves it
                        // as it is.
                        if (updateType == UpdateTypeEnum.REFRESH) {
                            stopRefreshing();
                        }
                    }
                }
        );
        // current_time is added only when paging, so the null time that refresh passes is never
        // sent.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", lastUpdateTime);
        }
        if (!TextUtils.isEmpty(columnId)) {
            request.addParam("column", columnId);
        }
        addRequest(request);
    }

    public void voteArticle(final int position) {
        BeanRequest<VoteBO> request = new BeanRequest<>(Request.Method.POST, VOTE_URL, VoteBO.class,
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO vote) {
                        adapter.updateVote(position, vote);
                    }
                });
        // object_id is the article id of that row and source marks the vote as one for an article;
        // the reply's VoteBO is written back to the same index.
        request.addParam("object_id", String.valueOf(adapter.getItem(position).getId()));
        request.addParam("source", "article");
        addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used in onItemClick, and the returned article replaces the
        // row recorded there.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            ArticleBO article = data.getParcelableExtra(ArticleActivity.EXTRA_DATA);
            adapter.setItem(article, position);
        }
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
            position = savedInstanceState.getInt("position_tag");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored before starting, so onActivityResult knows which row to replace.
        this.position = position;
        ArticleActivity.startForResult(this, adapter.getItem(position), 1000);
    }
}
