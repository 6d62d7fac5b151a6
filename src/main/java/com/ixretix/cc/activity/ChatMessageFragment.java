/*
 * Shows a private-message conversation with one other user and lets the user reply, copy or revoke
 * messages. The view is inflated and wired once, then cached in rootView. onActivityCreated reads
 * the other user's id from the host activity, and onStart schedules a reload when the last
 * scheduled one is older than the refresh cycle. loadMessages is the one fetch path: refresh=true
 * replaces the adapter contents, while a swipe merges and sends the first item's created time.
 * Sending and revoking use the same message URL; a successful send reloads the list and a
 * successful revoke removes the row.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.ChatMessageAdapter;
import com.ixretix.cc.bean.ChatMessageBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.ui.EnterLayout;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.StatusRequest;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

/**
 * 私信列表
 */
public class ChatMessageFragment extends BaseFragment {
    /**
     * Shared by the list, send and revoke requests, and fixed at class load from UrlConfig's API
     * root.
     */
    public static final String MESSAGE_URL = UrlConfig.getApiUrl() + "api/message/";

    private String[] dialogItems;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private ChatMessageAdapter adapter;
    private EnterLayout enterLayout;
    /**
     * Set when a refresh is scheduled, not when it finishes; starting at 0 makes the first check
     * compare against the epoch.
     */
    private long lastRefreshTime = 0;  //上一次刷新的时间
    /**
     * Used as opposite_user when listing and as receiver when sending.
     */
    private long oppositeUserId;  //对话用户的id

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance; on later calls the cached rootView is
        // returned with its bindings, adapter and EnterLayout, so initViews does not run twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_message, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the host to be a ChatMessageActivity, or this cast throws. It runs before
        // onStart, so the id is set before refreshIfStale schedules the first load.
        oppositeUserId = ((ChatMessageActivity) getActivity()).getOppositeUserId();  //获取对方用户的id
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshIfStale();  //活动开始，进行刷新
    }

    @Override
    public void onStop() {
        super.onStop();
        // enterLayout exists here because initViews ran in the first onCreateView.
        enterLayout.hideEmojiPanel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached rootView from its old container so a later onCreateView can return
        // the same view; Android will not add a view that still has a parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }


    public void initViews() {
        enterLayout = new EnterLayout(getActivity(), (ViewGroup) rootView, swipeRefreshLayout);
        enterLayout.setHintResource(R.string.reply_chat_message_hint);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorDominant);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe passes refresh=false, so the response is merged instead of replacing the
                // list.
                loadMessages(false);
            }
        });

        adapter = new ChatMessageAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());  //动画
        recyclerView.setAdapter(adapter);

        enterLayout.setSendListener(new EnterLayout.SendListener() {
            @Override
            public void setReplyTarget(String content, Object target) {
                sendMessage(content);
            }
        });
    }

    //如果在刷新周期之外，刷新一下
    public void refreshIfStale() {
        long currentTime = System.currentTimeMillis();
        // The check is strictly greater than one cycle. If refresh_cycle were 60000 ms, an onStart
        // 30 s after the last scheduled load is skipped, and one 90 s later schedules a new load.
        if (currentTime - lastRefreshTime > getResources().getInteger(R.integer.refresh_cycle)) {  //当前时间 - 上一次刷新的时间 > 一个刷新周期
            // The Handler is created on the main thread in onStart, so 100 ms later the runnable
            // shows the spinner and starts a full reload on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadMessages(true);
                }
            }, 100);  //延时0.1秒后执行runnable
            // Set at scheduling time, so repeated onStart calls within the cycle, even before the
            // response arrives, do not queue another load.
            lastRefreshTime = currentTime;
        }
    }

    /**
     * Builds a list request for the current conversation and queues it with addRequest. On success
     * showMessages merges or replaces according to refresh; both success and HTTP error clear the
     * spinner.
     */
    public void loadMessages(final boolean refresh) {
        ListRequest<ChatMessageBO> listRequest =
                new ListRequest<ChatMessageBO>(
                        MESSAGE_URL,
                        ChatMessageBO.class,
                        null,  //参数
                        new Response.Listener<List<ChatMessageBO>>() {  //请求成功后的监听器
                            @Override
                            public void onResponse(List<ChatMessageBO> response) {
                                showMessages(response, refresh);
                                swipeRefreshLayout.setRefreshing(false);  //设置不刷新状态，也就是将刷新图像撤下
                            }
                        },
                        new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
                            @Override
                            public void onHttpError(HttpErrorBO errorBO) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                );
        // current_time, taken from the adapter's first item, is sent only by an incremental load
        // on a non-empty list. A refresh, or a swipe on an empty list, omits it.
        if (!refresh && adapter.getFirstId() != null) {
            listRequest.addParam("current_time", adapter.getFirstCreatedTime());
        }
        listRequest.addParam("opposite_user", String.valueOf(oppositeUserId));
        addRequest(listRequest);
    }

    private void showMessages(List<ChatMessageBO> messages, boolean refresh) {
        if (refresh) {
            adapter.resetItems(messages);
            // getItemCount is one past the last index, so this scrolls toward the end of the list.
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            adapter.setItems(messages);
            // Places position messages.size() at the top with no offset. With 20 returned
            // messages, the item at index 20 is shown first; that is the first row after the batch
            // if the adapter put the batch at the front.
            layoutManager.scrollToPositionWithOffset(messages.size(), 0);
        }
    }

    /**
     * Posts the text with receiver set to oppositeUserId. Failures are reported by
     * VolleyErrorListener with the upload-failed string, and the list is left as it was.
     */
    public void sendMessage(String msg) {  //调用网络请求发表私信
        BeanRequest<StatusBO> beanRequest =
                new BeanRequest<StatusBO>(Request.Method.POST,
                        MESSAGE_URL,
                        StatusBO.class,
                        null,  //参数
                        new Response.Listener<StatusBO>() {
                            @Override
                            public void onResponse(StatusBO response) {
                                // The emoji panel is hidden after any parsed response, but the list
                                // reloads only when the status is success.
                                enterLayout.hideEmojiPanel();
                                if (response.isSuccess()) {
                                    loadMessages(true);  //加载私信列表
                                }
                            }
                        },
                        new UrlConfig.VolleyErrorListener(getActivity(), R.string.upload_chat_message_failed)
                );
        beanRequest.addParam("content", msg);
        beanRequest.addParam("receiver", String.valueOf(oppositeUserId));
        addRequest(beanRequest);
    }

    public void deleteEmoji(View backspaceView) {
        enterLayout.deleteEmoji(backspaceView);
    }

    public void insertEmoji(Emojicon emojicon) {
        enterLayout.inputEmoji(emojicon);
    }

    public boolean isPanelShown() {
        return enterLayout.handleBackPressed();
    }

    public void openUserInfo(long userId) {
        OthersInfoActivity.startWithMessageFlag(getActivity(), userId, false);  //打开用户信息界面
    }

    public void copyContent(String content) {
        Global.copyToClipboard(getContext(), content);  //复制内容到剪切板
        showFormattedMessage(R.string.copy_successfully);
    }

    /**
     * The menu strings depend on who sent the message, but both arrays are handled by index: 0
     * copies the content, 1 starts a revoke behind a confirm dialog, and other indexes do nothing.
     */
    public void showItemMenu(final int position) {
        ChatMessageBO messageBO = adapter.getItem(position);
        if (messageBO.isOthers(getContext())) {  //如果是他人发的消息
            dialogItems = getResources().getStringArray(R.array.chat_message_other_dialog_list_string);  //获取字符串数组
        } else {
            dialogItems = getResources().getStringArray(R.array.chat_message_my_dialog_list_string);
        }
        new ListDialog.Builder(getContext()).setItems(dialogItems).setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int index) {
                switch (index) {
                    case 0:
                        copyContent(adapter.getItem(position).getContent());  //复制内容
                        break;
                    case 1:
                        confirmRevoke(position);  //撤回私信，需确认操作
                }
            }
        }).create().show();
    }

    private void confirmRevoke(final int position) {
        new ConfirmDialog.Builder(getContext())
                .setMessage(R.string.revoke_chat_message_hint)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteMessage(position);  //删除私信
                    }
                }).create().show();
    }

    /**
     * Shows a loading indicator, which either callback hides again. The request targets the id of
     * the message at position, and the row is removed only when the status reports success.
     */
    private void deleteMessage(final int position) {
        showLoading(R.string.upload_delete_chat_message_ing);  //显示进度条
        addRequest(new StatusRequest(
                MESSAGE_URL,
                adapter.getItem(position).getId(),
                new Response.Listener<StatusBO>() {
                    @Override
                    public void onResponse(StatusBO response) {  //请求成功
                        if (response.isSuccess()) {
                            // Removes by the position captured when the menu opened, not by id, so
                            // it relies on the list being unchanged since then.
                            adapter.removeItem(position);
                        }
                        hideLoading();  //隐藏进度条
                    }
                },
                new UrlConfig.VolleyErrorListener(getContext()) {
                    @Override
                    public void onHttpError(HttpErrorBO errorBO) {
                        hideLoading();
                    }
                }
        ));
    }
}
