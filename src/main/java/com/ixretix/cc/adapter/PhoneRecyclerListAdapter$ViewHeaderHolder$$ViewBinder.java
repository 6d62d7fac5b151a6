/*
 * Binds the header holder's campus TextView to the view with id campus, failing through
 * findRequiredView if the layout lacks it, and sets the field back to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PhoneRecyclerListAdapter$ViewHeaderHolder$$ViewBinder<T extends PhoneRecyclerListAdapter.ViewHeaderHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
        target.campus = finder.castView(view, R.id.campus, "field 'campus'");
    }

    @Override
    public void unbind(T target) {
        target.campus = null;
    }
}
