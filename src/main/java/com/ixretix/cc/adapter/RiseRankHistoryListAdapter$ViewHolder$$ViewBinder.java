/*
 * Looks up the date text, the rank image, the rank text and the ratio bar of a rise-rank history
 * row by id, and stores them in the holder. It clears them on unbind. findRequiredView throws if
 * an id is absent. The ratio bar is kept as a plain View because only its layout params are used.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class RiseRankHistoryListAdapter$ViewHolder$$ViewBinder<T extends RiseRankHistoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_time, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.date_time, "field 'dateTime'");
    view = finder.findRequiredView(source, R.id.rank_image, "field 'rankImage'");
    target.rankImage = finder.castView(view, R.id.rank_image, "field 'rankImage'");
    view = finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = finder.findRequiredView(source, R.id.rank_ratio, "field 'rankRatio'");
    target.rankRatio = view;
  }

  @Override public void unbind(T target) {
    target.dateTime = null;
    target.rankImage = null;
    target.rankText = null;
    target.rankRatio = null;
  }
}
