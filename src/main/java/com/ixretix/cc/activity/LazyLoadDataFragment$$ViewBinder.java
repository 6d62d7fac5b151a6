/*
 * Binds the refresh layout and the list of a LazyLoadDataFragment from its root view, and clears
 * both fields on unbind. Both lookups are optional, so a layout lacking either id leaves that
 * field null, which the fragment's null checks allow for.
 */
package com.ixretix.cc.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class LazyLoadDataFragment$$ViewBinder<T extends LazyLoadDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.swipeRefreshLayout = finder.castView((View) finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.recyclerView = finder.castView((View) finder.findOptionalView(source, R.id.recyclerView, null), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
