/*
 * Binds MyReleaseActivity's tab layout and pager and routes each page selection to
 * target.ViewPagerOnPageChange with the new position, ignoring scroll events; unbind nulls both
 * view fields.
 */
package com.ixretix.cc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MyReleaseActivity$$ViewBinder<T extends MyReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The same view object receives both the field and the listener, so the vpPager id must name a
    // ViewPager or the cast below throws.
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager' and method 'ViewPagerOnPageChange'");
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
        target.ViewPagerOnPageChange(p1);
      }
    });
  }

  /**
   * After this the activity must not touch tabLayout or vpPager.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vpPager = null;
  }
}
