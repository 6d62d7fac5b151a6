/*
 * Hosts the private-message list. It receives a NewsUnreadBO through the extra
 * "news_unread_bo_tag", keeps it across recreation through the saved state, and passes it to a
 * MessageFragment placed in R.id.fragment_message. The clear menu action asks for confirmation,
 * then sends a PUT to the remove-unread endpoint. On success it tells the hosted fragment to hide
 * its unread markers.
 */
package com.ixretix.cc.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsUnreadBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * describes: 私信界面(私信列表)
 */
public class MessageActivity extends BaseActivity {
    public static final String removeUnreadUrl = UrlConfig.getApiUrl() + "api/utils/remove_unread/";

    private NewsUnreadBO unreadInfo;

    /**
     * The NewsUnreadBO goes into the intent as a Parcelable under the same key that loadUnreadInfo
     * and onSaveInstanceState use.
     */
    public static void start(Activity activity, NewsUnreadBO unreadInfo) {
        Intent starter = new Intent(activity, MessageActivity.class);
        starter.putExtra("news_unread_bo_tag", unreadInfo);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initTitleView();
        setDefaultBackIcon();
        // Must run before initViews, because initViews hands unreadInfo to the new fragment.
        loadUnreadInfo(savedInstanceState);
        setTitle(R.string.my_news);
        // The fragment is added only when there is no saved state. After recreation the fragment
        // manager restores the existing MessageFragment, and adding another would stack a second
        // one in the same container.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        MessageFragment messageFragment = MessageFragment.newInstance(unreadInfo);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_message, messageFragment).commit();
    }

    private void loadUnreadInfo(Bundle savedInstanceState) {
        // On first creation the value comes from the launching intent. After recreation it comes
        // from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            unreadInfo = intent.getParcelableExtra("news_unread_bo_tag");
        } else {
            unreadInfo = savedInstanceState.getParcelable("news_unread_bo_tag");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("news_unread_bo_tag", unreadInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the clear action. Other items go to the base class, which decides
        // whether they are consumed.
        boolean isConsume = true;
        switch (item.getItemId()) {
            case R.id.clear_action:
                new ConfirmDialog.Builder(this)
                        .setTitle(R.string.clear_message_alert_title)
                        .setMessage(R.string.clear_message_alert_hint, "消息")
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                removeUnreadMessages();
                            }
                        })
                        .create()
                        .show();
                break;
            default:
                isConsume = super.onOptionsItemSelected(item);
                break;
        }
        return isConsume;
    }

    private void removeUnreadMessages() {
        // The PUT carries the parameter zemal set to "1". On success the fragment found in
        // R.id.fragment_message hides both unread tips. Both success and HTTP error dismiss the
        // loading indicator.
        BeanRequest request = new BeanRequest<>(Request.Method.PUT, removeUnreadUrl,
                StatusBO.class, null, new Response.Listener<StatusBO>() {
            @Override
            public void onResponse(StatusBO status) {
                MessageFragment fragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_message);
                fragment.hideUnreadTips();
                dismissLoading();
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                dismissLoading();
            }
        });
        request.addParam("zemal", "1");
        addRequest(request);
    }

}
