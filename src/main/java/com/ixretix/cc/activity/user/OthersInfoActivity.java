/*
 * Shows another user's profile and lets the viewer hide or unhide that user's topics and marketing
 * posts. The user id and the send-message flag come from the launch intent or from saved state,
 * and the hosted fragment reads them through getOthersUserId and canSendMessage. The fragment
 * later pushes the two ignored flags in through setIgnoredFlags; until then both are false, so the
 * menu offers hiding. The menu choice, the confirm dialog and the request run in that order, and
 * only a successful response flips the matching flag.
 */
package com.ixretix.cc.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ActionPopupMenu;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * 好友信息查看界面
 */
public class OthersInfoActivity extends BaseActivity {

    private static final String ignoreUserUrl = UrlConfig.getApiUrl() + "api/ignore/ignore_user/";

    private long userId;
    private boolean hasSendMessage;
    private boolean marketingIgnored;
    private boolean topicIgnored;

    /**
     * Messaging defaults to allowed, but canSendMessage still refuses it when the id is the
     * viewer's own.
     */
    public static void start(Activity context, long userId) {
        startWithMessageFlag(context, userId, true);
    }

    /**
     * 创建朋友信息Activity
     *
     * @param hasSendMessage 是否有发送消息功能
     */
    public static void startWithMessageFlag(Activity context, long userId, boolean hasSendMessage) {
        Intent intent = new Intent(context, OthersInfoActivity.class);
        intent.putExtra("user_id_tag", userId);
        intent.putExtra("has_send_message_tag", hasSendMessage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        setDefaultBackIcon();
        initTitleView();
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing keys fall back to true for the message flag and 0 for the id, the same
            // defaults as the intent path.
            hasSendMessage = savedInstanceState.getBoolean("has_send_message_tag", true);
            userId = savedInstanceState.getLong("user_id_tag", 0);

        } else {
            this.userId = getIntent().getLongExtra("user_id_tag", 0);
            hasSendMessage = getIntent().getBooleanExtra("has_send_message_tag", true);

        }
    }

    /**
     * @return 是否可以给该用户发送消息
     */
    public boolean canSendMessage() {
        // Returns false for the viewer's own profile even when the flag is set; for example,
        // userId 42 with a UserPrefs id of 42 gives false.
        return hasSendMessage && userId != UserPrefs.getId(this);
    }

    /**
     * @return 获取朋友Id
     */
    public long getOthersUserId() {
        return userId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("user_id_tag", userId);
        outState.putBoolean("has_send_message_tag", hasSendMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_no_see:
                showIgnoreDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // The hide option appears only on other users' profiles.
        menu.findItem(R.id.action_no_see).setVisible(userId != UserPrefs.getId(this));
        return true;
    }

    public void showIgnoreDialog() {
        // 已屏蔽时用请求方法 3 取消屏蔽，否则用 1 屏蔽
        ActionPopupMenu ignoreMenu = new ActionPopupMenu(getToolbar(), this);
        ignoreMenu.addItem(R.drawable.ic_not_see, getString(topicIgnored ? R.string.see_topic : R.string.not_see_topic), new ActionPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View item) {
                // The handler reads topicIgnored when clicked, while the label was chosen when the
                // popup was built. With topicIgnored true it sends DELETE to unhide, otherwise
                // POST to hide.
                confirmIgnore(topicIgnored ? R.string.sure_see_topic_hint : R.string.sure_not_see_topic_hint, "topic", topicIgnored ? Request.Method.DELETE : Request.Method.POST);
            }
        }).addItem(R.drawable.ic_not_see, getString(marketingIgnored ? R.string.see_marketing : R.string.not_see_marketing), new ActionPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View item) {
                confirmIgnore(marketingIgnored ? R.string.sure_see_marketing_hint : R.string.sure_not_see_marketing_hint, "marketing", marketingIgnored ? Request.Method.DELETE : Request.Method.POST);
            }
        }).show();
    }

    /**
     * The request is sent only after the user confirms, so dismissing the dialog leaves both flags
     * as they were.
     */
    private void confirmIgnore(int stringId, final String source, final int method) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(this)
                .setMessage(stringId)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ignoreUser(source, method);
                    }
                })
                .create();
        dialog.show();
    }

    private void ignoreUser(final String source, final int method) {
        // Both directions go to the same URL and differ only in the method; the params name the
        // content kind and the target user.
        BeanRequest<StatusBO> request = new BeanRequest<StatusBO>(method, ignoreUserUrl, StatusBO.class, null, new Response.Listener<StatusBO>() {
            @Override
            public void onResponse(StatusBO statusBO) {
                showToast(statusBO.getContent());
                dismissLoading();
                // The source string selects which flag to flip, so the popup shows the opposite
                // label next time. An unknown source changes nothing.
                switch (source) {
                    case "topic":
                        topicIgnored = topicIgnored ? false : true;
                        break;
                    case "marketing":
                        marketingIgnored = marketingIgnored ? false : true;
                }
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO httpErrorBO) {
                // The loading indicator is dismissed on both success and error, and the error
                // toast is skipped when httpErrorBO is null.
                dismissLoading();
                if (httpErrorBO != null) {
                    showToast(httpErrorBO.getContent());
                }
            }
        });
        request.addParam("source", source);
        request.addParam("ignore_user", String.valueOf(userId));
        // The loading indicator is tied to this request before the request is queued.
        showLoadingForRequest(R.string.upload_hint, request);
        addRequest(request);
    }

    /**
     * The profile fragment calls this once the user info has loaded, so later menu labels and
     * methods reflect the server's state.
     */
    public void setIgnoredFlags(boolean marketingIgnored, boolean topicIgnored) {
        this.marketingIgnored = marketingIgnored;
        this.topicIgnored = topicIgnored;
    }

}
