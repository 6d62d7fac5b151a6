/*
 * Looks up the five views of a repair-status row by resource id and stores them in the holder's
 * fields, and clears those fields again on unbind. findRequiredView throws when the id is not
 * found in the row, and castView converts the found view to the field's declared type. The two
 * line views go into plain View fields, so they need no cast.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class RepairStatusAdapter$ViewHolder$$ViewBinder<T extends RepairStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status_title, "field 'tvStatusTitle'");
    target.tvStatusTitle = finder.castView(view, R.id.tv_status_title, "field 'tvStatusTitle'");
    view = finder.findRequiredView(source, R.id.view_status_line_left, "field 'viewStatusLineLeft'");
    target.viewStatusLineLeft = view;
    view = finder.findRequiredView(source, R.id.iv_status_image, "field 'ivStatusImage'");
    target.ivStatusImage = finder.castView(view, R.id.iv_status_image, "field 'ivStatusImage'");
    view = finder.findRequiredView(source, R.id.view_status_line_right, "field 'viewStatusLineRight'");
    target.viewStatusLineRight = view;
    view = finder.findRequiredView(source, R.id.tv_status_time, "field 'tvStatusTime'");
    target.tvStatusTime = finder.castView(view, R.id.tv_status_time, "field 'tvStatusTime'");
  }

  /**
   * After this every bound field of the holder reads null, so the holder must not be used to touch
   * its row views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvStatusTitle = null;
    target.viewStatusLineLeft = null;
    target.ivStatusImage = null;
    target.viewStatusLineRight = null;
    target.tvStatusTime = null;
  }
}
