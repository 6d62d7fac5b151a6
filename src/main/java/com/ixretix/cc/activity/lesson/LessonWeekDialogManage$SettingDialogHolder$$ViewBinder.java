/*
 * Wires a SettingDialogHolder to its sheet layout. tvSemesterTitle is bound to its text view, and
 * the semester, share, lesson update and modify image rows each get a click listener. Every
 * listener forwards to the holder's single onClick, which then switches on the view id. Each of
 * these views is required, so a layout missing any of the five ids fails at bind time.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class LessonWeekDialogManage$SettingDialogHolder$$ViewBinder<T extends LessonWeekDialogManage.SettingDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvSemesterTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_semester_title, "field 'tvSemesterTitle'"), R.id.tv_semester_title, "field 'tvSemesterTitle'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the same
    // row action twice.
    view = (View) finder.findRequiredView(source, R.id.fl_semester, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_share, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_lesson_update, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_modify_img, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the text view field is cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvSemesterTitle = null;
  }
}
