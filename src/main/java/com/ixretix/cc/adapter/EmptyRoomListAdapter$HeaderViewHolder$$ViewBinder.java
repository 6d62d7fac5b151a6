/*
 * Binds the building TextView of a header row holder to its view, and clears that reference again
 * on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class EmptyRoomListAdapter$HeaderViewHolder$$ViewBinder<T extends EmptyRoomListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the finder fails with the quoted field description if
    // building_txv is not in the row.
    view = finder.findRequiredView(source, R.id.building_txv, "field 'building'");
    target.building = finder.castView(view, R.id.building_txv, "field 'building'");
  }

  @Override public void unbind(T target) {
    target.building = null;
  }
}
