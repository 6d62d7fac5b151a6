/*
 * Binds MyNewsActivity's tab layout and pager from the source view and forwards only the pager's
 * page-selected events, with the new position, to target.viewPagerOnPageChange; the scroll
 * callbacks do nothing. unbind nulls both fields so the activity stops holding the views.
 */
package com.ixretix.cc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MyNewsActivity$$ViewBinder<T extends MyNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager' and method 'viewPagerOnPageChange'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p1) {
      }

      @Override
      public void onPageScrolled(int p1, float p2, int p3) {
      }

      @Override
      public void onPageSelected(int p1) {
        target.viewPagerOnPageChange(p1);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vpPager = null;
  }
}
