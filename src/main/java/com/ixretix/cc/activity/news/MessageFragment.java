/*
 * Shows recent private-message conversations under a header with shortcuts and unread markers for
 * votes and comments. The unread counts come from a NewsUnreadBO read from the arguments in
 * onCreate. setupAdapter, called once from onCreateView, creates the MessageAdapter and a header
 * that reflects those counts. Pages come from the recent-message API: refresh replaces the list,
 * and loadMore appends using the adapter's last update time. Tapping a row marks it read and opens
 * a chat with the other user, and a long press offers a menu that deletes the conversation. The
 * hosting activity calls hideUnreadTips after clearing unread state on the server.
 */
package com.ixretix.cc.activity.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseHeaderAdapter;
import com.ixretix.cc.adapter.MessageAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsRecentMessageBO;
import com.ixretix.cc.bean.NewsUnreadBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.StatusRequest;

import java.util.List;

/**
 * describe: 私信列表界面
 */
public class MessageFragment extends LazyLoadDataFragment implements
        BaseHeaderAdapter.HeaderItemClickListener, BaseHeaderAdapter.HeaderItemLongClickListener {
    public static final String recentMessageUrl = UrlConfig.getApiUrl() + "api/recent_message/";
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    private NewsUnreadBO unreadInfo;
    private MessageAdapter adapter;
    private View rootView;
    private MessageHeaderHolder headerHolder;
    private int selectedPosition;
    private String[] dialogItems;

    /**
     * init_data is always true here, and the unread info is stored beside it so both are restored
     * with the arguments.
     */
    public static MessageFragment newInstance(NewsUnreadBO unreadInfo) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        args.putParcelable("news_unread_bo_tag", unreadInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unreadInfo = getArguments().getParcelable("news_unread_bo_tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and the adapter built only once. Binding again on every call
        // restores recyclerView after onDestroyView's unbind has cleared it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        ButterKnife.bind(this, rootView);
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
        // Detaching the kept root from its parent lets the next onCreateView return it to a new
        // container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setupAdapter() {
        adapter = new MessageAdapter(this);
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
        super.setupList(adapter);
        updateHeader();
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedPosition is set first because markAsRead and openChat both read it. markAsRead
        // runs before updateReadState, so it still sees the item's earlier read flag when it
        // decides whether to send the PUT.
        selectedPosition = position;
        markAsRead();
        adapter.updateReadState(true, selectedPosition);
        openChat();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        showItemMenu(position);
        // Returning true marks the long press as handled.
        return true;
    }

    private void onMessagesLoaded(UpdateTypeEnum updateType, List<NewsRecentMessageBO> messages) {
        // A refresh replaces the items and resets paging, a load-more appends, and any other
        // update type is ignored.
        if (updateType == UpdateTypeEnum.REFRESH) {
            adapter.setItems(messages);
            resetPaging();
        } else if (updateType == UpdateTypeEnum.LOAD_MORE) {
            adapter.addItems(messages);
        }
    }

    private void updateHeader() {
        // The header holder is created once, and later calls only update the tips. The hasHeader
        // check keeps a second header view from being set on the adapter.
        if (headerHolder == null) {
            headerHolder = new MessageHeaderHolder(this, getActivity().getLayoutInflater()
                    .inflate(R.layout.header_message_fragment, getRecyclerView(), false));
            if (!adapter.hasHeader()) {
                adapter.setHeaderView(headerHolder.getHeaderView());
            }
        }
        // unreadInfo must already be set from the arguments. A tip shows when its count is above
        // zero: for example, 3 unread votes and 0 unread comments show only the vote tip.
        headerHolder.updateUnreadTips(unreadInfo.getUnread_votes_count() > 0, unreadInfo.getUnread_comments_count() > 0);
    }

    public void loadMessages(final UpdateTypeEnum updateType, String current_time) {
        ListRequest request = new ListRequest<>(recentMessageUrl, NewsRecentMessageBO.class, null,
                new Response.Listener<List<NewsRecentMessageBO>>() {
                    @Override
                    public void onResponse(List<NewsRecentMessageBO> messages) {
                        onMessagesLoaded(updateType, messages);
                    }
                }, new UrlConfig.VolleyErrorListener(getActivity(), R.string.refresh_list_failed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                if (updateType == UpdateTypeEnum.REFRESH) {
                    stopRefreshing();
                }
            }
        });
        // Only a load-more carries current_time, which is the adapter's last update time. A
        // refresh requests the bare URL.
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            request.addParam("current_time", current_time);
        }
        addRequest(request);
    }

    @Override
    public void loadMore() {
        loadMessages(UpdateTypeEnum.LOAD_MORE, adapter.getLastUpdateTime());
    }

    @Override
    public void refresh() {
        loadMessages(UpdateTypeEnum.REFRESH, null);
    }

    @Override
    protected void refreshData() {
        loadMessages(UpdateTypeEnum.REFRESH, null);
    }

    private void openChat() {
        ChatMessageActivity.startWithUser(getActivity(), adapter.getItem(selectedPosition).getOpposite_user());
    }

    public void markAsRead() {
        NewsRecentMessageBO message = adapter.getItem(selectedPosition);
        // Only unread items send the PUT, with the item id and is_readed set to "1". The empty
        // listener ignores the response, so the read state set locally in onItemClick stays as it
        // is.
        if (message.is_readed() == false) {
            BeanRequest request = new BeanRequest<>(Request.Method.PUT, recentMessageUrl, StatusBO.class,
                    new Response.Listener<StatusBO>() {
                        @Override
                        public void onResponse(StatusBO status) {
                        }
                    });
            request.addParam("id", String.valueOf(message.getId()));
            request.addParam("is_readed", "1");
            addRequest(request);
        }
    }

    public void hideUnreadTips() {
        headerHolder.updateUnreadTips(false, false);
    }

    private void showItemMenu(final int position) {
        // The menu strings are loaded once and reused for later long presses.
        if (dialogItems == null) {
            dialogItems = getResources().getStringArray(R.array.recent_message_dialog_list_string);
        }
        ListDialog dialog = new ListDialog.Builder(getContext())
                .setItems(dialogItems)
                .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String text, int which) {
                        // The chosen index is not checked: any entry deletes the conversation at
                        // the long-pressed position.
                        deleteMessage(position);
                    }
                })
                .create();
        dialog.show();

    }

    private void deleteMessage(final int position) {
        // showLoading is paired with hideLoading on both success and HTTP error. The row is
        // removed locally only when the status reports success, at the position captured when the
        // menu opened.
        showLoading(R.string.upload_delete_ing);
        StatusRequest request = new StatusRequest(recentMessageUrl, adapter.getItem(position).getId(),
                new Response.Listener<StatusBO>() {
                    @Override
                    public void onResponse(StatusBO status) {
                        if (status.isSuccess()) {
                            adapter.removeItem(position);
                        }
                        hideLoading();
                    }
                }, new UrlConfig.VolleyErrorListener(getContext()) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                hideLoading();
            }
        });
        addRequest(request);
    }

    public void openUserProfile(long userId) {
        OthersInfoActivity.start(getActivity(), userId);
    }

}
