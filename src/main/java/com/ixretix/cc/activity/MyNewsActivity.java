package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.ViewPaperAdapter;
import com.ixretix.cc.bean.NewsUnreadBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MyNewsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate and set back to null in onDestroy. Do not touch them
     * outside that window.
     */
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    /**
     * Tab order is fixed: 0 is votes, 1 is comments, 2 is private messages. The fragments list,
     * updateTipBadges and the type codes taken by decreaseUnreadCount all use the same indexes.
     */
    private static final String[] tabTitles = {"赞", "评论", "私信"};
    private List<Fragment> fragments = new ArrayList<>();
    private List<TabLayout.Tab> tabs = new ArrayList<>();

    /**
     * Restored from the saved state when there is one, so counts already lowered by
     * decreaseUnreadCount survive recreation. Otherwise they would fall back to the Intent's
     * original values.
     */
    private NewsUnreadBO unreadBo;

    /**
     * A null tag makes requestData skip the filter parameter, so the vote and message lists are
     * fetched unfiltered.
     */
    private static final String defaultTag = null;

    /**
     * 进入这个Activity
     *
     * @param activity 当前Activity
     * @param newsUnreadBO 未读消息条数
     */
    public static void start(Activity activity, NewsUnreadBO newsUnreadBO) {
        Intent intent = new Intent(activity, MyNewsActivity.class);
        intent.putExtra("news_unread_bo_tag", newsUnreadBO);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        ButterKnife.bind(this);
        initToolbar();
        initStatusBar();
        // Must run before initViewPager, because selectFirstTab ends in updateTipBadges, which
        // reads unreadBo.
        loadUnreadBo(savedInstanceState);
        initViewPager();
        setTitle(R.string.my_news);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void loadUnreadBo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            unreadBo = getIntent().getParcelableExtra("news_unread_bo_tag");
        } else {
            unreadBo = savedInstanceState.getParcelable("news_unread_bo_tag");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("news_unread_bo_tag", unreadBo);
    }

    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void viewPagerOnPageChange(int position) {
        dispatchPageSelected(position);
    }

    private void initViewPager() {
        // 设置数据
        fragments.clear();
        // Only the first page gets init_data true. Setting item 0 on a fresh pager fires no
        // page-selected callback, so the other pages only learn of selection through
        // dispatchPageSelected.
        fragments.add(NewsVoteFragment.newInstance(true, defaultTag));
        // "comments_to_me" is sent as a request parameter with value "1" to filter the comment
        // list.
        fragments.add(NewsCommentFragment.newInstance(false, "comments_to_me"));
        fragments.add(NewsRecentMessageFragment.newInstance(false, defaultTag));
        ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpPager.setAdapter(adapter);
        // TabLayout绑定ViewPager
        tabLayout.setupWithViewPager(vpPager);
        // tabLayout添加标题数据
        tabLayout.setTabsFromPagerAdapter(adapter);
        // 设置tab自定义视图
        setupTabViews();
        // 设置首页为选中tab
        selectFirstTab();
    }

    /**
     * Runs after setTabsFromPagerAdapter, which rebuilds the tabs, so custom views set earlier
     * would be lost. A null tab is still added to the list so that list indexes keep matching tab
     * positions.
     */
    public void setupTabViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(R.layout.tab_custom_view);
            tabs.add(tab);
        }
    }

    /**
     * Marks the first tab's custom view as selected by hand, since no selection callback fires for
     * page 0. After that it shows the unread dots.
     */
    private void selectFirstTab() {
        vpPager.setCurrentItem(0);
        View customView = tabs.get(0).getCustomView();
        if (customView != null) customView.setSelected(true);
        updateTipBadges();
    }

    /**
     * If unreadBo is null, nothing changes and the dots keep their layout default. A count of zero
     * or less hides the dot.
     */
    private void updateTipBadges() {
        if (unreadBo != null) {
            setTipVisible(0, unreadBo.getUnread_votes_count() > 0);
            setTipVisible(1, unreadBo.getUnread_comments_count() > 0);
            setTipVisible(2, unreadBo.getUnread_messages_count() > 0);
        }
    }

    private void setTipVisible(int position, boolean visible) {
        View customView = tabs.get(position).getCustomView();
        if (customView != null)
            customView.findViewById(R.id.tip).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only fragments already attached are told about the change. Detached ones are skipped.
     */
    private void dispatchPageSelected(int position) {
        for (int i = 0; i < fragments.size(); i++)
            if (fragments.get(i).isAdded()) {
                LazyLoadDataFragment fragment = (LazyLoadDataFragment) fragments.get(i);
                fragment.setPageSelected(i == position);// 发送参数
            }
    }

    /**
     * 将某消息标记为已读后，调用此方法
     * 消息角标也要减一
     *
     * @param type 消息类型: vote / comment / message
     */
    public void decreaseUnreadCount(int type) {
        // The type codes match the tab indexes: 0 is votes, 1 is comments, 2 is messages. An
        // unknown type returns before the dots are refreshed.
        switch (type) {
            case 0:
                unreadBo.setUnread_votes_count(unreadBo.getUnread_votes_count() - 1);
                break;
            case 1:
                unreadBo.setUnread_comments_count(unreadBo.getUnread_comments_count() - 1);
                break;
            case 2:
                unreadBo.setUnread_messages_count(unreadBo.getUnread_messages_count() - 1);
                break;
            default:// 未知消息无视
                return;
        }
        updateTipBadges();
    }

}
