/*
 * A bar under a message list item that shows the comment and follow counts. Taps on its follow,
 * share and comment rows become EventBus events that carry the item's position. A list adapter
 * calls setItemPosition, or setItemData, for each item. The first such call binds the child views
 * through ButterKnife, so the public count setters must not be called before it. The stored
 * position is the number each posted event reports.
 */
package com.ixretix.cc.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.cc.R;
import com.ixretix.cc.model.ClubDetailOpenEvent;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.model.VoteEvent;

/**    
 * 类名称：ItemBottomControl    
 * 类描述：消息列表末尾bar
 */    
public class ItemBottomControl extends RelativeLayout {

    @Bind(R.id.follow)
    ImageView follow;
    @Bind(R.id.txv_follow)
    TextView txvFollow;
    @Bind(R.id.txv_comment)
    TextView txvComment;
    @Bind(R.id.cc_message_controlbar_layout)
    LinearLayout ccMessageControlbarLayout;

    /**
     * Position reported by every event. It stays 0 until setItemPosition sets another value.
     */
    private int position = 0;
    /**
     * Set after the first bind so a reused view is not bound again for every item.
     */
    private boolean bound = false;

    @OnClick(R.id.control_bar_follow)
    public void followOnclick(View view) {
        // The selected state flips locally before the event is posted, so the icon changes at
        // once. VoteEvent carries only the position, not the new state.
        follow.setSelected(!follow.isSelected());
        de.greenrobot.event.EventBus.getDefault().post(new VoteEvent(position));
    }

    @OnClick(R.id.control_bar_share)
    public void shareOnclick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new ShareEvent(position));
    }

    @OnClick(R.id.control_bar_comment)
    public void CommentOnclick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new ClubDetailOpenEvent(position));
    }

    public void setCommentCount(String comment) {
        // A null comment count shows as "0". setFollowCount has no such fallback.
        txvComment.setText(comment == null ? "0" : comment);
    }

    public void setFollowCount(String vote) {
        txvFollow.setText(vote);
    }

    private void setFollowView(boolean flag) {
        follow.setSelected(flag);
    }

    /**
     * The views are bound lazily here rather than in the constructors, so the three setters called
     * below find their fields filled.
     */
    public void setItemPosition(String comment, String follow, boolean followView, int position) {
        this.position = position;
        if (!bound) {
            bindViews();
            bound = true;
        }
        setCommentCount(comment);
        setFollowCount(follow);
        setFollowView(followView);
    }

    public void setItemData(String comment, String follow, boolean followView) {
        // The position passed is 0, so every event from a bar filled this way reports item 0.
        setItemPosition(comment, follow, followView, 0);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    public ItemBottomControl(Context context) {
        super(context);
    }

    public ItemBottomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBottomControl(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemBottomControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
