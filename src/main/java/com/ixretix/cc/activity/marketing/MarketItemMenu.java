/*
 * Builds the popup of actions shown for one goods row and applies the results of those actions to
 * the shared list adapter. For the user's own item it shows a hint instead of a menu. For other
 * items the popup offers follow or unfollow, hide this item, hide this creator and report, and it
 * also carries share content. The SocialActionRequester base class performs the requests and calls
 * back into onIgnoreObjectSuccess and onAttentionChanged, which edit the adapter rows.
 */
package com.ixretix.cc.activity.marketing;

import android.view.View;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.CurrencyActivity;
import com.ixretix.cc.adapter.MarketListAdapter;
import com.ixretix.cc.bean.GoodsBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.widget.PopupWindowItemMenu;
import com.ixretix.cc.widget.SocialActionRequester;

public class MarketItemMenu extends SocialActionRequester {

    private BaseFragment fragment;
    /**
     * The same adapter the fragment shows, so row removals and attention changes appear in the
     * visible list at once.
     */
    private MarketListAdapter adapter;
    private PopupWindowItemMenu popupMenu;

    public MarketItemMenu(BaseFragment fragment, String requestTag, MarketListAdapter adapter) {
        super(fragment, requestTag);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void showMenu(final int position, View anchor) {
        final GoodsBO bo = adapter.getItem(position);//悬赏对象
        // Items owned by the current user get only a hint message and no popup.
        if(bo.isMy(fragment.getContext())) { //处理自己发布的对象
            fragment.showFormattedMessage(R.string.item_is_my_hint);
        } else {
            // A fresh popup is built on every call, so the follow label always matches the row's
            // current state.
            popupMenu = new PopupWindowItemMenu((CurrencyActivity) fragment.getActivity())
                    .addItem(R.drawable.ic_attention, adapter.getItem(position).is_attention() ?
                            R.string.un_attention : R.string.attention, new PopupWindowItemMenu.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // The row is taken from the index the popup passes in, which
                            // show(position, anchor) supplies.
                            toggleAttention(adapter.getItem(index).getId(), index);
                        }
                    }).addItem(R.drawable.ic_yincang, R.string.not_see_market_object, new PopupWindowItemMenu.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            ignoreObject(adapter.getItem(index).getId(), index);
                        }
                    }, true, R.string.sure_not_see_marketing_object_hint)
                    .addItem(R.drawable.ic_not_see_gray, R.string.not_see_marketing, new PopupWindowItemMenu.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // Hides everything from the item's creator, not just this row.
                            ignoreUser(adapter.getItem(index).getCreater().getId());
                        }
                    }, true, R.string.sure_not_see_marketing_hint)
                    .addItem(R.drawable.ic_jubao, R.string.report, new PopupWindowItemMenu.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            report(adapter.getItem(position).getId());
                        }
                    }).build();
            popupMenu.setShareContent(bo.getCreater().getNick_name(), bo.getDesc(),
                    fragment.getString(R.string.share_url, UrlConfig.mobileUrl, "goods", bo.getUuid()),
                    fragment.getString(R.string.app_icon_url))
                    .show(position, anchor);
        }
    }

    @Override
    public void onIgnoreObjectSuccess(int position) { //屏蔽对象
        // Drops the hidden row from the list.
        adapter.removeItem(position);
    }

    @Override
    public void onIgnoreUserSuccess() { //屏蔽用户

    }

    @Override
    public void onAttentionChanged(int position, StatusBO bo) { //关注状态发生改变
        // Applies the server's selected flag as the row's new attention state.
        adapter.updateAttention(position, bo.isSelected());
    }
}
