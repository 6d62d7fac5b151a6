/*
 * Lists recent private-message conversations, with the same refresh and time-cursor paging as the
 * comment list. A tap marks the conversation read on the server if needed, updates it locally and
 * opens a chat with the other user. A long press opens a list dialog; choosing any entry deletes
 * that conversation via StatusRequest, and it is removed from the adapter when the server reports
 * success.
 */
package com.ixretix.cc.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.NewsRecentMessageAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsRecentMessageBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.StatusRequest;

import java.util.List;

public class NewsRecentMessageFragment extends LazyLoadDataFragment implements MyNewsActivity.Refreshable,
        BaseClickAdapter.ItemClickListener, BaseClickAdapter.ItemLongClickListener{

    public static final String RECENT_MESSAGE_URL = UrlConfig.getApiUrl() + "api/recent_message/";

    //fragment实例化时的Bundle Key
    private static final String KEY_INIT_DATA = "init_data";
    private static final String KEY_REQUEST_LIMIT = "request_limit_tag";

    private NewsRecentMessageAdapter adapter  ;

    /**
     * MyNewsActivity passes null, so no filter parameter is added to list requests.
     */
    private String requestLimitTag ;

    public static NewsRecentMessageFragment newInstance(boolean initData, String requestLimitTag){
        NewsRecentMessageFragment fragment = new NewsRecentMessageFragment() ;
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
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the same root view is reused across view
        // recreation.
        ButterKnife.unbind(this);
    }

    private void initAdapter(){
        adapter = new NewsRecentMessageAdapter(this);
        adapter.setItemClickListener((BaseClickAdapter.ItemClickListener) this);
        adapter.setItemLongClickListener((BaseClickAdapter.ItemLongClickListener) this);
        super.setupList(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedPosition must be set before markAsRead and openChat, which both read it;
        // markAsRead also runs before the local read flag is flipped.
        selectedPosition = position;
        markAsRead();

        adapter.setItemReadState(true, selectedPosition);
        openChat() ;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning true consumes the long press so it is not handled as a click as well.
        showDeleteDialog(position) ;
        return true;
    }

    private void handleResult(UpdateTypeEnum updateType, List<NewsRecentMessageBO> data){
        // REFRESH replaces the data and resets paging; LOAD_MORE appends.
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
        final ListRequest<NewsRecentMessageBO> listRequest = new ListRequest<>(RECENT_MESSAGE_URL, NewsRecentMessageBO.class, null, new Response.Listener<List<NewsRecentMessageBO>>() {
            @Override
            public void onResponse(List<NewsRecentMessageBO> response) {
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

        // Adds requestLimitTag=1 only when a tag is set.
        if(!TextUtils.isEmpty(requestLimitTag)){
            listRequest.addParam(requestLimitTag, "1");
        }
        if (updateType == UpdateTypeEnum.LOAD_MORE) {
            // Sends the last shown item's time as the cursor for the next page.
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

    @Override
    protected void refreshData() {
        requestList(UpdateTypeEnum.REFRESH, null);
    }


    /**
     * Shared by onItemClick, markAsRead and openChat.
     */
    private int selectedPosition;

    private void openChat() {
        // Opens the chat with the item's opposite user.
        ChatMessageActivity.startWithUser(getActivity(), adapter.getItem(selectedPosition).getOpposite_user());
    }

    /**
     * 标记消息已读
     */
    public void markAsRead() {
        NewsRecentMessageBO recentMessageBO = adapter.getItem(selectedPosition);
        // Only unread conversations trigger the PUT with id and is_readed=1; its response is
        // ignored.
        if(!recentMessageBO.is_readed()){//未读才会发送已读请求
            BeanRequest<StatusBO> updateRequest = new BeanRequest<>(Request.Method.PUT, RECENT_MESSAGE_URL, StatusBO.class, new Response.Listener<StatusBO>() {
                @Override
                public void onResponse(StatusBO response) {

                }
            }) ;
            updateRequest.addParam("id", String.valueOf(recentMessageBO.getId()));
            updateRequest.addParam("is_readed", "1");
            addRequest(updateRequest  );
        }
    }

    @Override
    public void markAllRead() {
        if(adapter != null){
            adapter.markAllRead();
        }
    }


    /**
     * Loaded from resources on the first long press and reused afterwards.
     */
    private String[] dialogItems ;

    private void showDeleteDialog(final int position) {
        if (dialogItems == null) {
            dialogItems = getResources().getStringArray(R.array.recent_message_dialog_list_string);
        }
        // Whichever entry is chosen, the delete runs for the long-pressed position; the chosen
        // item and its index are not used.
        ListDialog dialog = new ListDialog.Builder(getContext()).setItems(dialogItems).setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position1) {
                deleteMessage(position);
            }
        }).create();
        dialog.show();
    }

    private void deleteMessage(final int position) {
        showLoading(R.string.upload_delete_ing);
        // The item id is read when the request is built, while position is used again on success
        // to remove the row.
        StatusRequest request = new StatusRequest(RECENT_MESSAGE_URL, adapter.getItem(position).getId(), new Response.Listener<StatusBO>() {
            @Override
            public void onResponse(StatusBO response) {
                // The row is removed only when the response reports success; the loading indicator
                // is hidden on success, on failure and on HTTP error.
                if (response.isSuccess()) {
                    adapter.removeItem(position);
                }
                hideLoading();
            }
        }, new UrlConfig.VolleyErrorListener(getContext()) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                hideLoading();
            }
        });

        addRequest(request);
    }

    /**
     * Opens the profile screen of the given user id.
     */
    public void openUserInfo(long userId) {
        OthersInfoActivity.start(getActivity(), userId);
    }
}
