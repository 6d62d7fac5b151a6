/*
 * Binds the dialog list row holder: the text item is cast to its declared TextView type, while the
 * divider is stored as a plain View. unbind nulls both fields.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class DialogListAdapter$ViewHolder$$ViewBinder<T extends DialogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_item, "field 'dialogItem'");
    target.dialogItem = finder.castView(view, R.id.dialog_item, "field 'dialogItem'");
    view = finder.findRequiredView(source, R.id.action_divider, "field 'actionDivider'");
    // No cast is needed because actionDivider is declared as View.
    target.actionDivider = view;
  }

  @Override public void unbind(T target) {
    target.dialogItem = null;
    target.actionDivider = null;
  }
}
