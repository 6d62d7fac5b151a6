/*
 * Binds the four TextViews of an integral history row holder: description, createdTime, balance
 * and number. Each id is looked up as a required view, so a missing one fails during bind naming
 * the field, and is then cast to the field's type. unbind sets all four back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class IntegralDetailAdapter$ViewHolder$$ViewBinder<T extends IntegralDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        // The field createdTime takes the view with id created_time.
        view = finder.findRequiredView(source, R.id.created_time, "field 'createdTime'");
        target.createdTime = finder.castView(view, R.id.created_time, "field 'createdTime'");
        view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
        target.balance = finder.castView(view, R.id.balance, "field 'balance'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");

    }

    @Override
    public void unbind(T target) {
        target.description = null;
        target.createdTime = null;
        target.balance = null;
        target.number = null;
    }
}
