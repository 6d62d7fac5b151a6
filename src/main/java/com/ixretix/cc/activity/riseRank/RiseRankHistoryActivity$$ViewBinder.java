/*
 * Binds RiseRankHistoryActivity's required recyclerView field by id from its layout and clears it
 * again on unbind.
 */
package com.ixretix.cc.activity.riseRank;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class RiseRankHistoryActivity$$ViewBinder<T extends RiseRankHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
