/*
 * Looks up the five views of a registration row (unread marker, head image, title, description and
 * time) and stores each in the matching NewsLetterHolder field, while unbind nulls every field so
 * the holder drops its view references.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ActionRegistrationAdapter$NewsLetterHolder$$ViewBinder<T extends ActionRegistrationAdapter.NewsLetterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field.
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
