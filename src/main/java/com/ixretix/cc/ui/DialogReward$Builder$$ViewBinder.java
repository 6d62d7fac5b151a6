/*
 * Binds the builder's dlgBody field to the required dlg_body view by id and clears it in unbind;
 * the builder attaches click handlers itself.
 */
package com.ixretix.cc.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class DialogReward$Builder$$ViewBinder<T extends DialogReward.Builder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlg_body, "field 'dlgBody'");
    target.dlgBody = finder.castView(view, R.id.dlg_body, "field 'dlgBody'");
  }

  @Override
  public void unbind(T target) {
    target.dlgBody = null;
  }
}
