package com.ixretix.cc.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity;
import com.ixretix.cc.bean.ClubActionBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 社团活动详情页, the header shows the action as its list row does.
 */
public class ClubActionDetailActivity extends DetailActivity {

    private View header;
    private ClubActionBO action;
    private long actionId;

    public static void startForResult(Fragment fragment, ClubActionBO action, int requestCode, boolean showKeyboard) {
        Intent intent = new Intent(fragment.getActivity(), ClubActionDetailActivity.class);
        intent.putExtra("club_action_detail", action);
        intent.putExtra("comment", showKeyboard);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, long actionId) {
        Intent intent = new Intent(activity, ClubActionDetailActivity.class);
        intent.putExtra("init_data_tag", true);
        intent.putExtra("message_bo_id", actionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        EventBus.getDefault().register(this);
        setDefaultBackIcon();
        initTitleView();
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        action = state.getParcelable("club_action_detail");
        actionId = state.getLong("message_bo_id", 0);
        if (actionId == 0 && action != null) {
            actionId = action.getId();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("club_action_detail", action);
        outState.putLong("message_bo_id", actionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createDetailHeader(ViewGroup parent) {
        header = getLayoutInflater().inflate(R.layout.item_club_action_list, parent, false);
        header.findViewById(R.id.club_action_item_info_name_layout).setVisibility(View.VISIBLE);
        return header;
    }

    @Override
    public void updateDetailInfo() {
        ((TextView) header.findViewById(R.id.user_desc)).setText(action.getClub().getDesc());
        ((ItemStudentHeader) header.findViewById(R.id.cc_message_rlyt_student_header))
                .setItemStudentClubBO(this, action.getClub(), action.getPretty_time());
        ((TextView) header.findViewById(R.id.club_action_item_info_name)).setText(action.getTitle());
        ((TextView) header.findViewById(R.id.club_action_item_info_location)).setText(action.getLocation());
        ((TextView) header.findViewById(R.id.club_action_item_info_time)).setText(action.getTime());
        ((TextView) header.findViewById(R.id.club_action_item_info_content)).setText(action.getContent());
        ((ItemBottomControl) header.findViewById(R.id.cc_item_controlbar))
                .setItemData(action.getComments_count(), action.getVote_count(), action.is_voted());
        Global.showImagesFromActivity(this, action.getImage_list(), (TableLayout) header.findViewById(R.id.cc_message_imgv_multi));
    }

    @Override
    public void prepareRefresh() {
        BeanRequest<ClubActionBO> request = new BeanRequest<>(ClubActionFragment.actionUrl, ClubActionBO.class, null,
                new Response.Listener<ClubActionBO>() {
                    @Override
                    public void onResponse(ClubActionBO response) {
                        action = response;
                        updateCommentHeader();
                    }
                }, new UrlConfig.VolleyErrorListener(this));
        request.addParam("id", String.valueOf(actionId));
        addRequest(request);
    }

    @Override
    public boolean isDetailLoaded() {
        return action != null;
    }

    @Override
    public String getCommentCount() {
        return action.getComments_count();
    }

    @Override
    public void setCommentCount(String count) {
        action.setComments_count(count);
    }

    @Override
    public String getShareImageUrl() {
        return action.getClub().getPortrait();
    }

    @Override
    public String getShareTitle() {
        return action.getTitle();
    }

    @Override
    public String getShareSubtitle() {
        return action.getUuid();
    }

    @Override
    public String getShareText() {
        return action.getContent();
    }

    @Override
    public String getShareTarget() {
        return "action";
    }

    @Override
    public Map<String, String> getRequestParams() {
        return buildRequestParams("action", actionId);
    }

    @Override
    public void copyContent() {
        Global.copyToClipboard(getApplicationContext(), action.getContent());
    }

    @Override
    public String getDeleteUrl() {
        return ClubActionFragment.actionUrl;
    }

    @Override
    public void setObjectId(long clubId) {
        ClubInfoDetailActivity.start(this, clubId);
    }

    @Override
    public void updateVoteState(VoteBO vote) {
        action.setVote_count(vote.getCount());
        action.setIs_voted(vote.isVoted());
    }

    @Override
    public void updateAttentionState(boolean isAttention) {
        action.setIs_attention(isAttention);
    }

    @Override
    public Intent createIntent(String detailTag) {
        return new Intent().putExtra(detailTag, action);
    }

    @Override
    public boolean isAttended() {
        return action != null && action.is_attention();
    }

    @Override
    public boolean isOwnContent() {
        return action.isMy(getApplicationContext());
    }

    @Override
    public long getObjectId() {
        return actionId;
    }
}
