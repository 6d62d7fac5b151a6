/*
 * Connects the item holder's name field to the TextView with id item_label_recommend_name in each
 * inflated row, and clears it on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LabelRecyclerListAdapter$ViewHolder$$ViewBinder<T extends LabelRecyclerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.item_label_recommend_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_label_recommend_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
