/*
 * Detail screen for one community topic, built on the shared message-detail base. It can start
 * from a list item, which passes the whole topic as a parcelable plus a comment flag under request
 * code 1000. It can also start from just an id through startById. restoreState prefers the saved
 * bundle over the intent and takes the id from the topic when none was passed; that id then drives
 * the reload after updates or deletes and the request parameters. A ShareEvent on the default
 * EventBus opens a share dialog built from the topic.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.event.ShareEvent;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.volley.ApiRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CommunityDetailActivity extends MessageDetailActivity {

    public static final String topicsUrl = ApiConfig.getBaseUrl() + "api/cc_community/topics/";

    @Bind(R.id.cc_message_txv_content)
    LinkTextView ccMessageTxvContent;

    CommunityBO community;

    private int messageId;

    /**
     * Request code 1000 is the one CommunityFragment.onActivityResult matches to update or remove
     * the row that was opened.
     */
    public static void startFromFragment(Fragment fragment, CommunityBO topicBO, boolean comment) {
        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("community_detail", topicBO);
        intent.putExtra("comment", comment);
        fragment.startActivityForResult(intent, 1000);
    }

    public static void startById(Activity startingActivity, int messageId) {
        Intent intent = new Intent(startingActivity, CommunityDetailActivity.class);
        // No topic object is passed here, so restoreState leaves community null and depends on
        // messagebo_id.
        intent.putExtra("init_data_tag", true);
        intent.putExtra("messagebo_id", messageId);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar();
        initViews();
        // State must be restored before setupViews, which binds community to the views.
        restoreState(savedInstanceState);
        setupViews();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            community = savedInstanceState.getParcelable("community_detail");
            messageId = savedInstanceState.getInt("messagebo_id", 0);
        } else {
            community = getIntent().getParcelableExtra("community_detail");
            messageId = getIntent().getIntExtra("messagebo_id", 0);
        }
        // Example: when opened from a list item the intent has no messagebo_id, so 0 is read and
        // the topic's own id is used instead.
        if (messageId == 0 && community != null) {
            messageId = community.getId();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        bindMessage(community);
        ccMessageTxvContent.setOnClickListener(new ContentClickListener(this));
    }

    @Override
    public void reloadAfterUpdate() {
        super.reloadAfterUpdate();
        loadDetail();
    }

    @Override
    public void reloadAfterDelete() {
        super.reloadAfterDelete();
        loadDetail();
    }

    @Override
    public void bindContent() {
        super.bindContent();
        ccMessageTxvContent.setText(community.getContent(), true);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters are keyed by the type string topic and the resolved id, the same pair the
        // list screen builds for votes.
        return buildRequestParams("topic", messageId);
    }

    @Override
    public View inflateHeader(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.view_community_detail, parent, false);
    }

    @Override
    public void copyContent() {
        Global.copyToClipboard(getApplicationContext(), community.getContent());
    }

    @Override
    public String getDetailUrl() {
        return topicsUrl;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the topic and the id are saved, so a recreated activity does not fall back to the
        // intent.
        outState.putParcelable("community_detail", community);
        outState.putInt("messagebo_id", messageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadDetail() {
        // An id of 0 means neither source supplied one, so no request is made.
        if (messageId > 0) {
            ApiRequest<CommunityBO> request =
                    new ApiRequest<>(topicsUrl, CommunityBO.class, null,
                            new DetailSuccessListener(this),
                            new ApiConfig.ErrorListener(this));
            request.addParam("id", String.valueOf(messageId));
            addRequest(request);
        }
    }

    public void onEvent(ShareEvent event) {
        showShareDialog();
    }

    private void showShareDialog() {
        // The link is formatted from share_url with the share base, the type topic and the topic's
        // uuid; the title is the creator's nickname.
        new ShareDialog.ShareDialogBuilder(this)
                .setTitle(community.getCreater().getNick_name())
                .setContent(community.getContent())
                .setLink(getString(R.string.share_url, ApiConfig.shareUrl,
                        "topic", community.getUuid()))
                .setImage(getString(R.string.app_icon_url))
                .setCallback(new ShareCallback(this))
                .build().show();
    }
}
