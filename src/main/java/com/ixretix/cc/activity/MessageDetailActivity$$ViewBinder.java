/*
 * Looks up each view field of MessageDetailActivity by resource id and casts it to the field's
 * type, then clears all of them on unbind. Six lookups are required; imageMulti is the single
 * optional one and may stay null.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.views.RefreshLayout;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
    target.commentCountsTv = finder.castView(view, R.id.comments_header_txv_counts, "field 'commentCountsTv'");
    // This is an optional lookup, so a layout without the image table leaves imageMulti null,
    // which bindMessage checks before use.
    view = finder.findOptionalView(source, R.id.cc_message_imgv_multi, null);
    target.imageMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'imageMulti'");
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'itemControlBar'");
    target.itemControlBar = finder.castView(view, R.id.cc_item_controlbar, "field 'itemControlBar'");
    // The mask and detail views are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mMaskView = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.message_detail_view, "field 'detailView'");
    target.detailView = view;
  }

  /**
   * Clears every field assigned in bind.
   */
  @Override public void unbind(T target) {
    target.commentCountsTv = null;
    target.imageMulti = null;
    target.studentHeader = null;
    target.itemControlBar = null;
    target.mMaskView = null;
    target.refreshLayout = null;
    target.detailView = null;
  }
}
