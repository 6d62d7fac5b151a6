/*
 * Binds the name text view and the nested RecyclerView of a building search row to its holder
 * through ButterKnife. bind finds each by id and casts it to the field's type, and unbind sets
 * both back to null.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BuildingSearchPageRecyclerAdapter$ViewHolder$$ViewBinder<T extends com.ixretix.cc.adapter.BuildingSearchPageRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.recyclerView = null;
  }
}
