/*
 * Binds the message row holder's five views (unread marker, portrait, name, summary and time) by
 * finding each required view by id in the source and casting it to its field; unbind nulls all
 * five.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MessageAdapter$NewsLetterHolder$$ViewBinder<T extends MessageAdapter.NewsLetterHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A row layout missing any of these ids makes the lookup fail, with the field named in the
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_unread_tip, "field 'isUnreadTip'");
    target.isUnreadTip = finder.castView(view, R.id.is_unread_tip, "field 'isUnreadTip'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'");
    target.prettyTime = finder.castView(view, R.id.pretty_time, "field 'prettyTime'");
  }

  @Override public void unbind(T target) {
    target.isUnreadTip = null;
    target.headImage = null;
    target.title = null;
    target.desc = null;
    target.prettyTime = null;
  }
}
