/*
 * Binds the holder's rvLessonSelect field to the rv_lesson_select view inside the dialog and
 * clears the field on unbind. findRequiredView throws if the layout lacks that id.
 */
package com.ixretix.cc.activity.lesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class LessonWeekDialogManage$LessonSelectDialogHolder$$ViewBinder<T extends LessonWeekDialogManage.LessonSelectDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvLessonSelect = finder.castView((View) finder.findRequiredView(source, R.id.rv_lesson_select, "field 'rvLessonSelect'"), R.id.rv_lesson_select, "field 'rvLessonSelect'");
  }

  @Override public void unbind(T target) {
    target.rvLessonSelect = null;
  }
}
