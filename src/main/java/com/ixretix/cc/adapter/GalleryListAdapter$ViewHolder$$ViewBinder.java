package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class GalleryListAdapter$ViewHolder$$ViewBinder<T extends GalleryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_count, "field 'albumCount'");
    target.albumCount = finder.castView(view, R.id.album_count, "field 'albumCount'");
  }

  @Override public void unbind(T target) {
    target.albumCover = null;
    target.albumName = null;
    target.albumCount = null;
  }
}
