/*
 * Looks up the required view with id vpPager in the source and stores it in ThingsFragment's
 * vpPager field; unbind sets that field back to null, so the pager is no longer referenced.
 */
package com.ixretix.cc.activity.tings;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ThingsFragment$$ViewBinder<T extends com.ixretix.cc.activity.tings.ThingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
  }

  @Override public void unbind(T target) {
    target.vpPager = null;
  }
}
