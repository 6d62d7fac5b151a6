/*
 * Connects the header holder's headerName field to the TextView with id
 * item_header_recommend_list_name in the inflated header layout, and clears it again on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LabelRecyclerListAdapter$ViewHeaderHolder$$ViewBinder<T extends LabelRecyclerListAdapter.ViewHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the header layout lacks this id.
    view = finder.findRequiredView(source, R.id.item_header_recommend_list_name, "field 'headerName'");
    target.headerName = finder.castView(view, R.id.item_header_recommend_list_name, "field 'headerName'");
  }

  @Override public void unbind(T target) {
    target.headerName = null;
  }
}
