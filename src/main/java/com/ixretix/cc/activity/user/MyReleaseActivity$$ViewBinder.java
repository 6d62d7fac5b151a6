/*
 * Binds MyReleaseActivity's tab layout and view pager by resource id, then forwards each page
 * selection to the activity's ViewPagerOnPageChange so that the per-page visibility update runs on
 * every page change. unbind clears both view fields.
 */
package com.ixretix.cc.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MyReleaseActivity$$ViewBinder<T extends MyReleaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // findRequiredView throws with this description if the id is missing, so both views must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager' and method 'ViewPagerOnPageChange'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int index) {
        target.ViewPagerOnPageChange(index);
      }
    });
  }

  @Override public void unbind(T target) {

    target.tabLayout = null;
    target.vpPager = null;
  }
}
