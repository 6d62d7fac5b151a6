/*
 * Connects a college row holder's head image, title and description fields to their views, failing
 * with the field description if an id is missing. unbind clears all three fields.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CollegeListAdapter$ViewHolder$$ViewBinder<T extends CollegeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override
  public void unbind(T target) {
    target.headImage = null;
    target.title = null;
    target.desc = null;
  }
}
