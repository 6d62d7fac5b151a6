/*
 * Shows one community topic with its comments and fills the DetailActivity hooks from a
 * CommunityBO. It opens either with the full topic from a list, through startForResult, or with
 * only its id, through start, and readState settles messageId from whichever was given.
 * prepareRefresh loads the topic by id and stores the response before the comment header is
 * updated. Most getters then read that stored topic, so they assume isDetailLoaded is true. Vote,
 * attention and comment-count changes are written back into the topic, and createIntent hands it
 * back to the caller.
 */
package com.ixretix.cc.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import butterknife.Bind;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import app.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 社区主题详情页
 */
public class CommunityDetailActivity extends DetailActivity {

    /**
     * Used both to load a topic, with an id parameter, and as the delete address.
     */
    public static final String TOPICS_URL = UrlConfig.getApiUrl() + "api/cc_community/topics/";

    @Bind(R.id.cc_message_txv_content)
    LinkTextView ccMessageTxvContent;
    @Bind(R.id.cc_message_imgv_multi)
    TableLayout imageMulti;
    @Bind(R.id.cc_message_rlyt_student_header)
    ItemStudentHeader studentHeader;
    @Bind(R.id.cc_item_controlbar)
    ItemBottomControl itemControlBar;

    private CommunityBO communityBO;
    private long messageId;

    public static void startForResult(Fragment fragment, CommunityBO messageBO, int requestCode, boolean itemClick) {
        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("community_detail", messageBO);
        intent.putExtra("comment", itemClick);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, long messageId) {
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("message_bo_id", messageId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        EventBus.getDefault().register(this);
        setDefaultBackIcon();
        initTitleView();
        readState(savedInstanceState);
        doRefresh();
    }

    private void readState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            communityBO = savedInstanceState.getParcelable("community_detail");
            messageId = savedInstanceState.getLong("message_bo_id", 0);
        } else {
            communityBO = getIntent().getParcelableExtra("community_detail");
            messageId = getIntent().getLongExtra("message_bo_id", 0);
        }
        // Without an id extra, the id comes from the passed topic. A topic with id 7 and no
        // message_bo_id gives messageId 7, while start(activity, 42) gives 42 directly.
        if (messageId == 0 && communityBO != null) {
            messageId = communityBO.getId();
        }
    }

    /**
     * Only attaches a listener that logs link and view taps; it loads nothing.
     */
    public void doRefresh() {
        ccMessageTxvContent.setOnClickListener(new LinkTextView.LinkClickListener() {
            @Override
            public void onLinkClicked(String link) {
                Logger.log(link);
            }

            @Override
            public void onViewClicked(View v) {
                Logger.log("v");
            }
        });
    }

    @Override
    public void updateDetailInfo() {
        // Reads communityBO directly, so it must run after the topic has loaded.
        ccMessageTxvContent.setText(communityBO.getContent(), true);
        studentHeader.setItemStudentUserBO(this, communityBO.getCreater(), communityBO.getPretty_time(), communityBO.getIs_anonymous());
        itemControlBar.setItemData(communityBO.getComments_count(), communityBO.getVote_count(), communityBO.is_voted());
        Global.showImagesFromActivity(this, communityBO.getImage_list(), imageMulti);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Comments are requested for the object type topic and this id.
        return buildRequestParams("topic", messageId);
    }

    @Override
    public View createDetailHeader(ViewGroup viewGroup) {
        return getLayoutInflater().inflate(R.layout.view_community_detail, viewGroup, false);
    }

    @Override
    public void copyContent() {
        Global.copyToClipboard(getApplicationContext(), communityBO.getContent());
    }

    @Override
    public String getDeleteUrl() {
        return TOPICS_URL;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("community_detail", communityBO);
        outState.putLong("message_bo_id", messageId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isAttended() {
        // Reports false until a topic is present, instead of dereferencing null.
        return communityBO!=null&&communityBO.is_attention();
    }

    @Override
    public void setObjectId(long objectId) {
        // Opens the profile for the given user id rather than storing it.
        OthersInfoActivity.start(this, objectId);
    }

    @Override
    public void updateAttentionState(boolean attentated) {
        communityBO.setIs_attention(attentated);
    }

    @Override
    public boolean isOwnContent() {
        return communityBO.isMy(getApplicationContext());
    }

    @Override
    public long getObjectId() {
        return messageId;
    }

    @Override
    public void updateVoteState(VoteBO vote) {
        // Copies the server's count and voted flag, so later reads and the result intent reflect
        // the vote.
        communityBO.setVote_count(vote.getCount());
        communityBO.setIs_voted(vote.isVoted());
    }

    @Override
    public Intent createIntent(String itemTag) {
        Intent intent = new Intent();
        // The caller reads the updated topic back from the result under this key.
        intent.putExtra(itemTag, communityBO);
        return intent;
    }

    @Override
    public void prepareRefresh() {
        // Null params plus addParam give a request that carries only id=messageId.
        BeanRequest<CommunityBO> request = new BeanRequest<>(TOPICS_URL, CommunityBO.class, null, new Response.Listener<CommunityBO>() {
            @Override
            public void onResponse(CommunityBO response) {
                // Replaces any topic from the intent with the server copy before the header
                // redraws.
                communityBO = response;
                updateCommentHeader();
            }
        }, new UrlConfig.VolleyErrorListener(this));
        request.addParam("id", String.valueOf(messageId));
        addRequest(request);
    }

    @Override
    public boolean isDetailLoaded() {
        return communityBO != null;
    }

    @Override
    public String getCommentCount() {
        return communityBO.getComments_count();
    }

    @Override
    public void setCommentCount(String count) {
        communityBO.setComments_count(count);
    }

    @Override
    public String getShareTitle() {
        // The share title is the author's nickname, the subtitle is the topic uuid and the text is
        // its content.
        return communityBO.getCreater().getNick_name();
    }

    @Override
    public String getShareSubtitle() {
        return communityBO.getUuid();
    }

    @Override
    public String getShareText() {
        return communityBO.getContent();
    }

    @Override
    public String getShareTarget() {
        return "topic";
    }


}
