/*
 * Binds the integral detail screen's views and click handlers. bind looks up each view by id in
 * the source, casts two of them into the target's integralNum and recyclerView fields, and
 * attaches click listeners that call storeClick and exchangeClick. findRequiredView fails with the
 * quoted description when the layout lacks an id. unbind clears only the two fields.
 */
package com.ixretix.cc.activity.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.views.CountingTextView;

public class IntegralDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.integral.IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.integral_num, "field 'integralNum'");
        target.integralNum = finder.castView(view, R.id.integral_num, "field 'integralNum'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The c_store view gets a listener but no field, so unbind has nothing to clear for it.
        // DebouncingOnClickListener suppresses rapid repeated clicks.
        view = finder.findRequiredView(source, R.id.c_store, "method 'storeClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.storeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.c_exchange, "method 'exchangeClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.exchangeClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    // The click listeners stay attached to the views; only the field references are dropped.
    target.integralNum = null;
    target.recyclerView = null;
    }
}
