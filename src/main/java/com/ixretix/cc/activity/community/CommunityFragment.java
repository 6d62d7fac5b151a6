/*
 * Shows a paged list of community topics from topicsUrl, with an optional header above it: either
 * a strip of top subjects or the detail card of one subject. The three factory methods put options
 * in the arguments Bundle, onCreate copies them into fields, and loadTopics turns them into query
 * parameters whenever refresh, refreshData or loadMore runs. Row events arrive over EventBus
 * between loadInitialData and stopLoading. Opening a topic records its row in position, so
 * onActivityResult can replace or drop that row when the detail screen returns.
 */
package com.ixretix.cc.activity.community;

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
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.CommunityListAdapter;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.CommunitySubjectBO;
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
 * 问答列表
 */
public class CommunityFragment extends LazyLoadDataFragment implements OnCompleteListener, CommunitySubjectListener,
        BaseHeaderAdapter.HeaderItemClickListener {

    public static final String topicsUrl = UrlConfig.getApiUrl() + "api/cc_community/topics/";
    private static final String voteUrl = UrlConfig.getApiUrl() + "api/vote/";
    /**
     * Values stored under header_type_tag; refreshHeader switches on them to pick which header to
     * build.
     */
    private static final int header_tag_subject = 10000;
    private static final int header_tag_subject_detail = 10001;

    private CommunityListAdapter adapter;


    //header
    private CommunityHeaderSubjectHolder headerSubjectHolder;
    private CommunityHeaderSubjectDetailHolder headerSubjectDetailHolder;
    /**
     * hasHeader turns the header on and headerType picks which one is built; headerType stays 0
     * when no header type was given in the arguments.
     */
    private boolean hasHeader;
    private int headerType;
    /**
     * Subject whose topics are listed. When non-null, its id goes into every topic request and it
     * feeds the detail header.
     */
    private CommunitySubjectBO subjectDetail;

    /**
     * Adapter row of the topic last opened in the detail screen. It is saved in the instance state
     * so a returning result still lands on the right row after the fragment is recreated.
     */
    private int position;

    private View rootView;
    /**
     * Name of an optional query flag sent as name=1, for example my_attention=1. The value
     * my_attention also makes removeUnattended drop rows the user no longer follows.
     */
    private String requestLimit;

    private CommunityTopicMenu actionHelper;
    private boolean isSubject;

    /**
     * Always uses the subject detail header type, but hasHeader must still be true for
     * refreshHeader to build the header.
     */
    public static CommunityFragment newSubjectInstance(boolean init, boolean isSubject, CommunitySubjectBO subject, boolean hasHeader) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init);
        args.putBoolean("has_header_tag", hasHeader);
        args.putInt("header_type_tag", header_tag_subject_detail);
        args.putParcelable("subject_detail_data_tag", subject);
        args.putBoolean("is_subject_tag", isSubject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a list without a header. requestLimit may be null, in which case loadTopics sends no
     * extra flag.
     */
    public static CommunityFragment newInstance(boolean init, String requestLimit) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", init);
        args.putString("request_limit_tag", requestLimit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no subject and no request flag, so topic requests carry neither subject nor a limit
     * flag.
     */
    public static CommunityFragment newHeaderInstance(boolean hasHeader) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putBoolean("has_header_tag", hasHeader);
        args.putInt("header_type_tag", header_tag_subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestLimit = getArguments().getString("request_limit_tag", null);
            isSubject = getArguments().getBoolean("is_subject_tag", false);
            hasHeader = getArguments().getBoolean("has_header_tag", false);
            headerType = getArguments().getInt("header_type_tag", 0);
            subjectDetail = getArguments().getParcelable("subject_detail_data_tag");
        }
        // For example, newHeaderInstance gives headerType 10000 and so appendTag("_10000"). Plain
        // list instances keep 0 and skip this step.
        if (headerType > 0)
            appendTag("_" + String.valueOf(headerType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so the list, the adapter and any
        // header are built only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community, container, false);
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
    protected void loadInitialData(){
        super.loadInitialData();
        // The onEvent handlers below run only after this registration; stopLoading undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void stopLoading(){
        super.stopLoading();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the cached view from its old parent. A View that already has a parent cannot be
        // added to another one, so returning it from the next onCreateView would fail without this
        // step.
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopLoading may already have unregistered this fragment, so registration is checked
        // first.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    private void initAdapter() {
        adapter = new CommunityListAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        openDetail(position, false);
    }

    /**
     * REFRESH replaces all rows and resets paging, and LOAD_MORE appends. Any other type leaves
     * the adapter untouched.
     */
    private void updateList(UpdateTypeEnum updateType, List<CommunityBO> beans) {
        if (updateType == UpdateTypeEnum.REFRESH) {
            adapter.setItems(beans);
            resetPaging();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE)
            adapter.addItems(beans);
    }

    /**
     * date is sent only for LOAD_MORE, as current_time; loadMore passes the created time of the
     * last loaded row.
     */
    public void loadTopics(final UpdateTypeEnum updateType, String date) {
        ListRequest request = new ListRequest<CommunityBO>(topicsUrl, CommunityBO.class, null, new Response.Listener<List<CommunityBO>>() {
            @Override
            public void onResponse(List<CommunityBO> response) {

                updateList(updateType, response);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {

            @Override
            public void onHttpError(HttpErrorBO error) {
                // Only a failed first-page load stops the refresh indicator. A failed later page
                // never reaches updateList, so the rows stay as they were.
                if (updateType == UpdateTypeEnum.REFRESH)
                    stopRefreshing();
            }
        });
        if (!TextUtils.isEmpty(requestLimit)) {
            request.addParam(requestLimit, "1");
        }
        if (updateType == UpdateTypeEnum.LOAD_MORE)
            request.addParam("current_time", date);
        // Whenever subjectDetail is set, whatever isSubject holds, the request carries
        // subject=<id>; a subject with id 42 gives subject=42.
        if ((isSubject && subjectDetail != null) || subjectDetail != null) {
            request.addParam("subject", String.valueOf(subjectDetail.getId()));
        }
        addRequest(request);

    }

    /**
     * Posts a vote for the topic in the event's row, using the host activity's parameters for type
     * "topic". The returned VoteBO is then stored in that same row.
     */
    public void onEvent(final VoteEvent event) {
        addRequest(new BeanRequest(Request.Method.POST, voteUrl, VoteBO.class, buildTopicParams(adapter.getItem(event.position).getId()),
                new Response.Listener<VoteBO>() {

                    @Override
                    public void onResponse(VoteBO response) {
                        adapter.updateVote(event.position, response);
                    }
                }, null));
    }

    /**
     * Same as a row click, except the detail screen is told it was opened from an event.
     */
    public void onEvent(ClubDetailOpenEvent event) {
        openDetail(event.position, true);
    }

    public void onEvent(ShareEvent event) {
        share(event.position);
    }


    public void onEvent(ClubInfoOpenEvent event) {
        OthersInfoActivity.start(getActivity(), event.userId);
    }

    @Override
    public void onComplete() {
        CommunityAddActivity.start(this);
    }

    @Override
    public void loadMore() {
        loadTopics(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    /**
     * refresh and refreshData both reload the first page and the header together.
     */
    @Override
    public void refresh() {
        loadTopics(UpdateTypeEnum.REFRESH, (String) null);
        refreshHeader();
    }

    @Override
    protected void refreshData() {
        loadTopics(UpdateTypeEnum.REFRESH, (String) null);
        refreshHeader();
    }

    private void refreshHeader() {
        // Nothing is built when hasHeader is false or when headerType is neither known value, such
        // as 0 for the plain list.
        if (hasHeader) {
            switch (headerType) {
                case header_tag_subject:
                    bindTopHeader();
                    break;
                case header_tag_subject_detail:
                    bindSubjectDetailHeader();
                    break;
            }
        }
    }


    private void bindTopHeader() {
        // The holder is built once, and later calls only reload its subjects. The header is
        // inflated against the RecyclerView without being attached, because the adapter places it,
        // and it is set only if the adapter has no header yet.
        if (headerSubjectHolder == null) {
            headerSubjectHolder = new CommunityHeaderSubjectHolder(CommunityFragment.this, getActivity().getLayoutInflater() //
                    .inflate(R.layout.header_community_subject, getRecyclerView(), //
                            false));
            if (!adapter.hasHeader())
                adapter.setHeaderView(headerSubjectHolder.getView());
        }

        headerSubjectHolder.refresh();
    }

    /**
     * Called by the subject strip when the server returns no subjects, so the empty header row
     * leaves the list.
     */
    public void notifyAdapter() {
        adapter.removeHeaderView();
    }

    private void bindSubjectDetailHeader() {
        // The holder renders subjectDetail in its constructor, so subjectDetail must be non-null
        // the first time this runs. After that, each call hands over the latest subject, which the
        // holder then reloads from the server.
        if (headerSubjectDetailHolder == null) {
            headerSubjectDetailHolder = new CommunityHeaderSubjectDetailHolder(CommunityFragment.this, getActivity().getLayoutInflater() //
                    .inflate(R.layout.header_community_subject_detail, getRecyclerView(), //
                            false), subjectDetail);

            if (!adapter.hasHeader())
                adapter.setHeaderView(headerSubjectDetailHolder.getView());
        }
        headerSubjectDetailHolder.updateSubject(subjectDetail);
    }

    /**
     * Requires the host activity to be a CurrencyActivity; any other host throws
     * ClassCastException here and in share.
     */
    public Map<String, String> buildTopicParams(long id) {
        return ((CurrencyActivity) getActivity()).buildRequestParams("topic", id);
    }

    private void openDetail(int position, boolean isEventOpen) {
        // Request code 1000 is the one matched in onActivityResult.
        CommunityDetailActivity.startForResult(CommunityFragment.this, adapter.getItem(position), 1000, isEventOpen);
        forceRefresh = false;

        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2001 carries an updated topic that replaces the remembered row, and 4001 removes
        // that row. Other request or result codes change nothing.
        if (requestCode == 1000 && resultCode == 2001) {
            if (data != null) {
                CommunityBO bean = data.getParcelableExtra("detail_data_tag");
                if (bean != null) {
                    adapter.setItem(bean, position);
                    removeUnattended(bean);
                }
            }
        } else if (requestCode == 1000 && resultCode == 4001) {
            adapter.removeItem(position);
        }
    }

    /**
     * Applies only to the my_attention list. For example, unfollowing a topic in the detail screen
     * and coming back drops its row.
     */
    private void removeUnattended(CommunityBO communityBO) {
        if ("my_attention".equals(requestLimit)) {
            if (!communityBO.is_attention())
                adapter.removeItem(position);
        }
    }

    private void share(int position) {
        CommunityBO bo = adapter.getItem(position);

        // The title is the creator's nickname and the text is the topic body. The link is built
        // from R.string.share_url with the mobile base URL, "topic" and the topic's uuid.
        SharePopupWindow menu = new SharePopupWindow((CurrencyActivity) getActivity()) //
                .setShareTitle(bo.getCreater().getNick_name()).setShareText(bo.getContent()) //
                .setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl, "topic", bo.getUuid())) //
                .setShareMedia(getString(R.string.app_icon_url)).buildPopup();

        menu.show();
    }

    public void handleAction(int position, View v) {
        // Created on first use and then reused for every row.
        if (actionHelper == null)
            actionHelper = new CommunityTopicMenu(CommunityFragment.this, "topic", adapter);
        actionHelper.showMenu(position, v);
    }

    public void openEditor(long subjectId, boolean allowAnonymous) {
        CommunityAddActivity.startForSubject(this, allowAnonymous, true, subjectId);
    }

    @Override
    public void onSubjectLoaded(CommunitySubjectBO subject) {
        // Only a subject instance with a header reacts. The new subject becomes subjectDetail
        // before forceRefreshData is called, so later topic loads send its id and
        // bindSubjectDetailHeader passes it to the header.
        if (isSubject && hasHeader) {
            subjectDetail = subject;
            forceRefreshData();
        }
    }
}
