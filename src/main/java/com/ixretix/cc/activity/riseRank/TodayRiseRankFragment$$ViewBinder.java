/*
 * Wires the rise-rank fragment's four view fields to the inflated layout and clears them again.
 * bind finds each id in the source view, casts it to the field's type and assigns it; unbind nulls
 * the same fields so the fragment stops holding view references.
 */
package com.ixretix.cc.activity.riseRank;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class TodayRiseRankFragment$$ViewBinder<T extends TodayRiseRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text only names the field in the error raised when the id is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'imagePortrait'");
    target.imagePortrait = finder.castView(view, R.id.image_portrait, "field 'imagePortrait'");
    view = finder.findRequiredView(source, R.id.rank_num, "field 'rankNum'");
    target.rankNum = finder.castView(view, R.id.rank_num, "field 'rankNum'");
    view = finder.findRequiredView(source, R.id.rank_desc, "field 'rankDesc'");
    target.rankDesc = finder.castView(view, R.id.rank_desc, "field 'rankDesc'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.imagePortrait = null;
    target.rankNum = null;
    target.rankDesc = null;
    target.recyclerView = null;
  }
}
