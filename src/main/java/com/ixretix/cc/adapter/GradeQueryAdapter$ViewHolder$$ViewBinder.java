package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class GradeQueryAdapter$ViewHolder$$ViewBinder<T extends GradeQueryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grade_lesson_name, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.grade_lesson_name, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.grade_credit, "field 'credit'");
    target.credit = finder.castView(view, R.id.grade_credit, "field 'credit'");
    view = finder.findRequiredView(source, R.id.grade_total_mark, "field 'totalMark'");
    target.totalMark = finder.castView(view, R.id.grade_total_mark, "field 'totalMark'");
  }

  @Override public void unbind(T target) {
    target.lessonName = null;
    target.credit = null;
    target.totalMark = null;
  }
}
