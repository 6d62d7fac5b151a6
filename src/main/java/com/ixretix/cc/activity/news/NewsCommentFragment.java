/*
 * Lists comments addressed to the user from the comment API, with pull refresh and paging keyed by
 * the last item's time. List wiring comes from LazyLoadDataFragment. Tapping an item first sends a
 * read update if the item is unread, then flips its local read state and opens the commented
 * object chosen by its source type. MyNewsActivity calls markAllRead after clearing unread
 * comments on the server.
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
import com.ixretix.cc.activity.freshman.CourseCompositionActivity;
import com.ixretix.cc.activity.freshman.QuestionDetailActivity;
import com.ixretix.cc.activity.marketing.MarketDetailActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.NewsCommentAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsCommentBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;

import java.util.List;

public class NewsCommentFragment extends LazyLoadDataFragment implements MyNewsActivity.Refreshable, BaseClickAdapter.ItemClickListener{


    public static final String COMMENT_URL = UrlConfig.getApiUrl()+"api/comment/" ;

    //fragment实例化时的Bundle Key
    private static final String KEY_INIT_DATA = "init_data";
    /**
     * Bundle key whose value becomes a query parameter name in requestList.
     */
    private static final String KEY_REQUEST_LIMIT = "request_limit_tag";

    private NewsCommentAdapter adapter  ;

    /**
     * For example, "comments_to_me" adds comments_to_me=1 to every list request; null or empty
     * adds nothing.
     */
    private String requestLimitTag ;
    /**
     * Set on each click before markAsRead and openSource read it.
     */
    private int selectedPosition;

    public static NewsCommentFragment newInstance(boolean initData, String requestLimitTag){
        NewsCommentFragment fragment = new NewsCommentFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putBoolean(KEY_INIT_DATA, initData);
        bundle.putString(KEY_REQUEST_LIMIT, requestLimitTag) ;
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            requestLimitTag = getArguments().getString(KEY_REQUEST_LIMIT, null);
        }
    }


    /**
     * Kept across view destruction so the inflated list and its adapter are reused; onCreateView
     * inflates and sets up the adapter only the first time.
     */
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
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
        // Detaches the cached view from its old container so it can be returned again by a later
        // onCreateView.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initAdapter(){
        // Besides building the adapter, this also sets the host activity's title.
        getActivity().setTitle(R.string.comment_fragment_title);
        adapter = new NewsCommentAdapter(this);
        adapter.setItemClickListener(this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be stored first, and markAsRead must run before setItemReadState: it
        // checks the item's read flag, and flipping that flag first would skip the server request.
        selectedPosition = position;
        markAsRead();

        adapter.setItemReadState(true, selectedPosition);
        openSource() ;
    }

    private void handleResult(UpdateTypeEnum updateType, List<NewsCommentBO> data){
        // REFRESH replaces the adapter data and resets paging; LOAD_MORE appends.
        if(updateType == UpdateTypeEnum.REFRESH) {
            adapter.setData(data);
            resetPaging();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {
            adapter.addData(data);
        }
    }

    /**
     *
     * @param createTime 上次的最后记录创建时间
     */
    public void requestList(final UpdateTypeEnum updateType, String createTime) {
        // On an HTTP error, a refresh also stops the refresh indicator; a failed load-more leaves
        // the list as it was.
        final ListRequest<NewsCommentBO> listRequest = new ListRequest<>(COMMENT_URL, NewsCommentBO.class, null, new Response.Listener<List<NewsCommentBO>>() {
            @Override
            public void onResponse(List<NewsCommentBO> response) {
                handleResult(updateType, response);
            }
        }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                if (updateType == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });

        if(!TextUtils.isEmpty(requestLimitTag)){
            listRequest.addParam(requestLimitTag, "1");
        }
        // createTime comes from the adapter's last item and is sent as current_time, the cursor
        // for the next page.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            listRequest.addParam("current_time", createTime);
        }

        addRequest(listRequest);
    }

    @Override
    public void loadMore() {
        requestList(UpdateTypeEnum.LOAD_MORE, adapter.getLastItemTime());
    }

    @Override
    public void refresh() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * Issues the same request as refresh, without a time cursor.
     */
    @Override
    protected void refreshData() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }

    public void openUserInfo(long userId) {
        OthersInfoActivity.start(getActivity(), userId);
    }

    //根据source跳转
    private void openSource() {
        // An empty source only logs and returns; a source not listed below does nothing. Every
        // case passes the item's object id to the target screen.
        NewsCommentBO commentBO = adapter.getItem(selectedPosition);
        if(TextUtils.isEmpty(commentBO.getSource())){
            Logger.log("skip source is empty");
            return ;
        }
        switch (commentBO.getSource()) {
            case "topic":
                CommunityDetailActivity.start(getActivity(), commentBO.getObject_id());
                break;
            case "marketing"://二手市场
                MarketDetailActivity.start(getActivity(), commentBO.getObject_id());
                break;
            case "found"://失物招领
                FoundDetailActivity.startWithId(getActivity(), commentBO.getObject_id());
                break;
            case "action"://社团活动
                ClubActionDetailActivity.start(getActivity(), commentBO.getObject_id());
                break;
            case "article"://新闻
                ArticleActivity.startById(getActivity(), commentBO.getObject_id());
                break;
            case "question"://新生问答
                QuestionDetailActivity.startWithId(this, commentBO.getObject_id(), 0);
                break;
            case "lessons_info"://课程帖子
                CourseCompositionActivity.start(getActivity(), commentBO.getObject_id());
                break;
        }

    }

    /**
     * 标记消息已读
     */
    public void markAsRead() {
        NewsCommentBO commentBO = adapter.getItem(selectedPosition);
        // The request carries the item id and is_readed=1; the response is ignored and no error
        // listener is attached.
        if(!commentBO.is_readed()){//未读才会发送已读请求
            BeanRequest<StatusBO> updateRequest = new BeanRequest<>(Request.Method.PUT, COMMENT_URL, StatusBO.class, new Response.Listener<StatusBO>() {
                @Override
                public void onResponse(StatusBO response) {

                }
            }) ;
            updateRequest.addParam("id", String.valueOf(commentBO.getId()));
            updateRequest.addParam("is_readed", "1");
            addRequest(updateRequest  );
        }
    }

    @Override
    public void markAllRead() {
        // adapter is null until the view has been created, so a call before then has no effect.
        if(adapter != null){
            adapter.markAllRead();
        }
    }

}
