/*
 * Binds the roomId TextView of a room row holder to its view, and clears that reference again on
 * unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class EmptyRoomListAdapter$ViewHolder$$ViewBinder<T extends EmptyRoomListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the finder fails with the quoted field description if room_id_txv
    // is not in the row.
    view = finder.findRequiredView(source, R.id.room_id_txv, "field 'roomId'");
    target.roomId = finder.castView(view, R.id.room_id_txv, "field 'roomId'");
  }

  @Override public void unbind(T target) {
    target.roomId = null;
  }
}
