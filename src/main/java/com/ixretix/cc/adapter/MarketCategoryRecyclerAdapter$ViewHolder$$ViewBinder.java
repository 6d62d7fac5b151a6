/*
 * Finds the category text view by its id in the source, casts it into the holder's item field, and
 * clears that field again on unbind so the holder drops the view.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MarketCategoryRecyclerAdapter$ViewHolder$$ViewBinder<T extends MarketCategoryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  @Override public void unbind(T target) {
    target.item = null;
  }
}
