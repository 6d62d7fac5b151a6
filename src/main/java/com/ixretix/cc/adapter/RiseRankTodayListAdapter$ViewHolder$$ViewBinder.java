/*
 * Looks up the rank image, time, nickname, portrait and the top and bottom connector lines of a
 * today-rank row by id, and stores them in the holder. It clears all six on unbind.
 * findRequiredView throws if any id is missing from the row, and castView converts to each field's
 * type. The two lines stay plain Views.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class RiseRankTodayListAdapter$ViewHolder$$ViewBinder<T extends RiseRankTodayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_image, "field 'rankImage'");
    target.rankImage = finder.castView(view, R.id.rank_image, "field 'rankImage'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'imagePortrait'");
    target.imagePortrait = finder.castView(view, R.id.image_portrait, "field 'imagePortrait'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  @Override public void unbind(T target) {
    target.rankImage = null;
    target.time = null;
    target.nickname = null;
    target.imagePortrait = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}
