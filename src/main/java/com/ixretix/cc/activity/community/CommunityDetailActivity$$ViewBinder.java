/*
 * Binds the community detail views (content text, image table, author header and control bar) onto
 * a CommunityDetailActivity, on top of the fields its DetailActivity binder handles. Each view is
 * required, so a layout missing one of these ids fails when binding.
 */
package com.ixretix.cc.activity.community;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity$$ViewBinder;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> extends DetailActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binder runs first so the base activity's fields are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    target.ccMessageTxvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'imageMulti'");
    target.imageMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'imageMulti'");
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'itemControlBar'");
    target.itemControlBar = finder.castView(view, R.id.cc_item_controlbar, "field 'itemControlBar'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, then this class's four.
    super.unbind(target);

    target.ccMessageTxvContent = null;
    target.imageMulti = null;
    target.studentHeader = null;
    target.itemControlBar = null;
  }
}
