/*
 * Fills and clears the four view fields of a community subject row holder. bind looks up each view
 * by its resource id in the source and casts it to the field's type. unbind nulls the same four
 * fields so the holder no longer references the row's views.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CommunitySubjectAdapter$ViewHolder$$ViewBinder<T extends CommunitySubjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so
    // item_community_subject must contain all four ids.
    view = finder.findRequiredView(source, R.id.subject_icon, "field 'subjectIcon'");
    target.subjectIcon = finder.castView(view, R.id.subject_icon, "field 'subjectIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'");
    target.prettyTime = finder.castView(view, R.id.pretty_time, "field 'prettyTime'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.subjectIcon = null;
    target.title = null;
    target.prettyTime = null;
    target.desc = null;
  }
}
