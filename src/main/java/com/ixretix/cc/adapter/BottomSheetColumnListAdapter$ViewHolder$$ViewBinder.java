/*
 * Binds the icon and name views of a column row to its holder through ButterKnife: bind finds each
 * view by id in the inflated source, casts it to the field's type and stores it, and fails if
 * either view is missing.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BottomSheetColumnListAdapter$ViewHolder$$ViewBinder<T extends com.ixretix.cc.adapter.BottomSheetColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
  }

  /**
   * Sets both fields back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.itemIcon = null;
    target.itemName = null;
  }
}
