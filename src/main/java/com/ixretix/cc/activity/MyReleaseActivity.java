/*
 * Shows the user's own posts in three swipeable pages, community, market and found items, each
 * built with the "my_release" filter tag and titled from a string array. onCreate must set the
 * layout and bind views before initViewPager uses tabLayout and vpPager. Page selection flows from
 * the bound pager listener through ViewPagerOnPageChange to dispatchPageSelected, which tells
 * every page fragment whether it is the current one.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.ViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyReleaseActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    private String titles[];
    /**
     * Page fragments in tab order; list index must equal pager position and title index, because
     * dispatchPageSelected compares them directly.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 进入这个Activity
     *
     * @param activity 当前Activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyReleaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        // Must follow setContentView so the views exist, and precede initViewPager, which
        // dereferences them.
        ButterKnife.bind(this);
        initToolbar();
        initStatusBar();
        initViewPager();
        setTitle(R.string.my_release);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void ViewPagerOnPageChange(int position) {
        dispatchPageSelected(position);
    }

    private void initViewPager() {
        titles = getResources().getStringArray(R.array.my_page_pager_title);
        // 设置数据
        fragments.add(CommunityFragment.newInstanceWithTag(true, "my_release"));
        fragments.add(MarketFragment.newInstance(false, "my_release"));
        fragments.add(FoundFragment.newInstance(false, "my_release"));
        ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, titles);
        vpPager.setAdapter(adapter);
        // TabLayout绑定ViewPager
        tabLayout.setupWithViewPager(vpPager);
        // tabLayout添加标题数据
        tabLayout.setTabsFromPagerAdapter(adapter);
        // 设置首页为选中tab
        selectFirstPage();
    }

    private void selectFirstPage() {
        vpPager.setCurrentItem(0);
    }

    private void dispatchPageSelected(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            // Every entry must be a LazyLoadDataFragment or this cast throws; for example position
            // 1 marks the market page selected and the other two unselected.
            LazyLoadDataFragment fragment = (LazyLoadDataFragment) fragments.get(i);
            fragment.setPageSelected(i == position);// 发送参数
        }
    }

}
