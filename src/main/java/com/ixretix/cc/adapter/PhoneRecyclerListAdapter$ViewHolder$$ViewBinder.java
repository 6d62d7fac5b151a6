/*
 * Looks up the name and phone views in the bound layout and casts them into the phone list
 * holder's two TextView fields, in that order; unbind clears both so the holder stops referencing
 * the row view.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PhoneRecyclerListAdapter$ViewHolder$$ViewBinder<T extends PhoneRecyclerListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.phone = null;
    }
}
