/*
 * Binds the room row holder of the empty room list: bind finds room_id_txv in the source and casts
 * it to the TextView field. unbind clears it again.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class EmptyRoomRecyclerListAdapter$ViewHolder$$ViewBinder<T extends EmptyRoomRecyclerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.room_id_txv, "field 'roomId'");
    target.roomId = finder.castView(view, R.id.room_id_txv, "field 'roomId'");
  }

  @Override public void unbind(T target) {
    target.roomId = null;
  }
}
