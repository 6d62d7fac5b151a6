/*
 * Builds the popup menu for one item in a community topic list, plus its share content. The menu
 * offers follow or unfollow, hide this post, hide the creator's posts and report. Each action
 * calls a SocialActionRequester method: toggleAttention, ignoreObject, ignoreUser or report. The
 * success callbacks come back here and update the shared CommunityListAdapter by position. The
 * user's own items get a hint message instead of a menu.
 */
package com.ixretix.cc.activity.community;

import android.view.View;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.adapter.CommunityListAdapter;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.widget.PopupWindowItemMenu;
import com.ixretix.cc.widget.SocialActionRequester;

/**
 * 社区，话题/动态 菜单
 */
public class CommunityTopicMenu extends SocialActionRequester {

    private BaseFragment fragment;
    private CommunityListAdapter adapter;
    private PopupWindowItemMenu popupMenu;

    /**
     * Holds the fragment for context, messages and strings, and the adapter for item lookups and
     * updates after each action.
     */
    public CommunityTopicMenu(BaseFragment fragment, String tag, CommunityListAdapter adapter) {
        super(fragment, tag);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * 展示菜单
     *
     * @param position
     * @param anchor
     */
    public void showMenu(final int position, View anchor) {

        // The item is fetched once; it drives both the ownership check and the share text.
        CommunityBO communityData = adapter.getItem(position);
        // Own items never get a menu; only the item_is_my_hint message is shown.
        if (communityData.isMy(fragment.getContext())) {
            fragment.showFormattedMessage(R.string.item_is_my_hint);
            return;
        }

        // The attention label follows the item's current state: un_attention if already followed,
        // attention otherwise. The first three listeners use the int they receive as an adapter
        // index; the report listener uses the captured position.
        popupMenu = new PopupWindowItemMenu((CurrencyActivity) fragment.getActivity())
                .addItem(R.drawable.ic_attention, adapter.getItem(position).is_attention() ? R.string.un_attention : R.string.attention, new PopupWindowItemMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int action) {
                        {
                            toggleAttention(adapter.getItem(action).getId(), action);
                        }
                    }
                }).addItem(R.drawable.ic_yincang, R.string.not_see_topic_object, new PopupWindowItemMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int action) {
                        ignoreObject(adapter.getItem(action).getId(), action);
                    }
                }, true, R.string.sure_not_see_topic_object_hint).addItem(R.drawable.ic_not_see_gray, R.string.not_see_topic, new PopupWindowItemMenu.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(int position) {

                        // Hides the creator's posts by user id, not this post; onIgnoreUserSuccess
                        // does nothing, so the list stays as it is.
                        ignoreUser(adapter.getItem(position).getCreater().getId());
                    }

                }, true, R.string.sure_not_see_topic_hint).addItem(R.drawable.ic_jubao, R.string.report, new PopupWindowItemMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int action) {
                        report(adapter.getItem(position).getId());
                    }
                }).build();

        // Title is the creator's nick name, text is the post content, and the link is share_url
        // filled with mobileUrl, "topic" and the item's uuid.
        popupMenu.setShareContent(communityData.getCreater().getNick_name(),
                communityData.getContent(),
                fragment.getString(R.string.share_url, UrlConfig.mobileUrl, "topic", communityData.getUuid()),
                fragment.getString(R.string.app_icon_url))
                .show(position, anchor);
    }

    /**
     * Removes the hidden post, so the position must still match the adapter.
     */
    @Override
    public void onIgnoreObjectSuccess(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onIgnoreUserSuccess() {

    }

    /**
     * Stores the new follow state, so the label flips the next time the menu opens.
     */
    @Override
    public void onAttentionChanged(int position, StatusBO statusData) {
        adapter.updateAttention(position, statusData.isSelected());
    }
}
