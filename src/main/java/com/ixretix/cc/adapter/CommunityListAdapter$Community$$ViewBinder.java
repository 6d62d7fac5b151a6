/*
 * Connects the six views of a community post row to the fields of CommunityListAdapter.Community,
 * and releases them again. bind finds each view by id within source and casts it to the field's
 * declared type: header, link text, image table, control bar, comment container and more button.
 * unbind nulls every field.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CommunityListAdapter$Community$$ViewBinder<T extends CommunityListAdapter.Community>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'ccMessageRlytStudentHeader'");
    target.ccMessageRlytStudentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'ccMessageRlytStudentHeader'");
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'txvContent'");
    target.txvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'txvContent'");
    view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
    target.ccMessageImgvMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'ccItemControlbar'");
    target.ccItemControlbar = finder.castView(view, R.id.cc_item_controlbar, "field 'ccItemControlbar'");
    view = finder.findRequiredView(source, R.id.ll_cc_comments, "field 'llCcComments'");
    target.llCcComments = finder.castView(view, R.id.ll_cc_comments, "field 'llCcComments'");
    view = finder.findRequiredView(source, R.id.item_more_control, "field 'itemMoreControl'");
    target.itemMoreControl = finder.castView(view, R.id.item_more_control, "field 'itemMoreControl'");
  }

  @Override
  public void unbind(T target) {
    target.ccMessageRlytStudentHeader = null;
    target.txvContent = null;
    target.ccMessageImgvMulti = null;
    target.ccItemControlbar = null;
    target.llCcComments = null;
    // Clearing every field drops the holder's references to the row's views.
    target.itemMoreControl = null;
  }
}
