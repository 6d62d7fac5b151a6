/*
 * Binds the four row views of an ignore-list item holder: headImage, title, prettyTime and desc.
 * Each id is looked up as a required view, so a layout missing one fails during bind with that
 * field named, and the view is then cast to the field's type. unbind sets all four back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class IgnoreListAdapter$ViewHolder$$ViewBinder<T extends IgnoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.pretty_time, "field 'prettyTime'");
        target.prettyTime = finder.castView(view, R.id.pretty_time, "field 'prettyTime'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");

    }

    @Override
    public void unbind(T target) {
        target.headImage = null;
        target.title = null;
        target.prettyTime = null;
        target.desc = null;
    }
}
