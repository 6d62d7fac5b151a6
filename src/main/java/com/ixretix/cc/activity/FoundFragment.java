/*
 * Lists found-goods posts in a lazily loaded, refreshable list. Refresh and the lazy first load
 * fetch without a timestamp. Load-more sends the adapter's last timestamp, and its results are
 * appended to the FoundListAdapter instead of replacing the data. Item clicks and EventBus events
 * (vote, open with comment, share, show user) act on an adapter position. The fragment is
 * registered on EventBus only while it is visible to the user. Opening a post stores its position,
 * so that when FoundDetailActivity returns with request code 1000 the row at that position can be
 * updated or removed.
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
import com.ixretix.cc.adapter.FoundListAdapter;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.event.RefreshEvent;
import com.ixretix.cc.event.ShareEvent;
import com.ixretix.cc.event.ShowUserEvent;
import com.ixretix.cc.event.VoteEvent;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class FoundFragment extends LazyLoadDataFragment
        implements
        ListActionListener,
        BaseListAdapter.ItemClickListener {
    private static final String VOTE_API_URL = ApiConfig.getBaseUrl() + "api/vote/";
    public static final String FOUND_API_URL = ApiConfig.getBaseUrl() + "api/tools/found/";
    /**
     * Name of an optional filter parameter sent as <requestLimit>=1; null or empty sends no
     * filter.
     */
    private String requestLimit;
    /**
     * Adapter position of the last opened post; onActivityResult updates or removes this row, and
     * the value is kept across saved state.
     */
    private int scrollPosition;
    /**
     * here, we use recycled view
     */
    private View rootView;
    FoundListAdapter adapter;

    public static FoundFragment newInstance(boolean init, String requestLimit) {
        FoundFragment fragment = new FoundFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init);
        args.putString("request_limit_tag", requestLimit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so requestLimit stays null and the list is unfiltered.
     */
    public static FoundFragment createDefault() {
        return new FoundFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            requestLimit = getArguments().getString("request_limit_tag", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and adapter setup happen only once; later calls return the same view,
        // which onDestroyView detaches so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_found, container, false);
            ButterKnife.bind(this, rootView);
            initList();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position_tag", scrollPosition);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the position saved in onSaveInstanceState, so a result arriving after
        // recreation still targets the right row.
        if (savedInstanceState != null)
            scrollPosition = savedInstanceState.getInt("position_tag");
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Paired with the unregister in onUserInvisible, so only a fragment the user can see
        // receives vote, share and open events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept rootView must leave its old container; a view that still has a parent cannot be
        // added to a new one on the next onCreateView.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the unregister, because the fragment may already have unregistered when it became
        // invisible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initList() {
        adapter = new FoundListAdapter(this);
        adapter.setOnItemClickListener(this);
        super.setAdapter(adapter);
    }

    private void updateList(UpdateTypeEnum refreshMode, List<FoundBO> foundList) {
        // REFRESH replaces the data and ends the refresh indicator; LOAD_MORE appends and leaves
        // the indicator alone; any other mode changes nothing.
        switch (refreshMode) {
            case REFRESH:
                adapter.setData(foundList);
                onRefreshComplete();
                break;
            case LOAD_MORE:
                adapter.appendData(foundList);
                break;
        }
    }

    public void loadData(UpdateTypeEnum refreshMode, String timestamp) {
        ListRequest<FoundBO> listRequest =
                new ListRequest<FoundBO>(FOUND_API_URL,
                        FoundBO.class,
                        null,
                        new RefreshSuccessListener(this, refreshMode),
                        new RefreshErrorListener(this, getActivity(),
                                R.string.refresh_list_failed, refreshMode));
        // For example, a requestLimit of "my_attention" adds my_attention=1 to the request.
        if (!TextUtils.isEmpty(requestLimit))
            listRequest.addParam(requestLimit, "1");
        // Only load-more sends current_time, so a refresh always asks without a timestamp.
        if (refreshMode == UpdateTypeEnum.LOAD_MORE)
            listRequest.addParam("current_time", timestamp);
        listRequest.setRequestTag(this.getClass().toString());
        addRequest(listRequest);
    }

    public void onEvent(VoteEvent voteEvent) {
        // The vote body comes from the host activity's buildSourceParams for source "found" and
        // the post id; no error listener is passed, so a failed vote gets no handler here.
        FoundBO bo = (FoundBO) adapter.getItem(voteEvent.position);
        // method 1: POST
        ApiRequest<VoteBO> voteRequest =
                new ApiRequest<VoteBO>(1, VOTE_API_URL, VoteBO.class,
                        buildParams(bo.getId()),
                        new VoteSuccessListener(this, voteEvent),
                        null
                );
        addRequest(voteRequest);
    }

    public void onEvent(RefreshEvent refreshEvent) {
        // A RefreshEvent opens the detail with the keyboard flag set, while a plain item click
        // opens it without.
        openDetail(refreshEvent.position, true);
    }

    public void onEvent(ShareEvent shareEvent) {
        shareItem(shareEvent.position);
    }

    public void onEvent(ShowUserEvent showUserEvent) {
        OthersInfoActivity.start(getActivity(), showUserEvent.userId);
    }

    @Override
    public void onItemClick(View view, int position) {
        openDetail(position, false);
    }

    @Override
    public void onAddClick() {
        FoundAddActivity.start(this);
    }

    @Override
    public void onLoadMore() {
        // The adapter's last timestamp becomes the current_time parameter of the next page.
        loadData(UpdateTypeEnum.LOAD_MORE, adapter.getLastTime());
    }

    @Override
    public void onRefresh() {
        loadData(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void onLazyLoad() {
        loadData(UpdateTypeEnum.REFRESH, null);
    }

    private void openDetail(int position, boolean scrollKeyboard) {
        FoundDetailActivity.startFromFragment(this, (FoundBO) adapter.getItem(position), scrollKeyboard);
        // The position is stored so onActivityResult can patch this one row.
        setNeedRefresh(false);
        scrollPosition = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2001 brings an updated post under "messageBO", which replaces the row at
        // scrollPosition. Result 4001 removes that row. Any other result leaves the list
        // unchanged.
        if (requestCode == 1000 &&
                resultCode == 2001 && data != null) {
            FoundBO foundBO = data.getParcelableExtra("messageBO");
            adapter.updateItem(foundBO, scrollPosition);
            removeIfUnattended(foundBO);
        } else if (requestCode == 1000 &&
                resultCode == 4001) {
            adapter.removeItem(scrollPosition);
        }
    }

    private void removeIfUnattended(FoundBO bo) {
        // Only the my_attention list drops a post that, after the detail screen, is no longer
        // attended.
        if ("my_attention".equals(requestLimit)) {
            if (!bo.is_attention()) {
                adapter.removeItem(scrollPosition);
            }
        }
    }

    public Map<String, String> buildParams(int id) {
        // Assumes the host activity is a CurrencyActivity; the cast fails for any other host.
        return ((CurrencyActivity) getActivity()).buildSourceParams("found", id);
    }

    private void shareItem(int position) {
        FoundBO bo = (FoundBO) adapter.getItem(position);
        // Builds the same kind of share dialog as the detail screen, but from the adapter item at
        // the event's position and with a FoundShareListener.
        new ShareDialog.ShareDialogBuilder(getActivity())
                .setTitle(bo.getCreater().getNick_name())
                .setContent(bo.getDescription())
                .setUrl(getString(R.string.share_url, ApiConfig.SHARE_BASE_URL, "found", bo.getUuid()))
                .setImageUrl(getString(R.string.app_icon_url))
                .setShareListener(new FoundShareListener(this))
                .build()
                .show();
    }

}
