/*
 * Finds the single text view of a tag row and stores it in BookTagRecyclerAdapter.ViewHolder, and
 * unbind clears it so the holder drops the view.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BookTagRecyclerAdapter$ViewHolder$$ViewBinder<T extends BookTagRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  @Override public void unbind(T target) {
    target.item = null;
  }
}
