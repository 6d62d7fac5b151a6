/*
 * Pages over a fixed fragment list, one page per entry; the page at each index is titled by the
 * same index in titles.
 */
package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pager over the given fragments, titled by index from titles. The caller sets it on the pager.
 */
public class ViewPaperAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public ViewPaperAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, ViewPager viewPager) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this index goes out of range.
        return titles[position];
    }
}
