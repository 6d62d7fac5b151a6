/*
 * Binds the single rounded image view of a send-image grid cell to the holder by id, and clears it
 * on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class SendImgGridViewAdapter$ViewHolder$$ViewBinder<T extends SendImgGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item, "field 'imgItem'");
    target.imgItem = finder.castView(view, R.id.img_item, "field 'imgItem'");
  }

  @Override public void unbind(T target) {
    target.imgItem = null;
  }
}
