/*
 * Links the semester row's name TextView and selected-mark ImageView to the holder's fields by id,
 * and clears both on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LessonSemesterSelectAdapter$ViewHolder$$ViewBinder<T extends LessonSemesterSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_semester_name, "field 'tvSemesterName'");
    target.tvSemesterName = finder.castView(view, R.id.tv_semester_name, "field 'tvSemesterName'");
    // castView casts to the field's declared type, so iv_semester_selected must be an ImageView in
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_semester_selected, "field 'ivSemesterSelected'");
    target.ivSemesterSelected = finder.castView(view, R.id.iv_semester_selected, "field 'ivSemesterSelected'");
  }

  @Override public void unbind(T target) {
    target.tvSemesterName = null;
    target.ivSemesterSelected = null;
  }
}
