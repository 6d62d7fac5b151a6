package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class FoundListAdapter$ViewHolder$$ViewBinder<T extends FoundListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_time, "field 'goodsTime'");
    target.goodsTime = finder.castView(view, R.id.goods_time, "field 'goodsTime'");
    view = finder.findRequiredView(source, R.id.goods_location, "field 'goodsLocation'");
    target.goodsLocation = finder.castView(view, R.id.goods_location, "field 'goodsLocation'");
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'content'");
    target.content = finder.castView(view, R.id.cc_message_txv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'itemControlBar'");
    target.itemControlBar = finder.castView(view, R.id.cc_item_controlbar, "field 'itemControlBar'");
    view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'imageMulti'");
    target.imageMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'imageMulti'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contactButton'");
    target.contactButton = finder.castView(view, R.id.contact, "field 'contactButton'");
    view = finder.findRequiredView(source, R.id.lostandfound_name_tip, "field 'nameTip'");
    target.nameTip = finder.castView(view, R.id.lostandfound_name_tip, "field 'nameTip'");
    view = finder.findRequiredView(source, R.id.lostandfound_time_tip, "field 'timeTip'");
    target.timeTip = finder.castView(view, R.id.lostandfound_time_tip, "field 'timeTip'");
    view = finder.findRequiredView(source, R.id.lostandfound_location_tip, "field 'locationTip'");
    target.locationTip = finder.castView(view, R.id.lostandfound_location_tip, "field 'locationTip'");
  }

  @Override public void unbind(T target) {
    target.goodsName = null;
    target.goodsTime = null;
    target.goodsLocation = null;
    target.content = null;
    target.studentHeader = null;
    target.itemControlBar = null;
    target.imageMulti = null;
    target.contactButton = null;
    target.nameTip = null;
    target.timeTip = null;
    target.locationTip = null;
  }
}
