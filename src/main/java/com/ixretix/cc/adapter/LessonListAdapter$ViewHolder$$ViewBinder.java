/*
 * Links the five TextViews of a lesson row (start time, end time, lesson name, teacher and place)
 * to the holder's fields by id when bound, and sets all five back to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LessonListAdapter$ViewHolder$$ViewBinder<T extends LessonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the item layout must contain all five ids or binding stops with
    // an error naming that field.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.lesson_name_tvx, "field 'lessonNameTvx'");
    target.lessonNameTvx = finder.castView(view, R.id.lesson_name_tvx, "field 'lessonNameTvx'");
    view = finder.findRequiredView(source, R.id.teacher_tvx, "field 'teacherTvx'");
    target.teacherTvx = finder.castView(view, R.id.teacher_tvx, "field 'teacherTvx'");
    view = finder.findRequiredView(source, R.id.place_tvx, "field 'placeTvx'");
    target.placeTvx = finder.castView(view, R.id.place_tvx, "field 'placeTvx'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.startTime = null;
    target.endTime = null;
    target.lessonNameTvx = null;
    target.teacherTvx = null;
    target.placeTvx = null;
  }
}
