/*
 * Shows a paged list of goods from the marketing API and lets the user open, vote on, share or
 * manage each item. The factory methods store filter flags in the arguments, and onCreate copies
 * them into fields that loadGoods later turns into request parameters. REFRESH replaces the list
 * and LOAD_MORE appends after the last item's update time. EventBus is registered in
 * loadInitialData and unregistered in stopLoading, so item events are only handled while loading
 * is active. openDetail records the row position before starting the detail screen, and
 * onActivityResult uses that position to replace, drop or reload data.
 */
package com.ixretix.cc.activity.marketing;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.OnCompleteListener;
import com.ixretix.cc.activity.search.SearchActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.MarketListAdapter;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.ClubDetailOpenEvent;
import com.ixretix.cc.model.ClubInfoOpenEvent;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 悬赏模块的主列表页
 * <p/>
 *
 * @params request_limit_tag: 请求限制的字段
 * @params purchase_type: 限制悬赏的购买方式
 */
public class MarketFragment extends LazyLoadDataFragment implements OnCompleteListener {

    public static final String GOODS_URL = UrlConfig.getApiUrl() + "api/marketing/goods/";
    private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";

    /**
     * Used as a request parameter name with the value "1"; the value "my_attention" also makes
     * rows drop out once they are no longer followed.
     */
    private String requestLimitTag;
    private String purchaseType;
    private boolean hasOrderListMenu;
    /**
     * Saved and restored with the instance state, so a result that arrives after the fragment is
     * recreated still targets the same row.
     */
    private int position;                //记录详情操作的位置
    /**
     * Filled from the same "is_search_tag" argument as searchMode; this flag adds MarketActivity's
     * search parameters, and searchMode adds the search header.
     */
    private boolean isSearchTag;

    private boolean searchMode;

    /**
     * @param initData        是否需要初始化数据
     * @param requestLimitTag 限制的字段
     */
    public static MarketFragment newInstance(boolean initData, String requestLimitTag) {
        // Passes a null purchase type and no order menu, so only requestLimitTag filters the list.
        return MarketFragment.newInstanceWithFilters(initData, requestLimitTag, null, false);
    }

    /**
     * 请求带有过滤条件的悬赏
     *
     * @param initData 是否需要初始化数据
     * @param requestLimitTag 限制的字段
     * @param purchaseType 限制悬赏的购买方式
     * @param hasOrderListMenu 是否需要该悬赏相关的订单列表菜单
     */
    public static MarketFragment newInstanceWithFilters(boolean initData, String requestLimitTag,
                                                        String purchaseType, boolean hasOrderListMenu) {
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putBoolean("init_data", initData);
        args.putString("request_limit_tag", requestLimitTag);
        args.putString("purchase_type", purchaseType);
        args.putBoolean("has_order_list_menu", hasOrderListMenu);
        fragment.setArguments(args);
        return fragment;
    }
    //只请求搜索的字段
    public static MarketFragment newInstanceWithSearchTag(boolean initData, boolean isSearchTag) {
        // Leaves request_limit_tag and purchase_type unset, so onCreate falls back to null and no
        // filter parameters are added.
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        args.putBoolean("is_search_tag", isSearchTag);
        fragment.setArguments(args);
        return fragment;
    }

    public static MarketFragment newSearchInstance() {
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        // No "init_data" key is written here, unlike the other factories.
        args.putBoolean("is_search_tag", true);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every filter field keeps its default of null or false.
        if(getArguments() != null) {
            requestLimitTag = getArguments().getString("request_limit_tag", null);
            purchaseType = getArguments().getString("purchase_type", null);
            hasOrderListMenu = getArguments().getBoolean("has_order_list_menu", false);
            isSearchTag = getArguments().getBoolean("is_search_tag", false);
            searchMode = getArguments().getBoolean("is_search_tag", false);
        }
        // The fragment joins the options menu only when the order-list entry is wanted.
        setHasOptionsMenu(hasOrderListMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused on later calls, so initList and the adapter setup
        // run only once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_market, container, false);
            ButterKnife.bind(this, rootView);
            initList();
        }
        return rootView;
    }

    /**
     * 注册 EventBus 事件
     */
    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Registered here and unregistered in stopLoading, so vote, share and detail events reach
        // this fragment only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
        EventBus.getDefault().unregister(this);
    }

    //复用的根视图需要先从父布局中删除
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reused root view still has its old parent; Android's addView refuses a child that
        // already has one, so it is detached here.
        if(rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks registration first, because stopLoading may already have unregistered the
        // fragment.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
        if(savedInstanceState != null) {
            position = savedInstanceState.getInt("position_tag");
        }
    }

    private MarketListAdapter adapter;
    private View headerView;

    //在悬赏页面添加搜索标识
    private void addSearchHeader() {
        // The RecyclerView is passed only for layout parameters; with attachToRoot false, the
        // adapter decides where the header goes.
        headerView = getActivity().getLayoutInflater()
                .inflate(R.layout.header_marketing_search, getRecyclerView(), false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity());
            }
        });
        adapter.setHeaderView(headerView);
    }

    /**
     * initial the list.
     */
    private void initList() {
        // The adapter must exist before setupList and addSearchHeader, which both use it.
        adapter = new MarketListAdapter(this);//新建marketListAdapter
        super.setupList(adapter);
        if (searchMode) {
            addSearchHeader();
        }
        adapter.setClickListener(new BaseHeaderAdapter.HeaderItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openDetail(position, false);
            }
        });
    }

    /**
     * REFRESH resets paging and replaces all rows; LOAD_MORE appends; any other enum value leaves
     * the list unchanged.
     */
    private void updateList(UpdateTypeEnum updateType, List<GoodsBO> items) {
        switch (updateType) {
            case REFRESH:
                resetPaging();
                adapter.setItems(items);
                break;
            case LOAD_MORE:
                adapter.addItems(items);
                break;
        }
    }

    public void loadGoods(final UpdateTypeEnum updateType, String time) {
        ListRequest<GoodsBO> request = new ListRequest<GoodsBO>(GOODS_URL, GoodsBO.class,
                null, new Response.Listener<List<GoodsBO>>() {
            @Override
            public void onResponse(List<GoodsBO> objects) {
                updateList(updateType, objects);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO errorBO) {
                // Only a failed refresh stops the refresh indicator; a failed load-more leaves it
                // alone.
                if(updateType == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });

        //根据需要组装请求参数
        if(!TextUtils.isEmpty(requestLimitTag)) {
            // For example, a tag of "my_attention" sends my_attention=1.
            request.addParam(requestLimitTag, "1");
        }
        if(updateType == UpdateTypeEnum.LOAD_MORE) {
            // The update time of the last shown item acts as the paging cursor.
            request.addParam("update_time", time);
        }
        if(!TextUtils.isEmpty(purchaseType)) {
            request.addParam("purchase_type", purchaseType);
        }
        //搜索时带上 MarketActivity 的检索参数
        if (isSearchTag && getActivity() instanceof MarketActivity) {
            Map<String,String> params = ((MarketActivity)getActivity()).getSearchParams();
            request.addParams(params);
        }
        addRequest(request);
    }

    /**
     * EventBus callback functions.
     * 点击赞或踩
     */
    public void onEvent(final VoteEvent event) {
        // The event's level is used as the adapter position of the voted item, and that item
        // receives the returned VoteBO.
        final GoodsBO bo = adapter.getItem(event.position);
        // getCurrencyMap casts the host to CurrencyActivity, so this fragment needs such a host to
        // vote.
        Map<String, String> map = getCurrencyMap(bo.getId());
        BeanRequest<VoteBO> request = new BeanRequest<VoteBO>(Request.Method.POST, VOTE_URL, VoteBO.class, map,
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO voteBO) {
                        // The vote count and voted flag are updated in place on the same GoodsBO
                        // the adapter holds, then the whole list is redrawn.
                        bo.setVote_count(voteBO.getCount());
                        bo.setIs_voted(voteBO.isVoted());
                        adapter.notifyDataSetChanged();
                    }
                }, null);
        addRequest(request);
    }

    //点击查看详情
    public void onEvent(ClubDetailOpenEvent event) {
        // Comment clicks open the detail screen scrolled to the comments, while plain row clicks
        // do not.
        openDetail(event.position, true);
    }

    public void onEvent(ShareEvent event) {
        shareGoods(event.position);
    }

    public void onEvent(ClubInfoOpenEvent event) {
        OthersInfoActivity.start(getActivity(), event.userId);
    }

    @Override
    public void onComplete() { //进入添加悬赏页面
        MarketAddActivity.start(this);
    }

    @Override
    public void loadMore() {
        // Continues after the update time of the adapter's last item.
        loadGoods(UpdateTypeEnum.LOAD_MORE, adapter.getLastUpdateTime());
    }

    @Override
    public void refresh() {
        loadGoods(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        loadGoods(UpdateTypeEnum.REFRESH, null);
    }

    private void openDetail(int position, boolean scrollToComment) {
        // Request code 1000 is the code onActivityResult checks.
        MarketDetailActivity.startForResult(this, adapter.getItem(position),
                1000, scrollToComment);
        setVisibleToUser(false);
        // Recorded so that onActivityResult knows which row the result belongs to.
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request 1000, result 2001 plus data replaces the row, 4001 removes it, 6001 reloads
        // the list, and any other result is ignored.
        if(requestCode == 1000 && resultCode == 2001 && data != null) {
            GoodsBO bo = data.getParcelableExtra("detail_data_tag");
            adapter.setItem(bo, position);

            // Runs after the row has been replaced, so it reads the attention state that came back
            // from the detail screen.
            removeIfUnattended(bo);
        } else if(requestCode == 1000 && resultCode == 4001) {
            adapter.removeItem(position);
        } else if(requestCode == 1000 && resultCode == 6001) {
            forceRefreshData();
        }
    }

    /**
     * 如果是我的关注页面, 需要在退出时根据关注状态来删除悬赏对象.
     */
    private void removeIfUnattended(GoodsBO bo) {
        // Only the "my_attention" list removes rows whose attention flag is now false.
        if("my_attention".equals(requestLimitTag)) {
            if(!bo.is_attention()) {
                adapter.removeItem(position);
            }
        }
    }

    public Map<String, String> getCurrencyMap(long objectId) {
        // Builds the shared vote and action parameters for the "marketing" type and the given
        // object id.
        return ((CurrencyActivity) getActivity()).buildRequestParams("marketing", objectId);
    }

    private void shareGoods(int position) {
        GoodsBO bo = adapter.getItem(position);
        SharePopupWindow share = new SharePopupWindow((CurrencyActivity) getActivity());
        // The share link is built from the share_url format with the mobile URL, the "goods"
        // segment and the item's uuid.
        share.setShareTitle(bo.getCreater().getNick_name())
                .setShareText(bo.getDesc())
                .setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl, "goods", bo.getUuid()))
                .setShareMedia(getString(R.string.app_icon_url))
                .buildPopup()
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(hasOrderListMenu) {
            // Clears the menu before inflating so that only the order-list item is shown.
            menu.clear();
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_marketing_order, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_order_list:
                OrderActivity.start(this);
                break;
        }
        // The super result is returned even when the order-list item was handled here.
        return super.onOptionsItemSelected(item);
    }

    private MarketItemMenu itemMenu;

    public void showItemMenu(int position, View anchorView) {
        // Created lazily on first use, then reused for every row.
        if(itemMenu == null) {
            itemMenu = new MarketItemMenu(this, "marketing", adapter);
        }
        itemMenu.showMenu(position, anchorView);
    }
}
