/*
 * Connects DialogFreshmanRemind.Builder to the dialog's layout. bind looks up each required view
 * by id, casts it into the matching builder field, and routes confirm-button clicks to the
 * builder's onClick. unbind clears those fields. bind must run after the layout is set on the
 * source, because a missing id makes findRequiredView throw, naming the field from the description
 * string.
 */
package com.ixretix.cc.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class DialogFreshmanRemind$Builder$$ViewBinder<T extends DialogFreshmanRemind.Builder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlg_header_iv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.dlg_header_iv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.dlg_content_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.dlg_content_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dlg_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.dlg_content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.dlg_btn_sure, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.dlg_btn_sure, "field 'confirmBtn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dlg_footer_tv, "field 'footerTv'");
    target.footerTv = finder.castView(view, R.id.dlg_footer_tv, "field 'footerTv'");
  }

  @Override
  public void unbind(T target) {
    target.headerIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.confirmBtn = null;
    target.footerTv = null;
  }
}
