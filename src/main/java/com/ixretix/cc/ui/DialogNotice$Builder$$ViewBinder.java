/*
 * Connects DialogNotice.Builder to its layout. bind finds the header image, history-notice icon
 * and notice image by id, stores each in the builder's field, and gives each a debouncing click
 * listener that calls the builder's onClick. unbind nulls the three fields. A missing id makes
 * findRequiredView throw, naming the field from the description string.
 */
package com.ixretix.cc.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class DialogNotice$Builder$$ViewBinder<T extends DialogNotice.Builder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dlg_header, "field 'ivDlgHeader' and method 'onClick'");
    target.ivDlgHeader = finder.castView(view, R.id.iv_dlg_header, "field 'ivDlgHeader'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history_notice, "field 'ivHistoryNotice' and method 'onClick'");
    target.ivHistoryNotice = finder.castView(view, R.id.iv_history_notice, "field 'ivHistoryNotice'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClick'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivDlgHeader = null;
    target.ivHistoryNotice = null;
    target.ivNotice = null;
  }
}
