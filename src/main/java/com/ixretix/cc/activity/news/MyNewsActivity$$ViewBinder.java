/*
 * Connects MyNewsActivity's tab strip and pager fields to views found in the given source. It also
 * forwards the pager's page-selection events to the activity's viewPagerOnPageChange. unbind
 * clears both fields again.
 */
package com.ixretix.cc.activity.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MyNewsActivity$$ViewBinder<T extends com.ixretix.cc.activity.news.MyNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The pager is looked up once and used twice: it is stored in vpPager and given a listener. Of
    // that listener's three callbacks, only onPageSelected does anything; it passes the new page
    // index to the activity.
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager' and method 'viewPagerOnPageChange'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
      }

      @Override
      public void onPageSelected(int position) {
        target.viewPagerOnPageChange(position);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are nulled; the listener stays attached to the pager.
    target.tabLayout = null;
    target.vpPager = null;
  }
}
