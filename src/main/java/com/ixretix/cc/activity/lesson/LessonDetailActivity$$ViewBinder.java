/*
 * Binds LessonDetailActivity's views. bind looks up each required view in the source by resource
 * id, casts it, and stores it in the matching activity field. It then wires the all-participants
 * image to usersAllOnClick through a debouncing click listener. unbind sets the seven view fields
 * back to null.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // field or method that the view is meant for.
    View view;
    view = finder.findRequiredView(source, R.id.tv_lesson_address, "field 'tvLessonAddress'");
    target.tvLessonAddress = finder.castView(view, R.id.tv_lesson_address, "field 'tvLessonAddress'");
    view = finder.findRequiredView(source, R.id.tv_lesson_teacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tv_lesson_teacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tv_lesson_date, "field 'tvLessonDate'");
    target.tvLessonDate = finder.castView(view, R.id.tv_lesson_date, "field 'tvLessonDate'");
    view = finder.findRequiredView(source, R.id.tv_lesson_time, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tv_lesson_time, "field 'tvLessonTime'");
    view = finder.findRequiredView(source, R.id.tv_lesson_name, "field 'tvLessonName'");
    target.tvLessonName = finder.castView(view, R.id.tv_lesson_name, "field 'tvLessonName'");
    view = finder.findRequiredView(source, R.id.lly_lesson_users, "field 'llyLessonUsers'");
    target.llyLessonUsers = finder.castView(view, R.id.lly_lesson_users, "field 'llyLessonUsers'");
    view = finder.findRequiredView(source, R.id.tv_lesson_users_hint, "field 'tvLessonUsersHint'");
    target.tvLessonUsersHint = finder.castView(view, R.id.tv_lesson_users_hint, "field 'tvLessonUsersHint'");
    // This view is looked up only for its click handler and is never stored in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_lesson_users_all, "method 'usersAllOnClick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so quick
    // double taps do not run usersAllOnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usersAllOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared here. The click listener stays on its view.
    target.tvLessonAddress = null;
    target.tvLessonTeacher = null;
    target.tvLessonDate = null;
    target.tvLessonTime = null;
    target.tvLessonName = null;
    target.llyLessonUsers = null;
    target.tvLessonUsersHint = null;
  }
}
