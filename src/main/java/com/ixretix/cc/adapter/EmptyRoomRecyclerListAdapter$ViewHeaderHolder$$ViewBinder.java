/*
 * Binds the building header holder of the empty room list: bind finds building_txv in the source
 * and casts it to the holder's TextView field. unbind clears that field.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class EmptyRoomRecyclerListAdapter$ViewHeaderHolder$$ViewBinder<T extends EmptyRoomRecyclerListAdapter.ViewHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.building_txv, "field 'building'");
    target.building = finder.castView(view, R.id.building_txv, "field 'building'");
  }

  @Override public void unbind(T target) {
    target.building = null;
  }
}
