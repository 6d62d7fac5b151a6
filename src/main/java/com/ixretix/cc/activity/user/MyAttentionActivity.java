/*
 * Shows four tabbed lists of followed content (community, market, club actions, found), each
 * created with the source string "my_attention". The fragments are placed in a pager tied to a tab
 * layout. Each time a page is selected, every fragment is told whether it is now the visible one,
 * so only the shown tab counts as visible.
 */
package com.ixretix.cc.activity.user;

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
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.club.ClubActionFragment;
import com.ixretix.cc.activity.community.CommunityFragment;
import com.ixretix.cc.activity.found.FoundFragment;
import com.ixretix.cc.activity.marketing.MarketFragment;
import com.ixretix.cc.adapter.ViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyAttentionActivity.class);
        activity.startActivity(intent);
    }

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vpPager)
    ViewPager vpPager;

    private String[] pagerTitles;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();
        initViews();
        setTitle(R.string.my_attention);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void ViewPagerOnPageChange(int position) {
        updateFragmentVisibility(position);
    }

    /**
     * Fragment order sets tab order and must match the order of the pager-title resource array
     * passed to the adapter. Only the first fragment is created with true, and it is the tab
     * selected at start.
     */
    private void initViews() {
        pagerTitles = getResources().getStringArray(R.array.my_attention_pager_title);

        fragments.add(CommunityFragment.newInstance(true, "my_attention"));
        fragments.add(MarketFragment.newInstance(false, "my_attention"));
        fragments.add(ClubActionFragment.newInstance(false, "my_attention"));
        fragments.add(FoundFragment.newInstance(false, "my_attention"));

        ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, pagerTitles, vpPager);
        vpPager.setAdapter(adapter);

        // 绑定 ViewPager
        tabLayout.setupWithViewPager(vpPager);
        // Runs after the tab layout is set up with the pager, so the pager and the tabs both start
        // on the first page.
        selectFirstTab();
    }

    private void selectFirstTab() {
        vpPager.setCurrentItem(0);
    }

    /**
     * Every fragment must extend LazyLoadDataFragment or the cast fails. For position 2, only the
     * club action fragment receives true and the other three receive false.
     */
    private void updateFragmentVisibility(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            LazyLoadDataFragment fragment = (LazyLoadDataFragment) fragments.get(i);
            fragment.setVisibleToUser(i == position);
        }
    }
}
