/*
 * Fills a menu-item holder's icon and title fields by finding each view by its id in the given
 * source and casting it to the field's type; unbind nulls the same two fields so the holder no
 * longer refers to those views.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class LogisticsHomeMenuAdapter$ViewHolder$$ViewBinder<T extends LogisticsHomeMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_icon_iv, "field 'itemIconIv'");
    target.itemIconIv = finder.castView(view, R.id.item_icon_iv, "field 'itemIconIv'");
    view = finder.findRequiredView(source, R.id.item_title_tv, "field 'itemTitleTv'");
    target.itemTitleTv = finder.castView(view, R.id.item_title_tv, "field 'itemTitleTv'");
  }

  @Override public void unbind(T target) {
    target.itemIconIv = null;
    target.itemTitleTv = null;
  }
}
