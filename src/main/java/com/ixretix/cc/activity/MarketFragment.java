/*
 * Shows a list of goods and keeps it in step with a detail screen. Pages come from the goods
 * endpoint: a refresh replaces the adapter contents, and load-more appends the next page using the
 * time of the last item as a cursor. An optional limit tag from the arguments adds one filter
 * parameter to every page request. EventBus events for vote, open, share and show-user arrive
 * through the base class's register hooks. Opening a detail saves the row position, and
 * onActivityResult uses it to update or remove that row.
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
import com.ixretix.cc.adapter.FreshThingCardAdapter;
import com.ixretix.cc.adapter.MarketListAdapter;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.event.RefreshEvent;
import com.ixretix.cc.event.ShareEvent;
import com.ixretix.cc.event.ShowUserEvent;
import com.ixretix.cc.event.VoteEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 物品文件
 */
public class MarketFragment extends LazyLoadDataFragment implements ListActionListener {
    /**
     * The same endpoint serves both refresh and load-more; only the extra parameters differ.
     */
    public static final String GOODS_API_URL = ApiConfig.getBaseUrl() + "api/marketing/goods/";
    private static final String VOTE_API_URL = ApiConfig.getBaseUrl() + "api/vote/";
    MarketListAdapter adapter;
    private View rootView;
    /**
     * When set, it is sent as an extra query parameter with the value "1" on every page request;
     * null or empty means no filter is applied. MyAttentionActivity passes "my_attention".
     */
    private String requestLimitTag;

    /**
     * Only the tag is read back by this class, in onCreate; "init_data" is stored in the arguments
     * but not read anywhere in this file.
     */
    public static MarketFragment newInstance(boolean init_data, String tag) {
        MarketFragment fragment = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_data", init_data);
        bundle.putString("request_limit_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the arguments null, so requestLimitTag stays null and every load is unfiltered.
     */
    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            requestLimitTag = getArguments().getString("request_limit_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view destruction, so inflation, binding and adapter setup
        // run once and later calls return the same view.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_market, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container so that the next onCreateView can hand
        // it to a new one; a view that still has a parent cannot be added again.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still subscribed, which covers destruction without a prior
        // unregisterEventBus call.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This index is what onActivityResult updates or removes. Saving it with the instance state
     * keeps it across recreation while the detail screen is open.
     */
    private int position;  //打开详情的列表位置

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", position);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null) {
            // getInt returns 0 when the key is absent.
            position = savedInstanceState.getInt("position_tag");
        }
    }

    /**
     * Only text clicks open the detail screen; the image, share and link callbacks do nothing.
     */
    private void setupAdapter() {  //给列表Adapter
        adapter = new MarketListAdapter(this);
        super.setListAdapter(adapter);
        adapter.setOnChildViewClickListener(new FreshThingCardAdapter.OnFreshThingChildViewClickLisener() {
            //子View的点击事件
            @Override
            public void onTextMessageClicked(View view) {
                // Converts the clicked child view into its adapter position within the base
                // class's RecyclerView.
                openDetail(mRecyclerView.getChildLayoutPosition(view), true);
            }

            @Override
            public void onImgMessageClicked(int i) {
            }

            @Override
            public void onShareButtonClicked(View view) {
            }

            @Override
            public void onLinkClicked(View view) {
            }
        });
    }

    /**
     * A refresh also ends the pull-to-refresh indicator before replacing the items. Load-more only
     * appends and leaves the indicator alone.
     */
    private void updateList(UpdateTypeEnum updateType, List<GoodsBO> bos) {
        switch (updateType) {
            case REFRESH:
                onRefreshComplete();
                adapter.refreshItems(bos);
                break;
            case LOAD_MORE:
                adapter.appendItems(bos);
                break;
        }
    }

    /**
     * refreshTime is sent as current_time only for LOAD_MORE. For example, with the tag
     * "my_attention", load-more sends my_attention=1 and current_time set to the last item's time.
     */
    public void loadGoods(UpdateTypeEnum type, String refreshTime) {
        ListRequest<GoodsBO> request = new ListRequest<>(GOODS_API_URL,
                GoodsBO.class, null,
                new Response.Listener<List<GoodsBO>>() {
                    @Override
                    public void onResponse(List<GoodsBO> response) {
                        // Responses that arrive after the fragment is detached are dropped instead
                        // of touching the adapter.
                        if(isAdded()) {
                            updateList(type, response);
                        }
                    }
                }, new ApiErrorListener(getActivity(), R.string.refresh_list_failed, type));
        if(!TextUtils.isEmpty(requestLimitTag)) {
            request.addParam(requestLimitTag, "1");
        }
        if(type == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", refreshTime);
        }
        // Every request from this class shares one tag: the class name string.
        request.setRequestTag(this.getClass().toString());
        addRequest(request);
    }


    /**
     * Looks up the item by the event position and posts a vote using the host activity's currency
     * parameters. The server's count and vote flag then overwrite the item's local values.
     */
    public void onEvent(VoteEvent e) {
        final GoodsBO votedItem = (GoodsBO) adapter.getItemAt(e.position);
        ApiRequest<VoteBO> request = new ApiRequest<>(Request.Method.POST,
                VOTE_API_URL,
                VoteBO.class,
                getCurrencyParams(votedItem.getId()),
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO response) {
                        if(isAdded()) {
                            votedItem.setVotes_count(response.getCount());
                            votedItem.setIs_vote(response.isSelected());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, null);
        addRequest(request);
    }

    public void onEvent(RefreshEvent e) {
        openDetail(e.position, true);
    }

    public void onEvent(ShareEvent e) {
        share(e.position);
    }

    public void onEvent(ShowUserEvent e) {
        OthersInfoActivity.start(getActivity(), e.userId);
    }


    @Override
    public void onAddClicked() {
        MarketAddActivity.start(this);
    }

    @Override
    public void onLoadMore() {
        // The adapter's last item time is the paging cursor.
        loadGoods(UpdateTypeEnum.LOAD_MORE, adapter.getLastTime());
    }

    @Override
    public void onRefresh() {
        loadGoods(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void loadInitialData() {
        loadGoods(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * 打开详细界面
     */
    private void openDetail(int position, boolean needOperation) {
        // Hides this page and records the position that the result handler will act on.
        MarketDetailActivity.start(this, (GoodsBO) adapter.getItemAt(position), needOperation);
        setPageVisible(false);
        this.position = position;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are the same result codes that MessageDetailActivity sets. 2001 carries the edited
        // item under "messageBO" and replaces the row; 4001 means the item was deleted, so the row
        // is removed.
        if(requestCode == 1000 && resultCode == 2001 && data != null) {
            GoodsBO returnItem = data.getParcelableExtra("messageBO");
            adapter.updateItem(returnItem, position);
            removeIfUnattended(returnItem);
        } else if(requestCode == 1000 && resultCode == 4001) {
            adapter.removeItem(position);
        }
    }

    /**
     * In the "my_attention" list, an item whose attention flag came back false no longer belongs
     * there, so its row is removed at the saved position.
     */
    private void removeIfUnattended(GoodsBO goodsBO) {
        if("my_attention".equals(requestLimitTag)) {
            if(!goodsBO.is_attention()) {
                adapter.removeItem(position);
            }
        }
    }


    /**
     * The host activity must be a CurrencyActivity, because the cast has no check.
     */
    public Map<String, String> getCurrencyParams(int item_id) {
        return ((CurrencyActivity) getActivity()).buildCurrencyParams("marketing", item_id);
    }

    /**
     * The share text uses the creator's nickname as the title and the description as the body. The
     * URL is built from the share host, the "goods" type and the item UUID.
     */
    private void share(int position) {
        GoodsBO goods = (GoodsBO) adapter.getItemAt(position);
        new ShareDialog.ShareDialogBuilder(getActivity())
                .setTitle(goods.getCreater().getNick_name())
                .setText(goods.getDesc())
                .setUrl(getString(R.string.share_url, ApiConfig.shareHost, "goods", goods.getUuid()))
                .setImageUrl(getString(R.string.app_icon_url))
                .setListener(new FreshThingCardAdapter.ShareDialogListener())
                .build()
                .display();
    }
}
