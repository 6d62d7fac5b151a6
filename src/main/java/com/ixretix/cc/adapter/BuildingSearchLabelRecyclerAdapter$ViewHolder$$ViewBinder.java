/*
 * Binds the label text view of a tag row to its holder through ButterKnife: bind finds it by id,
 * casts and stores it, and unbind sets the field back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BuildingSearchLabelRecyclerAdapter$ViewHolder$$ViewBinder<T extends com.ixretix.cc.adapter.BuildingSearchLabelRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
  }
}
