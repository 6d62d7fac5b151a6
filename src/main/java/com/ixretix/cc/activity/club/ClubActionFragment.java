/*
 * Shows a paged list of club actions and keeps it in step with the detail screen. loadData fetches
 * a page from actionUrl, and updateList either replaces the list (REFRESH) or appends to it
 * (LOAD_MORE). While registered with EventBus, the onEvent methods turn row actions into a vote
 * request, a detail screen, a share popup or a club profile. openDetail records the row's index in
 * position, and onActivityResult later uses that index to replace or remove the row.
 */
package com.ixretix.cc.activity.club;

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
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.OnCompleteListener;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.ClubActionListAdapter;
import com.ixretix.cc.bean.ClubActionBO;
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
 * 社团动态信息列表页
 */
public class ClubActionFragment extends LazyLoadDataFragment implements OnCompleteListener,
        BaseClickAdapter.ItemClickListener {

    /**
     * List endpoint; each request may add the filter parameter, and load-more requests also add
     * current_time.
     */
    public static final String actionUrl = UrlConfig.getApiUrl() + "api/club/action/";
    private static final String voteUrl = UrlConfig.getApiUrl() + "api/vote/";

    /**
     * Name of a query parameter sent with value "1" to narrow the list; when it equals
     * "my_attention", rows no longer attended are dropped after the detail screen returns.
     */
    private String requestLimitTag;
    private ClubActionListAdapter adapter;
    private View rootView;
    /**
     * Index of the row whose detail was last opened; it is saved and restored so that
     * onActivityResult targets the same row after the fragment is recreated.
     */
    private int position;

    /**
     * Stores both flags as arguments; this class itself reads back only request_limit_tag.
     */
    public static ClubActionFragment newInstance(boolean initData, String requestLimitTag) {
        ClubActionFragment fragment = new ClubActionFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", initData);
        args.putString("request_limit_tag", requestLimitTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No arguments, so requestLimitTag stays null and loadData adds no filter parameter.
     */
    public static ClubActionFragment newEmptyInstance() {
        return new ClubActionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            requestLimitTag = getArguments().getString("request_limit_tag", null);

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view recreation, so inflating, binding and adapter setup
        // happen once and the loaded rows survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_club, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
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
            position = savedInstanceState.getInt("position_tag");
        }
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // Handlers receive events only after this call; stopLoading and onDestroy undo it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old parent so that onCreateView can hand it to a new
        // container; a view that still has a parent cannot be added again.
        if (rootView != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            vp.removeView(rootView);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopLoading may already have unregistered, so the check avoids a second unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        adapter = new ClubActionListAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }

    /**
     * REFRESH replaces all rows and resets paging; LOAD_MORE appends; other enum values leave the
     * list unchanged.
     */
    private void updateList(UpdateTypeEnum type, List<ClubActionBO> value) {
        switch (type) {
            case REFRESH:
                adapter.setItems(value);
                resetPaging();
                break;
            case LOAD_MORE:
                adapter.appendItems(value);
                break;
        }
    }

    /**
     * time is sent only for LOAD_MORE, e.g. loadMore passes adapter.getLastUpdateTime() as
     * current_time; on an HTTP error only a refresh stops the refresh indicator.
     */
    public void loadData(final UpdateTypeEnum type, String time) {
        ListRequest<ClubActionBO> request = new ListRequest<>(actionUrl, ClubActionBO.class, null,
                new Response.Listener<List<ClubActionBO>>() {
                    @Override
                    public void onResponse(List<ClubActionBO> response) {
                        updateList(type, response);
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                if (type == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });
        // e.g. tag "my_attention" adds my_attention=1 to the query.
        if (!TextUtils.isEmpty(requestLimitTag))
            request.addParam(requestLimitTag, "1");

        if (type == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", time);
        }

        addRequest(request);
    }

    /**
     * Posts the vote for the row's action id, using parameters from the host activity, and writes
     * the returned VoteBO back into the same row index.
     */
    public void onEvent(final VoteEvent event) {
        BeanRequest request = new BeanRequest<>(Request.Method.POST, voteUrl, VoteBO.class,
                buildActionParams(((ClubActionBO) adapter.getItem(event.position)).getId()),
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO response) {
                        adapter.updateVote(event.position, response);
                    }
                }, null);

        addRequest(request);
    }

    /**
     * Opening from an event shows the keyboard; a plain row click opens the same detail screen
     * without it.
     */
    public void onEvent(ClubDetailOpenEvent event) {
        openDetail(event.position, true);
    }

    public void onEvent(ShareEvent event) {
        share(event.position);
    }

    public void onEvent(ClubInfoOpenEvent event) {
        ClubInfoDetailActivity.start(getActivity(), event.userId);
    }

    @Override
    public void onItemClick(View view, int position) {
        openDetail(position, false);
    }

    /**
     * Starts the screen for adding a new action.
     */
    @Override
    public void onComplete() {
        ClubActionAddActivity.start(this);
    }

    /**
     * Pages by the last row's update time rather than by a page number.
     */
    @Override
    public void loadMore() {
        loadData(UpdateTypeEnum.LOAD_MORE, adapter.getLastUpdateTime());
    }

    @Override
    public void refresh() {
        loadData(UpdateTypeEnum.REFRESH, (String) null);
    }

    /**
     * Same as refresh(): reloads the first page without a time.
     */
    @Override
    protected void refreshData() {
        loadData(UpdateTypeEnum.REFRESH, (String) null);
    }

    /**
     * Request code 1000 ties the result back to onActivityResult; the row index is stored so that
     * the result can update that same row.
     */
    private void openDetail(int position, boolean showKeyboard) {
        ClubActionDetailActivity.startForResult(this, (ClubActionBO) adapter.getItem(position), 1000, showKeyboard);
        setVisibleToUser(false);
        forceRefresh = false;
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 with data replaces the stored row with the returned parcel; 4001 removes it. e.g.
        // opening row 3 and getting 4001 back removes row 3.
        if (requestCode == 1000 && resultCode == 2001) {
            if (data != null) {
                ClubActionBO bo = data.getParcelableExtra("detail_data_tag");
                adapter.setItem(bo, position);
                removeIfNotAttended(bo);
            }

        } else if (requestCode == 1000 && resultCode == 4001) {
            adapter.removeItem(position);
        }
    }

    /**
     * Only the "my_attention" list drops a row whose is_attention is now false.
     */
    private void removeIfNotAttended(ClubActionBO bo) {
        if ("my_attention".equals(requestLimitTag) && !bo.is_attention()) {
            adapter.removeItem(position);
        }
    }

    /**
     * Requires the fragment to be attached to a CurrencyActivity, or the cast fails.
     */
    public Map<String, String> buildActionParams(long id) {
        return ((CurrencyActivity) getActivity()).buildRequestParams("action", id);
    }

    /**
     * The share link is formatted from share_url with the mobile base URL, "action" and the
     * action's uuid, and the club portrait is used as the media.
     */
    private void share(int position) {
        ClubActionBO bo = (ClubActionBO) adapter.getItem(position);
        new SharePopupWindow((CurrencyActivity) getActivity())
                .setShareTitle(bo.getTitle())
                .setShareText(bo.getContent())
                .setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl, "action", bo.getUuid()))
                .setShareMedia(bo.getClub().getPortrait())
                .buildPopup().show();
    }
}
