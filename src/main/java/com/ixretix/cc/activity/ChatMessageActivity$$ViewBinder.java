/*
 * Binds the required message_ignore view, kept as a plain View with no cast, into the activity's
 * messageIgnore field, and clears it in unbind.
 */
package com.ixretix.cc.activity;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ChatMessageActivity$$ViewBinder<T extends ChatMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.messageIgnore = finder.findRequiredView(source, R.id.message_ignore, "field 'messageIgnore'");
  }

  @Override public void unbind(T target) {
    target.messageIgnore = null;
  }
}
