/*
 * Binds the single ImageView field iv of an image-list row holder, fails with the field's name if
 * R.id.iv is missing, and sets it back to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class HorizontalImageAdapter$ViewHolder$$ViewBinder<T extends HorizontalImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");

    }

    @Override
    public void unbind(T target) {
        target.iv = null;
    }
}
