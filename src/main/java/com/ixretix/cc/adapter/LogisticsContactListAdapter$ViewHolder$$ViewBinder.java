/*
 * Links the contact row's name and phone TextViews to the holder's fields by id, and sets both
 * back to null on unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LogisticsContactListAdapter$ViewHolder$$ViewBinder<T extends LogisticsContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a missing id stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
  }
}
