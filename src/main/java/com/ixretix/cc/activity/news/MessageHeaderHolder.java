/*
 * Drives the header above the message list. Its three rows open NewsActivity with the type "vote",
 * "comment" or "notice". updateUnreadTips shows or hides the vote and comment markers. Fields are
 * bound in the constructor, so the markers work as soon as the holder exists.
 */
package com.ixretix.cc.activity.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.cc.R;

public class MessageHeaderHolder {
    @Bind(R.id.is_unread_tip_comment) ImageView isUnreadTipComment;
    @Bind(R.id.is_unread_tip_vote) ImageView isUnreadTipVote;
    private MessageFragment fragment;
    private View headerView;
    private String clickedType;

    public MessageHeaderHolder(MessageFragment fragment, View headerView) {
        this.fragment = fragment;
        this.headerView = headerView;
        ButterKnife.bind(this, headerView);
    }

    public View getHeaderView() {
        return headerView;
    }

    @OnClick({R.id.ll_vote, R.id.ll_comment, R.id.ll_notice})
    public void onClick(View view) {
        // clickedType is a field, so an id outside the three cases would pass the previous value,
        // or null on first use.
        switch (view.getId()) {
            case R.id.ll_vote:
                clickedType = "vote";
                break;

            case R.id.ll_comment:
                clickedType = "comment";
                break;

            case R.id.ll_notice:
                clickedType = "notice";
                break;
        }
        NewsActivity.start(fragment.getActivity(), clickedType);
    }

    public void updateUnreadTips(boolean voteIsUnread, boolean commentIsUnread) {
        // GONE takes the marker out of the layout instead of leaving an empty gap.
        isUnreadTipVote.setVisibility(voteIsUnread ? View.VISIBLE : View.GONE);
        isUnreadTipComment.setVisibility(commentIsUnread ? View.VISIBLE : View.GONE);
    }
}
