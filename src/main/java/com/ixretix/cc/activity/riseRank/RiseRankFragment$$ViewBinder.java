/*
 * Binds RiseRankFragment's annotated views from its layout and wires its click handlers. bind
 * looks up each view by id, requiring it to exist, assigns the typed fields and attaches
 * debouncing click listeners; unbind clears the fields again.
 */
package com.ixretix.cc.activity.riseRank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class RiseRankFragment$$ViewBinder<T extends RiseRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'imagePortrait'");
    target.imagePortrait = finder.castView(view, R.id.image_portrait, "field 'imagePortrait'");
    // The rank number, the chart and the share button all go to the one onClick, which tells them
    // apart by view id; the title's left icon goes to leftIconClick.
    view = finder.findRequiredView(source, R.id.rank_num, "field 'rankNum' and method 'onClick'");
    target.rankNum = finder.castView(view, R.id.rank_num, "field 'rankNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rank_desc, "field 'rankDesc'");
    target.rankDesc = finder.castView(view, R.id.rank_desc, "field 'rankDesc'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mChart' and method 'onClick'");
    target.mChart = finder.castView(view, R.id.line_chart, "field 'mChart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_imgv_left_icon, "field 'titleLeftIcon' and method 'leftIconClick'");
    target.titleLeftIcon = finder.castView(view, R.id.title_imgv_left_icon, "field 'titleLeftIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftIconClick();
      }
    });
    // The share button is needed only for its click, so no field receives it.
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imagePortrait = null;
    target.rankNum = null;
    target.rankDesc = null;
    target.mChart = null;
    target.titleLeftIcon = null;
  }
}
