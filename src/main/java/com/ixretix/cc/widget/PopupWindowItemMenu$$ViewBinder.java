/*
 * Butter Knife binder for PopupWindowItemMenu. bind fetches each required view by id from source
 * into the target's fields, and a missing id raises an error naming the field. unbind clears the
 * same five fields.
 */
package com.ixretix.cc.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PopupWindowItemMenu$$ViewBinder<T extends PopupWindowItemMenu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView also checks that the found view really is a LinearLayout, with the field name in
    // its error.
    target.mLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_popup_window_list, "field 'mLinearLayout'"), R.id.item_popup_window_list, "field 'mLinearLayout'");
    target.wechatView = (View) finder.findRequiredView(source, R.id.wechat_share, "field 'wechatView'");
    target.wxcircleView = (View) finder.findRequiredView(source, R.id.wxcircle_share, "field 'wxcircleView'");
    target.qqView = (View) finder.findRequiredView(source, R.id.qq_share, "field 'qqView'");
    target.qzoneView = (View) finder.findRequiredView(source, R.id.qzone_share, "field 'qzoneView'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearLayout = null;
    target.wechatView = null;
    target.wxcircleView = null;
    target.qqView = null;
    target.qzoneView = null;
  }
}
