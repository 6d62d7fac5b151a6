package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixretix.cc.activity.tings.ColumnArticleFragment;
import com.ixretix.cc.bean.ColumnBO;

import java.util.List;

/**
 * One column article page per column, titled with the column's title. Only the first page loads
 * its data at once.
 */
public class ThingsViewPaperAdapter extends FragmentPagerAdapter {

    private List<ColumnBO> columns;

    public ThingsViewPaperAdapter(FragmentManager fm, List<ColumnBO> columns) {
        super(fm);
        this.columns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBO column = columns.get(position);
        return ColumnArticleFragment.newInstance(String.valueOf(column.getId()), column.getTitle(), position == 0);
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getTitle();
    }
}
