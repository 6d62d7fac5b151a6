/*
 * Shows one lost-and-found post on a screen built on DetailActivity, which calls back into the
 * overrides here for request parameters, reloads, votes, attention, sharing and deletion. The post
 * arrives either as a whole FoundBO from a list or as a bare id. restoreState turns both into
 * foundItem and messageId. prepareRefresh refetches the post by messageId, replaces foundItem and
 * calls updateCommentHeader, and updateDetailInfo copies the post into the bound views. EventBus
 * registration spans onCreate to onDestroy, so ShareEvent is handled while the activity exists.
 */
package com.ixretix.cc.activity.found;

import app.log.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class FoundDetailActivity extends DetailActivity {

    /**
     * Built once at class load from UrlConfig's API root. It serves as the fetch address in
     * prepareRefresh and is also what getDeleteUrl returns.
     */
    public static final String apiUrl = UrlConfig.getApiUrl() + "api/tools/found/";

    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_time)
    TextView goodsTime;
    @Bind(R.id.goods_location)
    TextView goodsLocation;
    @Bind(R.id.cc_message_txv_content)
    LinkTextView ccMessageTxvContent;
    @Bind(R.id.cc_message_rlyt_student_header)
    ItemStudentHeader studentHeader;
    @Bind(R.id.cc_item_controlbar)
    ItemBottomControl itemControlBar;
    @Bind(R.id.cc_message_imgv_multi)
    TableLayout imageMulti;
    @Bind(R.id.contact)
    ContactButton contactButton;

    @Bind(R.id.lostandfound_name_tip)
    TextView lostandfoundNameTip;
    @Bind(R.id.lostandfound_time_tip)
    TextView lostandfoundTimeTip;
    @Bind(R.id.lostandfound_location_tip)
    TextView lostandfoundLocationTip;

    /**
     * Null until the intent, the saved state or the response in prepareRefresh supplies it. Only
     * isAttended and isDetailLoaded check it for null before use.
     */
    private FoundBO foundItem;
    /**
     * A value of 0 means no id was supplied, in which case restoreState takes the id from
     * foundItem.
     */
    private long messageId;

    /**
     * Passes the whole post so the screen has it before any request. The result returns to the
     * fragment's onActivityResult under requestCode.
     */
    public static void startForResult(Fragment fragment, FoundBO foundBO, int requestCode, boolean  isComment) {
        Intent intent = new Intent(fragment.getActivity(), FoundDetailActivity.class);
        intent.putExtra("found_detail",foundBO);
        intent.putExtra("comment", isComment);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes only the id, so foundItem starts out null and the screen depends on prepareRefresh to
     * obtain the post.
     */
    public static void startWithId(Activity activity, long ccMessageId) {
        Intent intent = new Intent(activity, FoundDetailActivity.class);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("message_bo_id", ccMessageId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before doRefresh attaches a listener to ccMessageTxvContent.
        // restoreState sets messageId before any request from this class reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setDefaultBackIcon();
        initTitleView();
        restoreState(savedInstanceState);
        doRefresh();
    }

    private void restoreState(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated activity keeps the post it
        // last held rather than the one it was launched with.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getLong("message_bo_id", 0);
            foundItem = savedInstanceState.getParcelable("found_detail");
        } else {
            foundItem = getIntent().getParcelableExtra("found_detail");
            messageId = getIntent().getLongExtra("message_bo_id", 0);
        }


        // For example, opened through startForResult with a post whose id is 42 and no id extra,
        // messageId reads 0 and becomes 42. Opened through startWithId with id 7, it stays 7 and
        // foundItem stays null.
        if (messageId == 0 && foundItem != null) {
            messageId = foundItem.getId();
        }
    }

    /**
     * Loads no data. It only sets the content view's link and tap callbacks, and both of them just
     * log.
     */
    public void doRefresh() {
        ccMessageTxvContent.setOnClickListener(new LinkTextView.LinkClickListener() {
            @Override
            public void onLinkClicked(String link) {
                Logger.log(link);
            }

            @Override
            public void onViewClicked(View view) {
                Logger.log("v");
            }
        });

    }

    private void onSwipeRefresh() {
        // TextUtils.isEmpty treats null and "" alike. With no number, the button keeps whatever
        // visibility the layout gave it.
        if (!TextUtils.isEmpty(foundItem.getContact_number())) {
            contactButton.setVisibility(View.VISIBLE);
            contactButton.setContact(foundItem.getContact_type(),
                    foundItem.getContact_number());
        }

    }

    @Override
    public Map<String, String> getRequestParams() {
        // Uses the type "found" with the messageId resolved by restoreState.
        return buildRequestParams("found", messageId);
    }

    @Override
    public View createDetailHeader(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.view_lost_and_found_detail,
                parent, false);
    }

    @Override
    public void copyContent() {
        Global.copyToClipboard(getApplicationContext(),
                foundItem.getDescription());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("found_detail", foundItem);
        outState.putLong("message_bo_id", messageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(ShareEvent event) {
        shareDetail();
    }

    @Override
    public void updateDetailInfo() {
        // Only the exact string "lost" selects the lost wording, and every other value gets the
        // found wording.
        if (foundItem.getFound_type().equals("lost")) {
            loadCommentsIfValid();
        } else {
            setFoundTips();
        }
        studentHeader.setItemStudentUserBO(this, foundItem.getCreater(),
                foundItem.getPretty_time());

        // The bar shows the counts and vote flag currently stored in foundItem, which
        // updateVoteState and setCommentCount modify.
        itemControlBar.setItemData(foundItem.getComments_count(),foundItem.getVote_count(),foundItem.is_voted());

        goodsName.setText(foundItem.getGoods_name());
        goodsLocation.setText(foundItem.getGoods_location());
        goodsTime.setText(foundItem.getGoods_time());
        // Runs after the text fields are filled, so the contact button reflects the same post.
        onSwipeRefresh();
        ccMessageTxvContent.setText(foundItem.getDescription(), true);
        Global.showImagesFromActivity(this, foundItem.getImage_list(),
                imageMulti);
    }

    /**
     * Sets the three tip labels to the lost-item strings, and setFoundTips is its counterpart.
     */
    private void loadCommentsIfValid() {
        lostandfoundLocationTip.setText(R.string.lost_location_tip);
        lostandfoundNameTip.setText(R.string.lost_name_tip);
        lostandfoundTimeTip.setText(R.string.lost_time_tip);

    }


    private void setFoundTips() {
        lostandfoundLocationTip.setText(R.string.found_location_tip);
        lostandfoundNameTip.setText(R.string.found_name_tip);
        lostandfoundTimeTip.setText(R.string.found_time_tip);


    }


    @Override
    public boolean isAttended() {

        // Returns false while the post has not been loaded yet.
        return foundItem != null && foundItem.is_attention();
    }

    @Override
    public void setObjectId(long objectId) {
        // The id received here opens that user's profile screen. messageId is unchanged, and
        // getObjectId keeps returning it.
        OthersInfoActivity.start(this, objectId);

    }

    @Override
    public void updateAttentionState(boolean attentionState) {
        // Storing the flag on foundItem means createIntent returns it to the list with the post.
        foundItem.setIs_attention(attentionState);
    }

    @Override
    public boolean isOwnContent() {
        return foundItem.isMy(getApplicationContext());

    }

    @Override
    public long getObjectId() {
        return messageId;

    }

    @Override
    public void updateVoteState(VoteBO voteBO) {
        // Copies the server's count and flag into foundItem, so a later updateDetailInfo or
        // createIntent carries the new vote state.
        foundItem.setVote_count(voteBO.getCount());
        foundItem.setIs_voted(voteBO.isVoted());

    }

    @Override
    public Intent createIntent(String key) {
        Intent data = new Intent();
        // FoundFragment reads this post from the key "detail_data_tag" when the result code is
        // 2001 and uses it to replace the row it opened.
        data.putExtra(key, foundItem);
        return data;
    }

    @Override
    public void prepareRefresh() {
        // The response replaces foundItem entirely, and then updateCommentHeader is called. No
        // parameters are preset, and the id is added below.
        BeanRequest<FoundBO> request = new BeanRequest<>(apiUrl,
                FoundBO.class, null, new Response.Listener<FoundBO>() {
            @Override
            public void onResponse(FoundBO response) {
                FoundDetailActivity.this.foundItem = response;
                updateCommentHeader();
            }
        }, new UrlConfig.VolleyErrorListener(this));
        // Depends on restoreState having resolved messageId. If it is still 0, the request sends
        // id=0.
        request.addParam("id", String.valueOf(messageId));
        addRequest(request);
    }

    @Override
    public boolean isDetailLoaded() {
        return foundItem != null;
    }

    @Override
    public String getCommentCount() {
        return foundItem.getComments_count();

    }

    @Override
    public void setCommentCount(String count) {
        foundItem.setComments_count(count);

    }

    @Override
    public String getShareTitle() {
        // The author's nickname is the share title and the post's uuid is the subtitle, the same
        // values FoundFragment.shareItem uses for the title and the URL.
        return foundItem.getCreater().getNick_name();
    }

    @Override
    public String getShareSubtitle() {
        return foundItem.getUuid();
    }

    @Override
    public String getShareText() {
        return foundItem.getDescription();
    }

    @Override
    public String getDeleteUrl() {
        return apiUrl;
    }

    @Override
    public String getShareTarget() {
        // Matches the type string given to buildRequestParams and the path segment in
        // FoundFragment's share URL.
        return "found";
    }
}
