/*
 * Chat screen with one other user, whose chat content lives in ChatMessageFragment; the activity
 * handles the title, emoji callbacks, back handling and whether messages from that user are
 * ignored. The other user comes either as a full UserBO or as an id, from saved state or the
 * launching intent. When only an id is known, the user is fetched from the server before initViews
 * runs. initViews then loads the ignore status, which drives the message_ignore icon and the
 * wording of the more menu, and a confirmed menu choice flips that status on the server.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.ui.ActionPopupMenu;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class ChatMessageActivity extends BaseActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String ignoreUserUrl = UrlConfig.getApiUrl() + "api/ignore/ignore_user/";
    private static final String checkIgnoreUrl = UrlConfig.getApiUrl() + "api/check_ignore/";

    private static final String userInfoUrl = UrlConfig.getApiUrl() + "api/account/user/";

    @Bind(R.id.message_ignore)
    View messageIgnore;

    private ActionPopupMenu moreMenu;

    private UserBO oppositeUser;

    /**
     * Id of the other user; 0 means none is known, in which case restoreState loads nothing.
     */
    private long userId;

    /**
     * Last ignore state reported by the server; it decides the menu text, the confirm message and
     * whether the next request is POST or DELETE.
     */
    private boolean ignored;

    public static void startWithUser(Activity activity, UserBO user) {
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.putExtra("opposite_user_tag", user);
        activity.startActivity(intent);
    }

    /**
     * With only an id, the user is fetched from userInfoUrl before the title can be set.
     */
    public static void startWithUserId(Activity activity, long userId) {
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.putExtra("user_id_tag", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
        restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both are saved so a recreated activity need not refetch a user that was already loaded.
        outState.putParcelable("opposite_user_tag", oppositeUser);
        outState.putLong("user_id_tag", userId);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated screen keeps what it already had.
        if (savedInstanceState != null) {
            oppositeUser = savedInstanceState.getParcelable("opposite_user_tag");
            userId = savedInstanceState.getLong("user_id_tag");
        } else {
            oppositeUser = getIntent().getParcelableExtra("opposite_user_tag");
            userId = getIntent().getLongExtra("user_id_tag", 0);
        }
        // A full user takes precedence and its id overwrites userId; with neither a user nor a
        // nonzero id, nothing is loaded.
        if (oppositeUser != null) {
            initViews();
            userId = oppositeUser.getId();
        } else if (userId != 0) {
            fetchUser();
        }
    }

    private void fetchUser() {
        BeanRequest<UserBO> request = new BeanRequest<>(Request.Method.GET, userInfoUrl,
                UserBO.class, null, new Response.Listener<UserBO>() {
                    @Override
                    public void onResponse(UserBO response) {
                        oppositeUser = response;
                        initViews();
                    }
                }, new UrlConfig.VolleyErrorListener(ChatMessageActivity.this) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // Only the base error handling runs; oppositeUser stays null, so initViews is not
                // called and the more menu does nothing.
                super.onHttpError(error);

            }
        });
        request.addParam("id", String.valueOf(userId));
        addRequest(request);
    }

    /**
     * Needs oppositeUser to be non-null, since both the ignore request and the title read from it.
     */
    public void initViews() {
        fetchIgnoreStatus();
        setTitle(oppositeUser.getNick_name());
    }

    public long getOppositeUserId() {
        // Both branches yield userId, so this returns 0 when no user id is known.
        return userId != 0 ? userId : 0;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The emoji and back handlers look up ChatMessageFragment by its layout id and forward to
        // it; the layout must contain that fragment or the call fails.
        ChatMessageFragment fragment = (ChatMessageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_chat_message);
        fragment.deleteEmoji(v);
    }

    @Override
    public void onBackPressed() {
        ChatMessageFragment fragment = (ChatMessageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_chat_message);
        // Back closes the screen only when the fragment reports no open panel.
        if (!fragment.isPanelShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        ChatMessageFragment fragment = (ChatMessageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_chat_message);
        fragment.insertEmoji(emojicon);
    }

    // -------------------------- MORE MENU --------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.no_receive_action:
                // Ignored until oppositeUser is loaded, since the ignore request reads its id.
                if (oppositeUser != null) {
                    showMoreMenu();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showMoreMenu() {
        // The label is picked from ignored: when already ignored it offers to receive messages
        // again, otherwise to stop receiving them.
        moreMenu = new ActionPopupMenu(getToolbar(), this)
                .addItem(R.drawable.ic_not_see,
                        getString(ignored ? R.string.receive_chat_message : R.string.not_receive_chat_message),
                        new ActionPopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(View v) {
                                showIgnoreConfirm();
                            }
                        });
        moreMenu.show();
    }

    private void showIgnoreConfirm() {
        new ConfirmDialog.Builder(this)
                .setMessage(ignored ? R.string.sure_receive_chat_message_hint : R.string.sure_not_receive_chat_message_hint)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // DELETE lifts an existing ignore and POST creates one, matching the
                        // current ignored flag.
                        sendIgnoreRequest(ignored ? Request.Method.DELETE : Request.Method.POST);
                    }
                }).create().show();
    }

    private void sendIgnoreRequest(int method) {
        BeanRequest<StatusBO> request = new BeanRequest<>(method, ignoreUserUrl,
                StatusBO.class, null, new Response.Listener<StatusBO>() {
                    @Override
                    public void onResponse(StatusBO response) {
                        showToast(response.getContent());
                        dismissLoading();
                        // The flag and icon change only on a success response; the toast shows the
                        // server's message either way.
                        if (response.isSuccess()) {
                            ignored = !ignored;
                            setIgnoreIconVisible(ignored);
                        }
                    }
                }, new UrlConfig.VolleyErrorListener(ChatMessageActivity.this) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // Only the loading dialog is closed here, so ignored and the icon keep their old
                // values.
                dismissLoading();
            }
        });
        request.addParam("source", "message");
        request.addParam("ignore_user", String.valueOf(oppositeUser.getId()));
        showLoadingForRequest(R.string.upload_hint, request);
        addRequest(request);
    }

    private void fetchIgnoreStatus() {
        BeanRequest<JSONObject> request = new BeanRequest<>(Request.Method.GET, checkIgnoreUrl,
                JSONObject.class, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response's ignore boolean sets both the flag and the icon; no error
                        // listener is passed, so a failed request leaves ignored and the icon as
                        // they were.
                        ignored = response.getBoolean("ignore");
                        setIgnoreIconVisible(ignored);
                    }
                }, null);
        request.addParam("source", "message");
        request.addParam("ignore_user", String.valueOf(oppositeUser.getId()));
        addRequest(request);
    }

    private void setIgnoreIconVisible(boolean visible) {
        messageIgnore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
