/*
 * Links the header holder's campus TextView by id when bound and clears it on unbind. The header
 * layout must contain the campus id or binding fails.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class LogisticsContactListAdapter$ViewHeaderHolder$$ViewBinder<T extends LogisticsContactListAdapter.ViewHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = finder.castView(view, R.id.campus, "field 'campus'");
  }

  @Override public void unbind(T target) {
    target.campus = null;
  }
}
