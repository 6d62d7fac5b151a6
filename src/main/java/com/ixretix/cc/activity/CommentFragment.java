/*
 * Lists, posts, votes on, copies, deletes and reports comments for the object named by the host
 * CommentActivity's request parameters. Views are built once and cached. The list loads when the
 * activity is created, on pull-down (replace) and on pull-up (append after the last item's created
 * time). Tapping a comment opens a menu whose actions either run here or go through the host
 * activity. Vote and delete results come back as EventBus events to the onEvent methods, so the
 * fragment stays registered from onCreate to onDestroy.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.CommentAdapter;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.ClubInfoOpenEvent;
import com.ixretix.cc.model.CommentResultEvent;
import com.ixretix.cc.model.CommentVoteEvent;
import com.ixretix.cc.ui.EnterLayout;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.views.RefreshLayout;
import com.rockerhieu.emojicon.emoji.Emojicon;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommentFragment extends BaseFragment {
    private View rootView;
    private CommentAdapter adapter;
    private EnterLayout enterLayout;

    @Bind(R.id.refresh_layout)
    RefreshLayout swipeRefreshLayout;
    @Bind(R.id.comment_list)
    ListView listView;
    @Bind(R.id.no_comment)
    View noComment;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    public static final String REPORT_URL = UrlConfig.getApiUrl() + "api/report/";
    private static final String COMMENT_URL = UrlConfig.getApiUrl() + "api/comment/";
    private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";
    /**
     * This array is static and shared by every instance; index 3 is rewritten to delete or report
     * on each tap, before the dialog reads the array.
     */
    private static final String[] menuItems = {"点赞", "回复", "复制内容", "举报"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and unregistered in onDestroy, so events posted while
        // the view is hidden still reach the onEvent handlers.
        EventBus.getDefault().register(this);  //注册事件
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once per fragment instance. Later calls return the cached
        // rootView, which onDestroyView detaches from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation starts a full refresh, including after recreation; the host's
        // getRequestParams is ready by then.
        loadComments(UpdateTypeEnum.REFRESH, null);  //刷新评论
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // enterLayout exists here because initViews ran in the first onCreateView.
        enterLayout.hideEmojiPanel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding here rather than in onDestroyView keeps the view fields valid while the cached
        // rootView may be reused.
        ButterKnife.unbind(this);
    }

    /**
     * EventBus handler that opens the profile of event.userId.
     */
    public void onEvent(ClubInfoOpenEvent event) {
        OthersInfoActivity.start(getActivity(), event.userId);  //打开他人信息界面
    }

    private void initViews() {
        // The input bar is attached to the content container, so rlContent must already be bound.
        enterLayout = new EnterLayout(getActivity(), (ViewGroup) rootView, rlContent);
        adapter = new CommentAdapter(getActivity());  //创建评论适配器

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);  //关闭越界滚动效果
        listView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDominant);  //设置进度动画的颜色
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  //设置监听器
            @Override
            public void onRefresh() {
                loadComments(UpdateTypeEnum.REFRESH, null);
            }
        });
        swipeRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {  //上拉加载更多
                // Pull-up passes the adapter's last created time, which loadComments sends as
                // current_time.
                loadComments(UpdateTypeEnum.LOAD_MORE, adapter.getLastCreatedTime());
            }
        });

        enterLayout.setSendListener(new EnterLayout.SendListener() {  //输入框的发送监听器
            @Override
            public void setReplyTarget(String content, Object target) {
                sendComment(content, target);  //点击发送按钮，发送评论
            }
        });
    }

    /**
     * Sends the host's source and object_id params, plus current_time only for LOAD_MORE. REFRESH
     * replaces the list and toggles the empty-state view, and LOAD_MORE appends. Both indicators
     * are cleared on success and on HTTP error, whichever gesture started the load.
     */
    protected void loadComments(final UpdateTypeEnum type, String currentTime) {  //加载评论
        ListRequest<CommentBO> request = new ListRequest<CommentBO>(
                COMMENT_URL,
                CommentBO.class,
                ((CommentActivity) getActivity()).getRequestParams(),  //参数
                new Response.Listener<List<CommentBO>>() {  //回应成功监听器
                    @Override
                    public void onResponse(List<CommentBO> response) {

                        switch (type) {
                            case REFRESH:
                                // The placeholder is hidden when comments arrive and shown when
                                // a refresh returns none.
                                if (response.size() > 0) {  //如果回应的评论列表大小不为0
                                    // The empty-state view changes only on REFRESH; LOAD_MORE
                                    // never touches it, even when it returns nothing.
                                    noComment.setVisibility(View.GONE);
                                } else {
                                    noComment.setVisibility(View.VISIBLE);
                                }
                                adapter.replaceComments(response);  //替换评论列表
                                break;

                            case LOAD_MORE:
                                adapter.addComments(response);  //增加评论列表
                                break;
                        }
                        // Both indicators are reset because the same callback serves pull-down and
                        // pull-up.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                    }
                },
                new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO errorBO) {
                        swipeRefreshLayout.setLoading(false);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
        if (type == UpdateTypeEnum.LOAD_MORE) {  //如果是上拉进行的刷新
            request.addParam("current_time", currentTime);  //参数2是当前时间
        }
        addRequest(request);  //将请求加入到队列
    }

    //评论项单击的回调
    @OnItemClick(R.id.comment_list)
    public void commentItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 点赞，回复，复制，删除
        final CommentBO comment = (CommentBO) adapter.getItem(position);  //根据点击的位置获取响应的评论对象
        // Menu indexes are fixed: 0 vote, 1 reply, 2 copy, and 3 delete for your own comment or
        // report for others'. comment.isMy picks both the label and, when selected, the action for
        // index 3.
        if (comment.isMy(getActivity())) {  //自身评论，可以删除操作
            menuItems[3] = "删除";
        } else {  //别人的评论，进行举报操作
            menuItems[3] = "举报";
        }
        new ListDialog.Builder(getActivity())  //构建一个列表对话框
                .setItems(menuItems)
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String item, int index) {
                        switch (index) {
                            case 0:  //点赞，发布一个点赞事件
                                // The vote is sent as an event. This fragment's
                                // onEvent(CommentVoteEvent) receives it, and so does any other
                                // registered subscriber of that type.
                                EventBus.getDefault().post(new CommentVoteEvent(position, comment.getId()));
                                break;

                            case 1:  //回复
                                // Marks the comment's author and id as the reply target, then
                                // opens the keyboard for typing.
                                enterLayout.setReplyTarget(comment.getCreater().getNick_name(),
                                        comment.getId());
                                enterLayout.showKeyboard();  //显示键盘
                                break;

                            case 2:  //复制到剪切板
                                Global.copyToClipboard(getActivity(), comment.getContent());
                                showFormattedMessage(R.string.copy_successfully);
                                break;

                            case 3:  //删除／举报，直接调用父活动的方法，不执行在当前fragment的操作
                                // Both paths require the host to be a CurrencyActivity. Deleting
                                // sends a DELETE for the comment id with a CommentResultEvent
                                // holding the tap position, which onEvent(CommentResultEvent)
                                // handles. Reporting posts to REPORT_URL through
                                // sendRequestWithLoading, with params built for type article and
                                // the comment id, and passes a literal success text.
                                if (comment.isMy(getActivity())) {
                                    ((CurrencyActivity) getActivity()).sendRequest(new RequestBO(
                                                    Request.Method.DELETE,
                                                    COMMENT_URL,
                                                    new CommentResultEvent(position),  //请求的结果
                                                    comment.getId()  //评论的id
                                            )
                                    );
                                } else {
                                    ((CurrencyActivity) getActivity()).sendRequestWithLoading(
                                            new RequestBO(Request.Method.POST, REPORT_URL,
                                                    "举报成功",
                                                    ((CurrencyActivity) getActivity()).buildRequestParams("article",
                                                            comment.getId())
                                            ),
                                            true
                                    );
                                }
                                break;
                        }
                    }
                }).create().show();
    }

    //删除评论结果的回调
    public void onEvent(CommentResultEvent event) {
        // event.response is filled in by whoever posts the event. The row at the tap-time position
        // is removed only on success.
        if (event.response.isSuccess()) {
            adapter.removeComment(event.position);  //从列表中移除该评论
        }
    }

    /**
     * objectId is the reply target from EnterLayout: when it is non-null it is sent as comment_to,
     * and when null only content and the host params are sent. Loading is shown through the host
     * and hidden on success or HTTP error. Success also reloads with REFRESH and clears the reply
     * target, so the next comment has none.
     */
    public void sendComment(String content, Object objectId) {  //发送评论
        ((CurrencyActivity) getActivity()).showLoading();  //显示加载
        BeanRequest<CommentBO> beanRequest =
                new BeanRequest<CommentBO>(Request.Method.POST,
                        COMMENT_URL,
                        CommentBO.class,
                        ((CommentActivity) getActivity()).getRequestParams(),
                        new Response.Listener<CommentBO>() {
                            @Override
                            public void onResponse(CommentBO response) {  //该评论的响应对象  回调
                                hideLoading();  //隐藏加载
                                showFormattedMessage(R.string.upload_comment_successfully);
                                loadComments(UpdateTypeEnum.REFRESH, null);  //刷新
                                enterLayout.clearReplyTarget();  //清除回复目标
                                enterLayout.hideEmojiPanel();
                            }
                        },
                        new UrlConfig.VolleyErrorListener(getActivity(), R.string.add_comment_failed) {
                            @Override
                            public void onHttpError(HttpErrorBO errorBO) {
                                hideLoading();
                            }
                        }
                );
        if (objectId != null) {
            beanRequest.addParam("comment_to", String.valueOf(objectId));
        }
        beanRequest.addParam("content", content);
        addRequest(beanRequest);  //添加请求
    }

    /**
     * Posts a vote with object_id set to the comment id and source fixed to comment. The row at
     * event.position is then updated with the returned VoteBO.
     */
    public void onEvent(final CommentVoteEvent event) {  //点赞事件的回调，发送点赞请求
        BeanRequest<VoteBO> request = new BeanRequest<VoteBO>(
                Request.Method.POST,
                VOTE_URL,
                VoteBO.class,
                new Response.Listener<VoteBO>() {
                    @Override
                    public void onResponse(VoteBO response) {
                        adapter.updateVote(event.position, response);  //更新该位置评论的点赞结果
                    }
                }
        );
        request.addParam("object_id", String.valueOf(event.commentId));
        request.addParam("source", "comment");
        addRequest(request);
    }

    //处理表情面板的删除操作
    public void deleteEmoji(View backspaceView) {
        // Called from CommentActivity's emoji backspace callback.
        enterLayout.deleteEmoji(backspaceView);
    }

    //选择表情
    public void insertEmoji(Emojicon emojicon) {
        // Called from CommentActivity's emoji click callback.
        enterLayout.inputEmoji(emojicon);
    }

    //当前表情面板是否显示，处理返回键的事件，关闭表情面板
    public boolean isPanelShown() {
        // Returns EnterLayout.handleBackPressed's result; CommentActivity finishes only when it is
        // false.
        return enterLayout.handleBackPressed();
    }
}
