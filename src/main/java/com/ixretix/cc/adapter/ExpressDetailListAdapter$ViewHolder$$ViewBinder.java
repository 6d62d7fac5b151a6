/*
 * Binds the four views of an express detail row. The time and content fields are cast to TextView,
 * while the mask and process views are stored as plain Views. unbind nulls all four.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ExpressDetailListAdapter$ViewHolder$$ViewBinder<T extends ExpressDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // Stored without a cast, since maskView and process are declared as View.
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.process, "field 'process'");
    target.process = view;
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.content = null;
    target.maskView = null;
    target.process = null;
  }
}
