/*
 * Abstract fragment showing a subclass-supplied top view above a paged comment list, with a
 * comment input (EnterLayout), swipe-to-refresh and load-more. onCreateView inflates the layout
 * once, adds the list headers, binds views and then builds the EnterLayout from the bound
 * detailView and rlContent, so that order must hold. onStart either reloads or calls
 * refreshIfStale. Every comment request feeds onCommentsLoaded, which updates the adapter, the
 * empty-view header and the count label. EventBus handlers react to votes, comment results and
 * share requests, and subclasses supply counts, request params, share data and the result intent.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.CommentAdapter;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.CommentCountBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.ClubDetailOpenEvent;
import com.ixretix.cc.model.ClubInfoOpenEvent;
import com.ixretix.cc.model.CommentResultEvent;
import com.ixretix.cc.model.CommentVoteEvent;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.ui.EnterLayout;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.views.RefreshLayout;
import com.rockerhieu.emojicon.emoji.Emojicon;

import de.greenrobot.event.EventBus;

import java.util.Map;

public abstract class DetailFragment extends BaseFragment {
    public static final String reportUrl =
            UrlConfig.getApiUrl() + "api/report/";

    private static final String commentUrl =
            UrlConfig.getApiUrl() + "api/comment/";

    private static final String voteUrl =
            UrlConfig.getApiUrl() + "api/vote/";

    private static final String attentionUrl =
            UrlConfig.getApiUrl() + "api/attention/";

    /**
     * Index 3 is rewritten in showCommentMenu to delete or report before each dialog opens; the
     * array is static, so that label is shared until the next menu is built.
     */
    private static final String[] menuItems = {"点赞","回复","复制内容","举报"};

    /**
     * Read only from fresh arguments; on recreation it stays false, so onStart does not reopen the
     * keyboard.
     */
    private boolean openComment = false;

    /**
     * Saved and restored under "init_data_tag"; when false and the subclass reports a login,
     * onStart calls reload instead of refreshIfStale.
     */
    private boolean hasInitData = false;

    /**
     * Zero means no refresh yet; refreshIfStale uses that to hide the list and input until
     * showContent runs.
     */
    private long lastRefreshTime = 0;

    private CommentAdapter adapter;

    private View noCommentView;

    private ListView listView;

    private View rootView;

    private EnterLayout enterLayout;

    @Bind(R.id.comments_header_txv_counts)
    TextView commentCountsTv;

    @Bind(R.id.mask_view)
    View mMaskView;

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Bind(R.id.fragment_detail_view)
    View detailView;

    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hasInitData = savedInstanceState.getBoolean("init_data_tag", false);
        }else{
            openComment = getArguments().getBoolean("comment", false);
            hasInitData = getArguments().getBoolean("init_data_tag", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached and returned again on later calls; onDestroyView detaches it
        // from its parent so it can be re-attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail, container, false);
            listView = (ListView) rootView.findViewById(R.id.detail_list);
            // Headers are added before setupViews calls setAdapter, which ListView on older
            // platform versions requires.
            setupListHeaders();
            ButterKnife.bind(this,rootView);
            // EnterLayout needs the bound detailView and rlContent, so it must be created after
            // ButterKnife.bind.
            enterLayout = new EnterLayout(getActivity(),(ViewGroup)detailView,rlContent);
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        enterLayout.hideEmojiPanel();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(openComment)
            enterLayout.showKeyboard();
        // With no initial data and a login, reload shows the count and fetches page one at once;
        // otherwise refreshIfStale decides by elapsed time.
        if(!hasInitData && isLogin()){
            reload();
        }else{
            refreshIfStale();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Removing the cached root from its container lets the next onCreateView hand it to a
            // new parent without a "child already has a parent" failure.
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void refreshIfStale(){
        long time = System.currentTimeMillis();
        // Compares elapsed milliseconds with the refresh_cycle resource; on the first call
        // lastRefreshTime is 0, so the difference is the whole current epoch time and the check
        // passes for any ordinary cycle.
        if(time - lastRefreshTime > getResources().getInteger(R.integer.refresh_cycle)){
            if(lastRefreshTime == 0){
                listView.setVisibility(View.INVISIBLE);
                enterLayout.setInputVisible(false);
            }
            // The spinner and refreshData start 100 ms later, but lastRefreshTime is stamped now,
            // so a second call within the cycle does nothing even while that request is pending.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refreshData();
                }
            },100);
            lastRefreshTime = time;
        }
    }

    public void reload(){
        updateCommentCount();
        requestComments(UpdateTypeEnum.REFRESH,null);
    }

    public void showContent(){
        listView.setVisibility(View.VISIBLE);
        enterLayout.setInputVisible(true);
        refreshLayout.setRefreshing(false);
    }

    public void refreshData(){
        loadData();
    }

    private void onSwipeRefresh() {
        loadData();
    }

    /**
     * Fetches only when the subclass reports a positive comment count; at zero it shows the
     * failure message and stops both spinners instead of requesting.
     */
    private void loadData(){
        if(getCommentNum() > 0) {
            clearData();
            requestComments(UpdateTypeEnum.REFRESH, null);
        }else{
            showFormattedMessage(R.string.init_message_detail_failed);
            stopRefreshing();
        }
    }

    public void loadMore(){
        // Pages by time: the adapter's last created time goes out as current_time, so the server
        // returns comments older than the last one shown.
        requestComments(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("init_data_tag", hasInitData);
    }

    private void setupListHeaders() {
        listView.addHeaderView(createTopView(listView));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.addHeaderView(createHeaderView(listView));
        noCommentView = createEmptyView(listView);
        listView.addHeaderView(noCommentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The item id is cast to int and used as the adapter position in showCommentMenu.
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long itemId) {
                // header rows report a negative id
                if (itemId >= 0)
                    showCommentMenu((int) itemId);
            }
        });
    }

    private void setupViews(){
        adapter = new CommentAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.colorDominant);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeRefresh();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMore();
            }
        });

        enterLayout.setSendListener(new EnterLayout.SendListener() {
            @Override
            public void setReplyTarget(String text, Object targetId) {
                sendComment(text,targetId);
            }
        });
    }

    /**
     * Substitutes 0 when getCountText is null; runs only for a logged-in subclass, and also calls
     * showContent, which reveals a list hidden by the first refresh.
     */
    public final void updateCommentCount() {
        if(isLogin()) {
            commentCountsTv.setText(String.format(getString(R.string.comment_count),
                    getCountText() != null ? getCountText() : 0));
            updateCountView();
            showContent();
        }
    }

    public abstract long getCommentNum();

    public abstract String getCountText();

    public abstract boolean isLogin();

    public abstract void updateCountView();

    public abstract void clearData();

    public abstract void setCommentCount(String count);

    public void requestComments(final UpdateTypeEnum updateType, String currentTime) {
        // Request params come from the subclass; success and HTTP error both end in
        // stopRefreshing, so swipe and load-more spinners always clear once a response arrives.
        BeanRequest request = new BeanRequest<>(commentUrl,
                CommentCountBO.class, getParams(), new Response.Listener<CommentCountBO>() {
            @Override
            public void onResponse(CommentCountBO bo) {
                onCommentsLoaded(updateType, bo);
                stopRefreshing();
            }
        },new UrlConfig.VolleyErrorListener(getActivity()){
            @Override
            public void onHttpError(HttpErrorBO bo) {
                stopRefreshing();
            }
        });
        // Only load-more sends current_time; REFRESH asks for the first page, and paging is always
        // "1".
        if(updateType == UpdateTypeEnum.LOAD_MORE)
            request.addParam("current_time", currentTime);
        request.addParam("paging","1");
        addRequest(request);
    }

    private void stopRefreshing(){
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }
    
    public void onCommentsLoaded(UpdateTypeEnum updateType, CommentCountBO countBO) {

        // Removes the "no comments" header when the list was empty and this response brings items.
        if(adapter.getCount() == 0 && countBO.getComments().size() > 0){
            listView.removeHeaderView(noCommentView);
        }

        switch (updateType){
            case REFRESH:
                adapter.replaceComments(countBO.getComments());
                break;
            case LOAD_MORE:
                adapter.addComments(countBO.getComments());
                break;
        }

        // the empty view is the third header
        if(adapter.getCount() == 0 && listView.getHeaderViewsCount() < 3){
            listView.addHeaderView(noCommentView);
        }

        // The subclass stores the server count first, so updateCommentCount formats the new value.
        if(isLogin()) {
            setCommentCount(countBO.getCount());
            updateCommentCount();
        }
    }

    private void showCommentMenu(final int position) {
        final CommentBO comment = (CommentBO) adapter.getItem(position);
        if (comment.isMy(getActivity())) {
            menuItems[3] = "删除";
        } else {
            menuItems[3] = "举报";
        }
        new ListDialog.Builder(getActivity()).setItems(menuItems).setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String text, int index) {
                // Choices: 0 posts a CommentVoteEvent handled below; 1 sets the reply target and
                // opens the keyboard; 2 copies the text; 3 deletes the user's own comment or
                // reports someone else's.
                switch (index) {
                    case 0:
                        EventBus.getDefault().post(new CommentVoteEvent(position, comment.getId()));
                        break;
                    case 1:
                        enterLayout.setReplyTarget(comment.getCreater().getNick_name(),comment.getId());
                        enterLayout.showKeyboard();
                        break;
                    case 2:
                        Global.copyToClipboard(getActivity(), comment.getContent());
                        showFormattedMessage(R.string.copy_successfully);
                        break;
                    case 3:
                        // Ownership is checked again because the shared label array does not
                        // record which action index 3 meant.
                        if (comment.isMy(getActivity())) {
                            ((CurrencyActivity) getActivity()).sendRequest(new RequestBO(Request.Method.DELETE,
                                    commentUrl, new CommentResultEvent(position), comment.getId()));
                        } else {
                            ((CurrencyActivity) getActivity()).sendRequestWithLoading(new RequestBO(Request.Method.POST,
                                    reportUrl, "举报成功", ((CurrencyActivity) getActivity()).
                                    buildRequestParams("comment",comment.getId())), true);
                        }
                        break;
                }
            }
        }).create().show();
    }

    /**
     * On success the first page is requested again, so a deleted comment disappears from the list.
     */
    public void onEvent(CommentResultEvent event) {
        if (event.response.isSuccess()) {
            requestComments(UpdateTypeEnum.REFRESH, null);
        }
    }

    /**
     * Shows the activity's loading indicator; success hides it, confirms, reloads page one and
     * clears the reply target and emoji panel; on error the default handling runs before the
     * indicator is hidden.
     */
    public void sendComment(String text, Object targetId) {
        ((CurrencyActivity)getActivity()).showLoading();
        BeanRequest request = new BeanRequest<>(Request.Method.POST, commentUrl, CommentBO.class,
                getParams(), new Response.Listener<CommentBO>() {
            @Override
            public void onResponse(CommentBO bo) {
                hideLoading();
                showFormattedMessage(R.string.upload_comment_successfully);
                requestComments(UpdateTypeEnum.REFRESH,null);
                enterLayout.clearReplyTarget();
                enterLayout.hideEmojiPanel();
            }
        },new UrlConfig.VolleyErrorListener(getActivity()){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                hideLoading();
            }
        });
        // A reply carries the target comment's id as comment_to; a null target posts a top-level
        // comment.
        if (targetId != null)
            request.addParam("comment_to", String.valueOf(targetId));
        request.addParam("content", text);
        addRequest(request);
    }

    public View createHeaderView(ViewGroup listView) {
        return getActivity().getLayoutInflater().inflate(R.layout.include_comments_header, listView, false);
    }

    public View createEmptyView(ViewGroup listView) {
        return getActivity().getLayoutInflater().inflate(R.layout.view_no_comment, listView, false);
    }

    public abstract View createTopView(ViewGroup listView);

    public void attachEnterView(View attachView){
        enterLayout.deleteEmoji(attachView);
    }

    public void insertEmoji(Emojicon emoji){
        enterLayout.inputEmoji(emoji);
    }

    public void handleBack(){
        // When handleBackPressed returns false the back press was not consumed by the input, so
        // the screen finishes with its result.
        boolean keyboardVisible = enterLayout.handleBackPressed();
        if(!keyboardVisible)
            finishWithResult();
    }

    public void onEvent(VoteEvent event) {
        // Votes with the subclass params and no error listener; onVoted runs only when logged in,
        // and updateCommentCount does its own login check.
        addRequest(new BeanRequest(Request.Method.POST,voteUrl, VoteBO.class, getParams(),
                new Response.Listener<VoteBO>() {
            @Override
            public void onResponse(VoteBO bo) {
                if(isLogin()) {
                    onVoted(bo);
                }
                updateCommentCount();
            }
        }, null));
    }

    public abstract void onVoted(VoteBO newVote);

    public void onEvent(ClubDetailOpenEvent event) {
        enterLayout.showKeyboard();
    }

    public void onEvent(ClubInfoOpenEvent event) {
        // The event's userId is what gets passed to onCommentSelected.
        onCommentSelected(event.userId);
    }

    public abstract void onCommentSelected(long id);

    public void onEvent(final CommentVoteEvent event) {
        // Votes on a single comment by object_id with source "comment", then updates only that
        // adapter row at the event's position.
        BeanRequest request = new BeanRequest<>(Request.Method.POST, voteUrl, VoteBO.class,
                new Response.Listener<VoteBO>() {
            @Override
            public void onResponse(VoteBO voteBO) {
                adapter.updateVote(event.position, voteBO);
            }
        });
        request.addParam("object_id",String.valueOf(event.commentId));
        request.addParam("source","comment");
        addRequest(request);
    }

    public void onEvent(ShareEvent event) {
        if(isLogin())
            share();
    }

    public void finishWithResult(){
        // Returns result code 2001 with the subclass intent built for the "detail_data_tag" key
        // before finishing.
        getActivity().setResult(2001, createResultIntent("detail_data_tag"));
        getActivity().finish();
    }

    public abstract Intent createResultIntent(String dataTag);

    public void share(){
        new SharePopupWindow((CurrencyActivity) getActivity()).setShareTitle(getShareTitle()).
                setShareText(getShareText()).setShareTargetUrl(getString(R.string.share_url,
                UrlConfig.mobileUrl,getSharePath(),getShareId())).
                setShareMedia(!TextUtils.isEmpty(getShareIcon())?getShareIcon(): getString(R.string.app_icon_url)).
                buildPopup().show();
    }

    public abstract String getShareTitle();

    public abstract String getShareId();

    public abstract String getSharePath();

    public abstract String getShareText();

    /**
     * Returns null unless overridden, which makes share use the app icon URL.
     */
    public String getShareIcon(){
        return null;
    }

    public abstract Map<String,String> getParams();
}
