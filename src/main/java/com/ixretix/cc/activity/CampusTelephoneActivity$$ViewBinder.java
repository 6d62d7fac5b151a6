/*
 * ButterKnife binder that looks up the required phone_recycler_view in the source, casts it into
 * the activity's phoneRecyclerView field, and clears that field again in unbind.
 */
package com.ixretix.cc.activity;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CampusTelephoneActivity$$ViewBinder<T extends CampusTelephoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.phoneRecyclerView = finder.castView(finder.findRequiredView(source, R.id.phone_recycler_view, "field 'phoneRecyclerView'"), R.id.phone_recycler_view, "field 'phoneRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.phoneRecyclerView = null;
  }
}
