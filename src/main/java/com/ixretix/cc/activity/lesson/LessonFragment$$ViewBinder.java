/*
 * Finds the three views a LessonFragment needs in its inflated layout, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixretix.cc.R;

public class LessonFragment$$ViewBinder<T extends LessonFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here, with the
        // quoted field name in the error, before the cast to the field's type.
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.today_lesson_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.today_lesson_list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.no_lessons, "field 'noLessons'");
        target.noLessons = finder.castView(view, R.id.no_lessons, "field 'noLessons'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the view references the fragment holds.
        target.calendarView = null;
        target.recyclerView = null;
        target.noLessons = null;
    }
}
