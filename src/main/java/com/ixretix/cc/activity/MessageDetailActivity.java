/*
 * Forms the abstract base for a message detail screen: the message is a list header, and a paged
 * comment list follows below it. Subclasses supply the header view, the request parameters that
 * identify the message, loadMessage and the source type. setContentView builds the list and its
 * headers before binding, so the overridden findViewById can reach header views. setupRefresh must
 * run before onStart and before any comment load, because it creates enterLayout and
 * commentAdapter. Closing returns result 2001 with the message, and deletion returns 4001.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.event.AttentionChangedEvent;
import com.ixretix.cc.event.CommentListEvent;
import com.ixretix.cc.model.CommentResultEvent;
import com.ixretix.cc.event.DeleteResultEvent;
import com.ixretix.cc.event.LikeCommentEvent;
import com.ixretix.cc.event.RefreshEvent;
import com.ixretix.cc.event.ShowUserEvent;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.adapter.CommentAdapter;
import com.ixretix.cc.bean.BaseMessageBO;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.CommentCountBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.EnterLayout;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.OptionDialog;
import com.ixretix.cc.ui.PopupActionMenu;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.MenuColorHelper;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.views.RefreshLayout;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Map;

/**
 *
 * 通用信息详情界面
 */
public abstract class MessageDetailActivity extends BaseMessageDetailActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Package-private, so subclasses in this package can post to the same comment endpoint.
     */
    static final String COMMENT_API_URL = ApiConfig.getBaseUrl() + "api/comment/";
    private static final String VOTE_API_URL = ApiConfig.getBaseUrl() + "api/vote/";
    private static final String ATTENTION_API_URL = ApiConfig.getBaseUrl() + "api/attention/";
    /**
     * This array is shared by every instance. showItemMenu rewrites the fourth entry to either
     * delete or report before each dialog is shown.
     */
    private static final String[] menuItems = {"点赞", "回复", "复制内容", "举报"};
    @Bind(R.id.comments_header_txv_counts)
    TextView commentCountsTv;
    @Bind(R.id.message_detail_view)
    View detailView;
    private ListView listView;

    CommentAdapter commentAdapter;
    BaseMessageBO message;

    @Bind(R.id.cc_message_imgv_multi)
    TableLayout imageMulti;
    @Bind(R.id.cc_item_controlbar)
    ItemBottomControl itemControlBar;

    /**
     * Read from the intent only on first creation. Once true, every onStart opens the input box.
     */
    private boolean commentRequested = false;  //如果启动该界面，则显示评论编辑框

    private View noCommentView;

    EnterLayout enterLayout;

    @Bind(R.id.mask_view)
    View mMaskView;

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.cc_message_rlyt_student_header)
    ItemStudentHeader studentHeader;

    /*初始数据加载的标志位置，避免多次加载数据*/
    private boolean initDataFlag = false;
    /**
     * Zero means no load has happened yet; refreshIfStale also uses it to detect the first load.
     */
    private long lastRefreshTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a restore, the saved flag wins over the intent and commentRequested stays false.
        if(savedInstanceState != null) {
            initDataFlag = savedInstanceState.getBoolean("init_data_tag", false);  //初始化是，赋值在此
        } else {
            commentRequested = getIntent().getBooleanExtra("comment", false);
            initDataFlag = getIntent().getBooleanExtra("init_data_tag", false);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The list and its headers must exist before binding. The bind calls findViewById, which
        // searches inside listView, where the header views live.
        initListView();
        ButterKnife.bind(this);
    }

    @Override
    public View findViewById(int id) {
        // Header views added to the list are found first; any other id falls back to the normal
        // activity lookup.
        View view = listView.findViewById(id);
        return view == null ? super.findViewById(id) : view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(commentRequested) {
            enterLayout.showInput();  //显示评论框
        }

        // If the data was not marked as loaded but a message is already set, it is bound and
        // comments are fetched at once. Otherwise the time-based reload via loadMessage decides.
        if(!initDataFlag && message != null) {
            reloadData();
        } else {
            refreshIfStale();
        }
    }

    /*定时刷新数据*/
    public void refreshIfStale() {
        long nowTime = System.currentTimeMillis();
        // refresh_cycle is an integer resource in milliseconds. For example, with 60000 and a last
        // refresh 30000 ms ago, nothing reloads.
        long theTime = getResources().getInteger(R.integer.refresh_cycle);
        if(nowTime - lastRefreshTime > theTime) {
            // On the first load only, the list stays hidden and input stays disabled until
            // showContent runs.
            if(lastRefreshTime == 0) {  //首次加载前先隐藏列表
                listView.setVisibility(View.INVISIBLE);
                enterLayout.setInputEnabled(false);
            }
            // loadMessage runs 100 ms later on the main thread. lastRefreshTime is set
            // immediately, so another onStart within the cycle queues nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMessage();
                }

            }, 100);  //延迟100毫秒加载
            lastRefreshTime = nowTime;
        }
    }

    public void reloadData() {  //在生命周期中加载数据
        bindMessage();
        loadComments(UpdateTypeEnum.REFRESH, null);
    }

    /**
     * Undoes the first-load hiding and stops the swipe spinner.
     */
    public void showContent() {
        listView.setVisibility(View.VISIBLE);
        //使表情编辑可用
        enterLayout.setInputEnabled(true);
        refreshLayout.setRefreshing(false);
    }

    public void refreshComments() {
        loadComments(UpdateTypeEnum.REFRESH, null);  //根据消息的ID加载评论数据
    }

    /**
     * Used by the error listener; it always restarts from the first page, even if a load-more
     * failed.
     */
    public void retryLoad() {
        loadComments(UpdateTypeEnum.REFRESH, null);
    }

    public void loadMoreComments() {
        // The time of the last shown comment is the paging cursor.
        loadComments(UpdateTypeEnum.LOAD_MORE, commentAdapter.getLastCommentTime());
    }

    public void setMessage(BaseMessageBO messageBO) {
        message = messageBO;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("init_data_tag", initDataFlag);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Headers are added in order: message header, comments header, then the no-comment
     * placeholder. With all three present the header count is 3, which applyComments relies on.
     */
    public void initListView() {
        // Uses the super lookup because the overridden findViewById dereferences listView, which
        // is still null here.
        listView = (ListView) super.findViewById(R.id.message_detail_list);
        listView.addHeaderView(createHeaderView(listView));
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);  // 去掉顶部水波纹
        listView.addHeaderView(createCommentsHeader(listView));  //评论头
        noCommentView = createNoCommentView(listView);
        listView.addHeaderView(noCommentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //header view count
                int headerCount = listView.getHeaderViewsCount();
                // Taps on header rows are ignored.
                if(position < headerCount) {
                    return;
                }
                // List positions include the headers. For example, with 3 headers, tapping
                // position 4 opens the menu for comment index 1.
                showItemMenu(position - headerCount);
            }
        });
    }

    /**
     * Swipe refresh reloads the first page, and the load listener fetches the next page.
     */
    public void setupRefresh() {  //创建界面揉和进行初始化
        enterLayout = new EnterLayout(this, (ViewGroup) detailView);
        commentAdapter = new CommentAdapter(this);
        listView.setAdapter(commentAdapter);  //添加评论适配器
        refreshLayout.setColorSchemeResources(R.color.colorDominant);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               public void onRefresh() {
                                                   refreshComments();
                                               }
                                           }
        );
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            public void onLoad() {
                loadMoreComments();
            }
        });
    }

    //属性与控件绑定，将bean数据传递给Adapter
    public void bindMessage() {
        // A null comment count is shown as 0.
        commentCountsTv.setText(String.format(getString(R.string.comment_count), message.getComments_count()!=null?message.getComments_count():0));
        studentHeader.showHeader(message, this);
        itemControlBar.updateControls(message);

        // imageMulti is an optional binding, so images are added only when the layout has the
        // table.
        if(imageMulti != null) {
            Global.showImages(this, message.getImage_list(), imageMulti);  //动态添加图片
        }
        showContent();
        // Triggers onPrepareOptionsMenu so the attention icon matches the message.
        invalidateOptionsMenu();
    }

    public void loadComments(UpdateTypeEnum updateType, String refreshTime) {
        // Sends the subclass parameters plus paging=1, and current_time as the cursor when loading
        // more.
        ApiRequest<CommentCountBO> request = new ApiRequest<>(COMMENT_API_URL,
                CommentCountBO.class, getRequestParams(),
                new Response.Listener<CommentCountBO>() {  //监听成功，并将数据应用到界面
                    @Override
                    public void onResponse(CommentCountBO response) {
                        // Responses are applied with no check on whether the activity is
                        // finishing.
                        applyComments(updateType, response);
                    }
                }, new ApiErrorListener(this) {
            @Override
            public void retry() {
                retryLoad();
            }
        });

        if(updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", refreshTime);
        }
        request.addParam("paging", "1");
        enqueueRequest(request);
    }

    public void applyComments(UpdateTypeEnum updateType, CommentCountBO commentList) {
        /*如果没有评论则显示没有评论的图标*/
        if(commentAdapter.getCount() == 0 && (commentList.getComments().size() > 0)) {
            // Drops the placeholder when the list is empty and the new page brings comments.
            listView.removeHeaderView(noCommentView);
        }
        switch (updateType) {
            case REFRESH:
                commentAdapter.setComments(commentList.getComments());
                break;
            case LOAD_MORE:
                commentAdapter.addComments(commentList.getComments());
                break;
        }
        // Restores the placeholder when the list ends up empty and fewer than 3 headers are
        // attached. For example, a refresh that returns nothing after comments were shown leaves 2
        // headers, so the placeholder is added back.
        if(commentAdapter.getCount() == 0 && listView.getHeaderViewsCount() < 3) {
            listView.addHeaderView(noCommentView);
        }

        // update number of comments if it has change
        if(null != message && (message.getComments_count() == null || !message.getComments_count().equals(commentList.getCount()))) {
            // When the server total differs from the message's count, the count is updated and the
            // whole header is rebound, which also calls showContent.
            message.setComments_count(commentList.getCount());
            bindMessage();
        }
    }

    /**
     * The fourth label depends on whether the comment belongs to the current user. The dialog
     * callback reads that label back to choose between deleting and reporting.
     */
    final void showItemMenu(final int position) {  //列表每一条都显示ITem对话框其菜单
        final CommentBO comment = (CommentBO) commentAdapter.getItem(position);
        if(comment.isMy(this)) {
            menuItems[3] = "删除";
        } else {
            menuItems[3] = "举报";
        }
        new OptionDialog.ListDialogBuilder(this).setItems(menuItems)
                .setOnItemOptionListener(new OnItemOptionListener() {
                    public void onConfirmed(OptionDialog dialog, int which) {
                        switch (which) {
                            case 0:  //like
                                likeComment(position, comment.getId());
                                break;
                            case 1:  //replay
                                enterLayout.replyTo(comment);
                                break;
                            case 2:  //复制
                                Global.copyToClipboard(comment.getContent(), R.string.copy_to_clipboard_successfully, MessageDetailActivity.this);
                                break;
                            case 3: // report
                                // Own comments are deleted in place, while others open the report
                                // screen with the comment id and "comment" as the source.
                                if("删除".equals(menuItems[3])) {
                                    deleteComment(comment.getId());
                                    return;
                                }
                                ReportActivity.start(MessageDetailActivity.this, String.valueOf(comment.getId()), "comment");
                                break;
                        }
                    }

                    public void onCancelled(OptionDialog dialog) {
                    }
                }).create().show();
    }

    public void onEvent(CommentResultEvent e) {  //成功后重新刷新评论数据
        // A successful comment result reloads the first page so the new comment appears in server
        // order.
        if(e.response.isSuccess()) {
            loadComments(UpdateTypeEnum.REFRESH, null);
        }
    }

    public void onEvent(CommentListEvent e) {
        applyComments(e.updateType, e.bo);
    }

    /**
     * Shows progress and posts the text with the message parameters. On success the comment is
     * appended and scrolled to, and the local count goes up by one.
     */
    public void postComment(String text, Object replyId) {  //发布一条评论
        showProgress();
        ApiRequest<CommentBO> apiRequest = new ApiRequest<>(Request.Method.POST,
                COMMENT_API_URL,
                CommentBO.class, getRequestParams(),
                new Response.Listener<CommentBO>() {
                    public void onResponse(CommentBO response) {
                        commentAdapter.addComment(response);
                        // The new comment is appended last; adding the header count scrolls to it.
                        int position = commentAdapter.getCount() - 1;
                        // For example, with 3 headers and 5 comments, the selection is 4 + 3 = 7.
                        listView.setSelection(position + listView.getHeaderViewsCount());

                        message.setComments_count(message.getComments_count() + 1);

                        itemControlBar.updateControls(message);
                        invalidateOptionsMenu();
                    }
                }, new ApiErrorListener(this) {
            @Override
            public void retry() {
                postComment(text, replyId);
            }
        });

        // replyId is optional; when present it is sent as comment_to in string form.
        if(replyId != null) {
            apiRequest.addParam("comment_to", String.valueOf(replyId));
        }
        apiRequest.addParam("content", text);  //设置参数
        enqueueRequest(apiRequest);
    }

    /**
     * Parameters that identify the message. They are sent with comment loads, new comments, votes
     * and attention toggles.
     */
    public abstract Map<String, String> getRequestParams();

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        enterLayout.onBackspace(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        enterLayout.insertEmojicon(emojicon);
    }

    // 点击返回按钮的处理
    @Override
    public void onBackPressed() {
        // Back is offered to the input layout first, for example to close the emoji panel. Only an
        // unconsumed press finishes with the result.
        if(!enterLayout.consumeBackPressed()) {  // 如果所有的表情界面已经取症，则直接返回
            finishWithResult();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes with the result and returns without passing the item to super.
            case android.R.id.home:
                finishWithResult();
                return true;
            case R.id.collection:
                // Toggles attention on the message. The outcome comes back as an
                // AttentionChangedEvent, handled further down.
                RequestBO requestBO = new RequestBO(Request.Method.POST,
                        ATTENTION_API_URL, new AttentionChangedEvent(), getRequestParams());
                sendEventRequest(requestBO, true);
                break;
            case R.id.action_menu:
                if(message != null) {
                    showOptionsMenu();
                }
                break;
        }
        // Every case except home also passes the item to super.
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(AttentionChangedEvent e) {
        // A selected result means the message is now followed; the local flag is updated to match
        // the server.
        if(e.result.isSelected()) {
            showSnackbar(R.string.attention_successfully);  // attention success message snackbar.
        } else {
            showSnackbar(R.string.un_attention_successfully);
        }
        if(message != null) {
            message.setIs_attention(e.result.isSelected());
        }

        invalidateOptionsMenu(); // 刷新表头
    }

    /**
     * The popup always offers copy. It adds delete for the user's own message and report
     * otherwise, and uses the mask view as an overlay.
     */
    private void showOptionsMenu() {  //显示覆盖标题的对话框
        PopupActionMenu actionMenu = new PopupActionMenu(getToolbar(), this)
                .setMaskView(mMaskView)
                .addItem(R.drawable.ic_th_copy_icon, "复制", new PopupActionMenu.OnItemClickedListener() {  //复制
                    @Override
                    public void onItemClicked(View view) {
                        Global.copyToClipboard(message.getContent(), R.string.copy_to_clipboard, MessageDetailActivity.this);
                    }
                });
        if(message.isMy(this)) {
            actionMenu.addItem(R.drawable.ic_menu_delete_icon, "删除", new PopupActionMenu.OnItemClickedListener() {
                @Override
                public void onItemClicked(View view) {
                    deleteMsg(message.getId(), getSourceType());  //删除消息 来源是论坛或者篮球
                }
            });
        } else {
            actionMenu.addItem(R.drawable.ic_th_report_icon, "举报", new PopupActionMenu.OnItemClickedListener() {
                @Override
                public void onItemClicked(View view) {
                    String contentTag = String.valueOf(message.getId());
                    ReportActivity.start(MessageDetailActivity.this, contentTag, getSourceType());
                }
            });
        }
        actionMenu.show();
    }

    // 删除成功则关闭界面
    public void onEvent(DeleteResultEvent e) {
        // After a successful delete, code 4001 tells the caller to remove the item.
        if(e.result.isSuccess()) {
            setResult(4001, null);
            finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A null message leaves the menu icon unchanged.
        if(message != null && message.is_attention()) {
            menu.findItem(R.id.collection).setIcon(R.drawable.icon_font_guanzhu_pressed);
        } else if(message != null && !message.is_attention()) {
            menu.findItem(R.id.collection).setIcon(R.drawable.icon_font_guanzhu);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_detail, menu);
        MenuColorHelper.tintMenu(this, menu, R.color.colorDominant);
        return true;
    }

    /**
     * Returns the possibly edited message with code 2001, so the caller can refresh its row.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("messageBO", message);
        setResult(2001, intent);
        finish();
    }

    /**
     * Votes on the message itself with the same parameters, then updates the vote flag, the count
     * and the control bar from the response.
     */
    public void onEvent(VoteEvent e) {
        ApiRequest<VoteBO> request = new ApiRequest<>(Request.Method.POST, VOTE_API_URL, VoteBO.class, getRequestParams(), new Response.Listener<VoteBO>() {
            @Override
            public void onResponse(VoteBO response) {
                message.setIs_vote(response.isSelected());
                message.setVotes_count(response.getCount());
                itemControlBar.updateControls(message);
            }
        }, null);
        enqueueRequest(request);
    }

    public void onEvent(RefreshEvent e) {
        enterLayout.showInput();
    }

    public void onEvent(ShowUserEvent e) {
        OthersInfoActivity.start(MessageDetailActivity.this, e.userId);
    }

    /**
     * Likes a single comment, identified by object_id plus the source "comment". The item at the
     * event position takes the server's count and flag.
     */
    public void onEvent(LikeCommentEvent e) {
        ApiRequest<VoteBO> request = new ApiRequest<>(Request.Method.POST,
                VOTE_API_URL,
                VoteBO.class, new Response.Listener<VoteBO>() {
            @Override
            public void onResponse(VoteBO response) {
                ((CommentBO) commentAdapter.getItem(e.position)).setVotes_count(response.getCount());
                ((CommentBO) commentAdapter.getItem(e.position)).setIs_vote(response.isSelected());
                // Redraws the comment list so the updated count and flag appear.
                commentAdapter.notifyDataSetChanged();
            }
        });
        request.addParam("object_id", String.valueOf(e.commentId));
        request.addParam("source", "comment");
        enqueueRequest(request);
    }

    public View createCommentsHeader(ViewGroup parent) {
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // parameters.
        return getLayoutInflater().inflate(R.layout.include_comments_header, parent, false);
    }

    public View createNoCommentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.view_no_comment, parent, false);
    }

    /**
     * The subclass builds the message header; it is added first among the list headers.
     */
    public abstract View createHeaderView(ViewGroup parent);

    /**
     * Called after a short delay when the data is stale. It is expected to fetch the message and
     * then bind it.
     */
    public abstract void loadMessage();

    /**
     * Passed as the source when deleting or reporting the message.
     */
    public abstract String getSourceType();
}
