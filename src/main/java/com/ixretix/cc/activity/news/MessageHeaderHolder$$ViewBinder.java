/*
 * Binds a MessageHeaderHolder to its header view. The two unread tip ImageViews are looked up by
 * id and assigned to the holder's fields. The vote, comment and notice rows each get a click
 * listener that forwards to the holder's onClick. unbind clears only the two image fields, and the
 * click listeners stay on the views.
 */
package com.ixretix.cc.activity.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class MessageHeaderHolder$$ViewBinder<T extends MessageHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_unread_tip_comment, "field 'isUnreadTipComment'");
    target.isUnreadTipComment = finder.castView(view, R.id.is_unread_tip_comment, "field 'isUnreadTipComment'");
    view = finder.findRequiredView(source, R.id.is_unread_tip_vote, "field 'isUnreadTipVote'");
    target.isUnreadTipVote = finder.castView(view, R.id.is_unread_tip_vote, "field 'isUnreadTipVote'");
    view = finder.findRequiredView(source, R.id.ll_vote, "method 'onClick'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on a row does not start NewsActivity twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled, so the views keep forwarding clicks to the holder after unbind.
    target.isUnreadTipComment = null;
    target.isUnreadTipVote = null;
  }
}
