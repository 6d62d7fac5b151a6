/*
 * Binds the name, icon and divider views of a toolbox row holder to its view, and sets all three
 * back to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ToolboxListViewAdapter$ViewHolder$$ViewBinder<T extends ToolboxListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and fails with the quoted field description if its id is not in the
    // row.
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.action_divider, "field 'view'");
    // The divider is kept as a plain View, so it is assigned without a cast.
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.itemName = null;
    target.itemIcon = null;
    target.view = null;
  }
}
