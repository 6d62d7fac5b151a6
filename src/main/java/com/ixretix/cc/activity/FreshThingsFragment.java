/*
 * Shows a lazily loaded, refreshable list of articles. The list can be filtered by a request-limit
 * flag or a column id, and a toolbar popup lets the user choose a column. Columns are fetched when
 * the activity is created and again on every manual refresh, and a fixed entry with id 0 is put
 * before them in the popup. Article results replace or extend the ThingsAdapter data. Clicking an
 * article opens ArticleActivity with request code 1000, and the article it returns replaces the
 * row at the remembered position. A separate fragment, made for one column, skips the column
 * request, the popup setup and the menu.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.BaseListAdapter;
import com.ixretix.cc.adapter.ThingsAdapter;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.ItemBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ColumnPopup;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.MenuColorHelper;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.ArrayList;
import java.util.List;

public class FreshThingsFragment extends LazyLoadDataFragment
        implements
        BaseListAdapter.ItemClickListener {
    public static final String ARTICLES_API_URL = ApiConfig.getBaseUrl() + "api/articles/";
    public static final String COLUMNS_API_URL = ApiConfig.getBaseUrl() + "api/columns/";
    private static final String VOTE_API_URL = ApiConfig.getBaseUrl() + "api/vote/";
    /**
     * Name of an optional filter parameter sent as <requestLimit>=1; null or empty sends none.
     */
    private String requestLimit;
    List<ItemBO> columns;
    private int scrollPosition;
    /**
     * When true, the host activity's title is set on creation and each time the fragment is shown
     * again.
     */
    private boolean showTitle = true;
    /**
     * Column filter sent as column=<id>; null or empty sends no column parameter.
     */
    String columnId;
    private View rootView;
    @Bind(R.id.mask_view)
    View maskView;
    private ColumnPopup columnPopup;
    ThingsAdapter adapter;
    /**
     * True only for fragments from createSeparate; the column request, popup and options menu are
     * then skipped.
     */
    private boolean separateFragment;

    /**
     * Every factory passes init as true. They differ only in filter, title, column and separation:
     * createSeparate hides the title and fixes a column.
     */
    public static FreshThingsFragment createDefault() {
        return newInstance(null, true, null, true, false);
    }

    public static FreshThingsFragment createWithTitle(String requestLimit, boolean showTitle) {
        return newInstance(requestLimit, showTitle, null, true, false);
    }

    public static FreshThingsFragment createSeparate(String columnId) {
        return newInstance(null, false, columnId, true, true);
    }

    public static FreshThingsFragment newInstance(String requestLimit, boolean showTitle,
            String columnId, boolean init, boolean separateFragment) {
        FreshThingsFragment fragment = new FreshThingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init);
        args.putBoolean("show_title_tag", showTitle);
        args.putString("column_id_tag", columnId);
        args.putString("request_limit_tag", requestLimit);
        args.putBoolean("separate_fragment", separateFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the field defaults stay: no filter, title shown, no column, not
        // separate.
        if (getArguments() != null) {
            requestLimit = getArguments().getString("request_limit_tag", null);
            showTitle = getArguments().getBoolean("show_title_tag", true);
            columnId = getArguments().getString("column_id_tag", null);
            separateFragment = getArguments()
                    .getBoolean("separate_fragment", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; later calls return the kept view, which onDestroyView detaches from its old
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_things, container, false);
            ButterKnife.bind(this, rootView);
            initList();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (showTitle) {
            getActivity().setTitle(R.string.fresh_things_fragment_title);
        }
        // loadColumns does nothing for a separate fragment.
        loadColumns();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view must leave its old container before it can be added to a new one.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment leaves the title alone; when it is shown again, its title is restored.
        if (showTitle && !hidden) {
            getActivity().setTitle(R.string.fresh_things_fragment_title);
        }
    }

    @Override
    public void onLoadMore() {
        loadData(UpdateTypeEnum.LOAD_MORE, adapter.getLastTime());
    }

    @Override
    public void onRefresh() {
        // A manual refresh also reloads columns, whereas the lazy first load leaves that to
        // onActivityCreated.
        loadData(UpdateTypeEnum.REFRESH, null);
        loadColumns();
    }

    @Override
    protected void onLazyLoad() {
        loadData(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * REFRESH replaces the data and ends the refresh indicator; LOAD_MORE only appends.
     */
    private void updateList(UpdateTypeEnum refreshMode, List<ArticleBO> articleBOList) {
        switch (refreshMode) {
            case REFRESH:
                adapter.setData(articleBOList);
                onRefreshComplete();
                break;
            case LOAD_MORE:
                adapter.appendData(articleBOList);
                break;
        }
    }

    private void initList() {
        // The list must exist before setColumns, which clears and refills it.
        columns = new ArrayList<ItemBO>();
        if (!separateFragment) {
            // Creates the popup at once with only the fixed entry, so the column action works
            // before the column request answers. It uses maskView, so it must follow
            // ButterKnife.bind.
            setColumns(null);
        }
        adapter = new ThingsAdapter(this);
        adapter.setOnItemClickListener(this);
        super.setAdapter(adapter);
    }

    public void loadData(UpdateTypeEnum refreshMode, String timestamp) {
        ListRequest<ArticleBO> articleRequest =
                new ListRequest<ArticleBO>(FreshThingsFragment.ARTICLES_API_URL,
                        ArticleBO.class,
                        null,
                        new ArticleRefreshListener(this, refreshMode),
                        new ArticleRefreshErrorListener(this, getActivity(),
                                R.string.refresh_list_failed, refreshMode));
        // For example, LOAD_MORE with columnId "3" and no limit sends current_time=<adapter's last
        // time> and column=3.
        if (!TextUtils.isEmpty(requestLimit))
            articleRequest.addParam(requestLimit, "1");
        if (refreshMode == UpdateTypeEnum.LOAD_MORE)
            articleRequest.addParam("current_time", timestamp);
        if (!TextUtils.isEmpty(columnId))
            articleRequest.addParam("column", columnId);
        articleRequest.setRequestTag(this.getClass().toString());
        addRequest(articleRequest);
    }

    /**
     * Posts object_id (the article's id) and source "article"; the result goes to
     * ArticleVoteListener together with the same position.
     */
    public void voteItem(int position) {
        // method 1: POST
        ApiRequest<VoteBO> voteRequest =
                new ApiRequest<VoteBO>(1, VOTE_API_URL, VoteBO.class,
                        new ArticleVoteListener(this, position));
        voteRequest.addParam("object_id",
                String.valueOf(((ArticleBO) adapter.getItem(position)).getId()));
        voteRequest.addParam("source", "article");
        addRequest(voteRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the row at scrollPosition with the article returned
        // under EXTRA_ARTICLE; any other result leaves the list unchanged.
        if (requestCode == 1000 &&
                resultCode == Activity.RESULT_OK && data != null) {
            ArticleBO articleBO = data.getParcelableExtra(ArticleActivity.EXTRA_ARTICLE);
            adapter.updateItem(articleBO, scrollPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", scrollPosition);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
            scrollPosition = savedInstanceState.getInt("position_tag");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored before launching, so onActivityResult knows which row to replace.
        scrollPosition = position;
        ArticleActivity.startForResult(this, (ArticleBO) adapter.getItem(position), 1000);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A separate fragment adds no menu items. Otherwise the menu is cleared, this fragment's
        // menu is inflated, and its icons are tinted.
        if (!separateFragment) {
            menu.clear();
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_things_fragment, menu);
            MenuColorHelper.tintMenu(getActivity(), menu, R.color.colorDominant);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_column:
                // The null check covers separate fragments, which never create the popup.
                if (columnPopup != null)
                    columnPopup.show();
                break;
        }
        // The item is passed on to the superclass even after the column action is handled.
        return super.onOptionsItemSelected(item);
    }

    public void loadColumns() {
        if (!separateFragment) {
            // Only a success listener is given; no error listener is passed.
            ListRequest<ItemBO> request =
                    new ListRequest<ItemBO>(COLUMNS_API_URL,
                            ItemBO.class,
                            new ColumnListener(this),
                            null);
            addRequest(request);
        }
    }

    /**
     * Rebuilds the list as the fixed entry with id 0 followed by the given columns, and null adds
     * nothing: two server columns give three entries. The first call builds and initialises the
     * popup on the host BaseActivity's toolbar with maskView; later calls only hand it the new
     * items.
     */
    public void setColumns(List<ItemBO> columns) {
        this.columns.clear();
        this.columns.add(new ItemBO("全部", 0));
        if (columns != null) {
            this.columns.addAll(columns);
        }
        if (columnPopup == null) {
            columnPopup = new ColumnPopup(((BaseActivity) getActivity()).getToolbar(), getActivity())
                    .setItems(this.columns)
                    .setMaskView(maskView)
                    .setOnColumnSelectListener(new ColumnSelectListener(this));
            columnPopup.init();
        } else {
            columnPopup.setItems(this.columns);
        }
    }
}
