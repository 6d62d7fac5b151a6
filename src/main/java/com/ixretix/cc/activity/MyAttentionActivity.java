/*
 * Shows three tabbed lists, community, market and found, each created with the "my_attention"
 * limit tag. When a tab is selected, only that page is marked visible and the others hidden.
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

public class MyAttentionActivity extends BaseActivity {
    private String[] pageTitles;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    // 列表&viewpager的fragment
    private List<Fragment> fragments = new ArrayList<>();

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyAttentionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        initToolbar();
        enableHomeAsUp();
        setupPages();
        setTitle(R.string.my_attention);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void ViewPagerOnPageChange(int position) {
        updatePageVisibility(position);
    }

    private void setupPages() {
        pageTitles = getResources().getStringArray(R.array.my_page_pager_title);
        // Only the first page is created with its init flag true; the market and found pages get
        // false.
        fragments.add(CommunityFragment.newInstanceWithTag(true, "my_attention"));
        fragments.add(MarketFragment.newInstance(false, "my_attention"));
        fragments.add(FoundFragment.newInstance(false, "my_attention"));

        ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, pageTitles);
        vpPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpPager);
        // Tab titles come from the adapter, so the three titles must match the three fragments in
        // order.
        tabLayout.setTabsFromPagerAdapter(adapter);
        selectFirstPage();
    }

    /*选择首页*/
    private void selectFirstPage() {
        // Starts on the community page.
        vpPager.setCurrentItem(0);
    }

    /*更新ViewPage的可视状态*/
    private void updatePageVisibility(int position) {
        // Every page must be a LazyLoadDataFragment for this cast to succeed. For example,
        // selecting index 1 makes the market page visible and hides the other two.
        for (int i = 0; i < fragments.size(); i++) {  //遍历Viewpage的每个Page
            LazyLoadDataFragment aFragment = (LazyLoadDataFragment) fragments.get(i);
            aFragment.setPageVisible(i == position);
        }
    }
}
