/*
 * Binds LessonWeekActivity's week calendar and background image. bind finds both required views by
 * id and stores them in weekLesson and ivLessonBackground, and unbind sets the two fields back to
 * null.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alamkanak.weekview.WeekView;
import com.ixretix.cc.R;

public class LessonWeekActivity$$ViewBinder<T extends LessonWeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so binding fails when the layout lacks either id.
    view = finder.findRequiredView(source, R.id.week_lesson, "field 'weekLesson'");
    target.weekLesson = finder.castView(view, R.id.week_lesson, "field 'weekLesson'");
    view = finder.findRequiredView(source, R.id.iv_lesson_background, "field 'ivLessonBackground'");
    target.ivLessonBackground = finder.castView(view, R.id.iv_lesson_background, "field 'ivLessonBackground'");
  }

  @Override
  public void unbind(T target) {
    target.weekLesson = null;
    target.ivLessonBackground = null;
  }
}
