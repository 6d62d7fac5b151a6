/*
 * Shows the user's released content in a tabbed pager. initViews builds the fragment list, picks
 * the tab titles and wires the adapter and tab layout to the pager. Each later page selection
 * marks only the selected fragment as visible to the user. The list keeps the order community,
 * market, optional club, found, and page indexes rely on that order.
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
import com.ixretix.cc.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyReleaseActivity.class));
    }

    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        // Binding must come before initViews, which uses vpPager and tabLayout right away.
        ButterKnife.bind(this);

        initTitleView();
        setDefaultBackIcon();
        initViews();
        setTitle(R.string.my_release);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED, value = R.id.vpPager)
    public void ViewPagerOnPageChange(int index) {
        updateFragmentVisibility(index);
    }


    private void initViews() {
        fragments.add(CommunityFragment.newInstance(true, "my_release"));
        fragments.add(MarketFragment.newInstance(false, "my_release"));
        // The club page and the club title array go together so that titles keep lining up with
        // fragments: with a club there are four pages, without one there are three.
        if (UserPrefs.getClub(getApplicationContext()) != null) {
            fragments.add(ClubActionFragment.newInstance(false, "my_release"));
            tabTitles = getResources().getStringArray(R.array.my_release_pager_title_with_club);
        } else {
            tabTitles = getResources().getStringArray(R.array.my_release_pager_title);
        }
        fragments.add(FoundFragment.newInstance(false, "my_release"));
        ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, tabTitles, vpPager);
        vpPager.setAdapter(adapter);
        // setupWithViewPager takes its tab labels from the adapter, so it must follow setAdapter.
        tabLayout.setupWithViewPager(vpPager);
        showFirstPage();
    }

    private void showFirstPage() {
        vpPager.setCurrentItem(0);
    }

    /**
     * Every fragment in the list must be a LazyLoadDataFragment or the cast throws. For position
     * 1, only the market fragment gets true and all others get false.
     */
    private void updateFragmentVisibility(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            LazyLoadDataFragment f = (LazyLoadDataFragment) fragments.get(i);
            f.setVisibleToUser(i == position);
        }
    }
}
