/*
 * Links the week row's name TextView and selected-mark ImageView to the holder's fields by id, and
 * clears both on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LessonWeekSelectAdapter$ViewHolder$$ViewBinder<T extends LessonWeekSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required; a layout without it stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_week_name, "field 'tvWeekName'");
    target.tvWeekName = finder.castView(view, R.id.tv_week_name, "field 'tvWeekName'");
    view = finder.findRequiredView(source, R.id.iv_week_selected, "field 'ivWeekSelected'");
    target.ivWeekSelected = finder.castView(view, R.id.iv_week_selected, "field 'ivWeekSelected'");
  }

  @Override public void unbind(T target) {
    target.tvWeekName = null;
    target.ivWeekSelected = null;
  }
}
