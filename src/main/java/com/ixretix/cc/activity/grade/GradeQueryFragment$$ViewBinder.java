/*
 * Binds GradeQueryFragment's two placeholder views and its import button after the base binder has
 * bound the inherited views. Clicks on the button reach onImportGradeButtonClick through a
 * debouncing listener, and unbind clears the two fields after the base unbind, in the same
 * base-first order.
 */
package com.ixretix.cc.activity.grade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment$$ViewBinder;

public class GradeQueryFragment$$ViewBinder<T extends GradeQueryFragment> extends LazyLoadDataFragment$$ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup fails at bind time when the id is not in the inflated layout, instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.grade_empty, "field 'gradeEmptyView'");
        target.gradeEmptyView = view;
        view = finder.findRequiredView(source, R.id.grade_not_import, "field 'gradeNotImportView'");
        target.gradeNotImportView = view;
        view = finder.findRequiredView(source, R.id.import_grade_button, "method 'onImportGradeButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onImportGradeButtonClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.gradeEmptyView = null;
        target.gradeNotImportView = null;
    }
}
