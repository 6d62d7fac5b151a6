/*
 * Binds the three views of a CollegeDetailActivity layout to its fields and hooks up two event
 * listeners. Each view is looked up by id in source with findRequiredView and then cast and
 * assigned to the matching field. A page selection on the pager is passed to
 * viewPagerOnPageChange, and a click on the add button goes through a debouncing listener to
 * fabAddButtoOnClick. unbind clears the same three fields.
 */
package com.ixretix.cc.activity.freshman;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class CollegeDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.freshman.CollegeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        // The description names both the field and the handler method, so a failed lookup reports
        // both.
        view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager' and method 'viewPagerOnPageChange'");
        target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p1) {
                target.viewPagerOnPageChange(p1);
            }

            // Only page selection is forwarded; scroll progress and scroll-state changes are
            // ignored.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        view = finder.findRequiredView(source, R.id.fab_add_btn, "field 'fabAddButton' and method 'fabAddButtoOnClick'");
        target.fabAddButton = finder.castView(view, R.id.fab_add_btn, "field 'fabAddButton'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabAddButtoOnClick(p0);
            }
        });
    }

    /**
     * Nulling the fields lets the activity drop its view references; it runs when the activity
     * calls ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.vpPager = null;
        target.fabAddButton = null;
    }
}
