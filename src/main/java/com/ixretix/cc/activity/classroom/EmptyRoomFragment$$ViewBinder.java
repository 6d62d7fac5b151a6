/*
 * Binds EmptyRoomFragment's views. The date and time views are stored in fields and pass their
 * clicks to onDateTimeClick. The list is stored in recyclerView. The two buttons pass their clicks
 * to onButtonClick. These fields are filled before the fragment's onActivityCreated uses them, and
 * unbind clears them again.
 */
package com.ixretix.cc.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.ui.ScrollTextView;

public class EmptyRoomFragment$$ViewBinder<T extends EmptyRoomFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.date, "field 'date' and method 'onDateTimeClick'");
        // castView checks the found view against the field type ScrollTextView and names the field
        // in its message when the type does not match.
        target.date = (ScrollTextView) finder.castView(view, R.id.date, "field 'date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDateTimeClick(view);
            }
        });
        // The layout id is time, but the field it fills is section. The field and the listener
        // share this one view.
        view = (View) finder.findRequiredView(source, R.id.time, "field 'section' and method 'onDateTimeClick'");
        target.section = (ScrollTextView) finder.castView(view, R.id.time, "field 'section'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDateTimeClick(view);
            }
        });
        // Stored only, with no listener attached. Item gestures go through the adapter the
        // fragment sets.
        target.recyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView,
                "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.add_common_info, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.inquiry_btn, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment drop its views. Any use of date, section or
        // recyclerView after ButterKnife.unbind finds null.
        target.date = null;
        target.section = null;
        target.recyclerView = null;
    }
}
