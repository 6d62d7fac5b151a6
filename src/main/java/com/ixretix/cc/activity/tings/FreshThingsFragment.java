/*
 * Shows a paged list of articles whose query is shaped by factory arguments: an optional flag
 * parameter, an optional column filter, and whether to set the title and show the options menu.
 * Loading follows the same path as the column article list: refresh, refreshData and loadMore call
 * requestArticles, and its results pass through applyResult into a ThingsAdapter. Separately,
 * setRefreshing fetches the column list into columns. The options menu action shows those columns
 * in a bottom sheet, fetching them first when none are cached, and picking a row opens
 * ColumnArticleActivity. changeColumn swaps the column filter and reloads.
 */
package com.ixretix.cc.activity.tings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.BottomSheetColumnListAdapter;
import com.ixretix.cc.adapter.ThingsAdapter;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.ColumnBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.widget.BottomSheetDialog;

import java.util.List;

public class FreshThingsFragment extends LazyLoadDataFragment implements BaseClickAdapter.ItemClickListener{
    public static final String ARTICLES_URL = UrlConfig.getApiUrl() + "api/articles/";
    public static final String COLUMNS_URL = UrlConfig.getApiUrl() + "api/columns/";
    private View rootView;
    private String title;
    /**
     * Defaults used only when the arguments lack a value; both are overwritten in onCreate.
     */
    private boolean showTitle = true;
    private boolean showMenu = true;
    private ThingsAdapter adapter;
    private BottomSheetDialog bottomSheet;
    /**
     * Used as a parameter name, not a value: a limit of "k" adds k=1 to each article request,
     * while null or empty adds nothing.
     */
    private String requestLimit;
    /**
     * Null until a column request succeeds; onOptionsItemSelected uses this to choose between
     * showing the sheet and fetching first.
     */
    private List<ColumnBO> columns;
    private String columnId;
    private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";
    /**
     * Row of the last opened article, saved in onSaveInstanceState so an article result after
     * recreation still replaces the right row.
     */
    private int position;

    /**
     * A factory method to get a fragment with a request limit.
     * @param limit request parameter that is sent with the value 1
     * @return fragment
     */
    public static FreshThingsFragment newInstanceWithLimit(String limit) {
        // No title, menu shown, data loaded, no cancel-all, and no column filter.
        return newInstance(limit, false, null, true, false, true);
    }

    /**
     * A factory method for getting articles from column
     * @param columnId id of column
     * @return fragment
     */
    public static FreshThingsFragment newInstanceForColumn(int columnId) {
        // The int id is stored as a string, the form requestArticles sends as the column
        // parameter.
        return newInstance(null, false, String.valueOf(columnId), true, false,true);
    }

    /**
     * A factory method to get a fragment.
     *
     * @param requestLimit request parameter that is sent with the value 1
     * @param showTitle    whether to show title in action bar
     * @param columnId     id of the column to request articles for
     * @param initData     whether to init data
     * @param cancelAll    whether to cancel all volley requests
     * @param showMenu     whether to show the options menu
     * @return fragment
     */
    public static FreshThingsFragment newInstance(String requestLimit, boolean showTitle, String columnId, boolean initData, boolean cancelAll, boolean showMenu) {
        FreshThingsFragment fragment = new FreshThingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        args.putBoolean("show_title_tag", showTitle);
        args.putString("column_id_tag", columnId);
        args.putString("request_limit_tag", requestLimit);
        args.putBoolean("is_cancel_all_volley", cancelAll);
        args.putBoolean("show_menu_tag", showMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestLimit = getArguments().getString("request_limit_tag", null);
            // A missing key falls back to true for the title and menu flags and to null for the
            // strings.
            showTitle = getArguments().getBoolean("show_title_tag", true);
            columnId = getArguments().getString("column_id_tag", null);
            showMenu = getArguments().getBoolean("show_menu_tag", true);
        }
        // Called in onCreate so the options menu callbacks below run only when showMenu is set.
        setHasOptionsMenu(showMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_things, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
            // Prefetches the column list without showing the sheet; passing false also leaves that
            // request without an error listener.
            setRefreshing(false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is read here, once the activity exists, and kept for onHiddenChanged.
        title = getString(R.string.fresh_things_fragment_title);
        if (showTitle) {
            getActivity().setTitle(title);
        }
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this page's title when it becomes visible again, but only for instances created
        // with showTitle.
        if (showTitle && !hidden) {
            getActivity().setTitle(title);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is emptied before inflating, so only this fragment's items remain, even if
        // other items were added earlier.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fresh_tings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu:
                // With cached columns the sheet opens at once; otherwise setRefreshing(true)
                // fetches them and opens the sheet from its response.
                if (columns != null) {
                    showColumnSheet();
                } else {
                    setRefreshing(true);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showColumnSheet() {
        // A new dialog is built each time. Its row listener dismisses that dialog.
        final BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        bottomSheet = sheet;
        bottomSheet.setContentView(R.layout.bottom_sheet_list);
        RecyclerView collegeListView = (RecyclerView) bottomSheet.findViewById(R.id.recyclerView);
        // If the sheet layout lacks the list view or no columns are loaded, an error message is
        // shown and the dialog still opens, empty.
        if (collegeListView != null && columns  != null) {
            BottomSheetColumnListAdapter adapter = new BottomSheetColumnListAdapter(getActivity(), columns);
            collegeListView.setAdapter(adapter);
            adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // the first row is not a column
                    if (position != 0) {
                        // Row n maps to columns index n - 1, so the second row opens
                        // columns.get(0).
                        ColumnArticleActivity.startWithBo(getActivity(), columns.get(position - 1));
                    }
                    sheet.dismiss();
                }
            });
        } else {
            showFormattedMessage(R.string.get_college_list_filed);
        }
        bottomSheet.show();
    }

    /**
     * true is the user-triggered path: it attaches an error listener built with
     * get_college_list_filed and opens the sheet on success. false only refreshes the cached
     * columns. Each success replaces columns entirely.
     */
    public void setRefreshing(final boolean showBottomColumn) {
        ListRequest request = new ListRequest(COLUMNS_URL, ColumnBO.class, new Response.Listener<List<ColumnBO>>() {
            @Override
            public void onResponse(List<ColumnBO> response) {
                columns = response;
                if (showBottomColumn) {
                    showColumnSheet();
                }
            }
        }, showBottomColumn ? new UrlConfig.VolleyErrorListener(getActivity(), R.string.get_college_list_filed) {
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
            }
        } : null);
        addRequest(request);
    }

    @Override
    public void loadMore() {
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
     * REFRESH replaces the items and calls resetPaging; LOAD_MORE appends the new page through
     * appendItems. Other types change nothing.
     */
    private void applyResult(UpdateTypeEnum type, List<ArticleBO> data){
        switch (type) {
            case REFRESH:
                adapter.setItems(data);
                resetPaging();
                break;
            case LOAD_MORE:
                adapter.appendItems(data);
                break;
        }
    }

    private void setupAdapter() {
        adapter = new ThingsAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }


    public void requestArticles(final UpdateTypeEnum updateType, String lastUpdateTime) {
        final ListRequest request = new ListRequest<>(FreshThingsFragment.ARTICLES_URL,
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
                        // Only a refresh stops the refresh indicator on failure.
                        if (updateType == UpdateTypeEnum.REFRESH) {
                            stopRefreshing();
                        }
                    }
                }
        );
        // Parameters combine: for example limit "k", column "4" and a page load send k=1,
        // current_time and column=4 together.
        if (!TextUtils.isEmpty(requestLimit)) {
            request.addParam(requestLimit, "1");
        }
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", lastUpdateTime);
        }
        if (!TextUtils.isEmpty(columnId)) {
            request.addParam("column", columnId);
        }
        addRequest(request);
    }

    /**
     * Posts a vote for the article at that row with source article; the returned VoteBO is applied
     * to the same index in the adapter.
     */
    public void voteArticle(final int position) {
        BeanRequest<VoteBO> request = new BeanRequest<>(Request.Method.POST, VOTE_URL, VoteBO.class,
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO vote) {
                        adapter.updateVote(position, vote);
                    }
                });
        request.addParam("object_id", String.valueOf(adapter.getItem(position).getId()));
        request.addParam("source", "article");
        addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onItemClick passes to ArticleActivity, and the returned article
        // overwrites the row stored in position.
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
        // Recorded before starting, so the result can be mapped back to this row.
        this.position = position;
        ArticleActivity.startForResult(this, adapter.getItem(position), 1000);
    }

    /**
     * Changes the filter only when both the new and the current id are non-empty and differ: going
     * from "3" to "5" reloads, while a fragment created without a column id ignores every call.
     */
    public void changeColumn(final String columnId) {
        if (!TextUtils.isEmpty(columnId) && !TextUtils.isEmpty(this.columnId) && !(columnId.equals(this.columnId))) {
            this.columnId = columnId;
            if (adapter != null) {
                // Items are cleared before the request so the old column's articles are not shown
                // while the new ones load; adapter is null if the view was never created.
                adapter.clearItems();
            }
            requestArticles(UpdateTypeEnum.REFRESH, (String) null);
        }
    }
}
