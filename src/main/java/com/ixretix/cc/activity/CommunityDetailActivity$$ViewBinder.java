/*
 * Adds the topic content text view to the message-detail binding. bind lets the parent bind its
 * views first and then looks up cc_message_txv_content; unbind clears the parent's fields before
 * this one.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class CommunityDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.CommunityDetailActivity> extends com.ixretix.cc.activity.MessageDetailActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    target.ccMessageTxvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ccMessageTxvContent = null;
  }
}
