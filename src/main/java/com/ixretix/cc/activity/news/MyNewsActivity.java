/*
 * Shows three tabs (votes, comments, private messages), each backed by a lazy-loading fragment in
 * a ViewPager. Each tab carries a tip view driven by the unread counts in a NewsUnreadBO. That
 * object arrives in the intent under "news_unread_bo_tag" and is kept across recreation in saved
 * state. When a page is selected, every added fragment is told whether it is now visible. A menu
 * action asks for confirmation, then sends a PUT that removes the unread marks for the current
 * tab's source. On success it zeroes that count, refreshes the tips and has the fragment mark its
 * items read.
 */
package com.ixretix.cc.activity.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.ViewPaperAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.NewsUnreadBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseActivity {

    /**
     * Index i here matches SOURCE_TYPES[i], fragments.get(i) and tabs.get(i), so reordering one
     * array requires reordering them all.
     */
    private static final String[] tabTitles = {"赞", "评论", "私信"};

    /**
     * Passed as the request limit tag, so the message fragment adds no filter parameter to its
     * list requests.
     */
    private static final String defaultRequestLimit = null;

    public static final String REMOVE_UNREAD_URL = UrlConfig.getApiUrl() + "api/utils/remove_unread/";

    /**
     * Values sent as the "source" parameter of the remove-unread request and matched in
     * clearUnread; the current pager index picks the entry.
     */
    public static final String[] SOURCE_TYPES = {"vote", "comment", "message"};

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    /**
     * Read by refreshTabTips during onCreate, so the starting intent must carry this extra.
     */
    private NewsUnreadBO unreadBo;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Filled once by initViews, in tab order; an entry can be null when getTabAt finds no tab, and
     * it is still added so indexes stay aligned.
     */
    private List<TabLayout.Tab> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        // Must follow setContentView so the views exist; binding also installs the pager listener
        // that calls viewPagerOnPageChange.
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();

        // Must run before setupViewPager, because selectFirstTab ends in refreshTabTips, which
        // reads unreadBo.
        restoreUnreadBo(savedInstanceState);

        setupViewPager();


        setTitle(R.string.my_news);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * First launch reads the intent extra; recreation reads the bundle written by
     * onSaveInstanceState under the same key.
     */
    private void restoreUnreadBo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            unreadBo = (NewsUnreadBO) getIntent().getParcelableExtra("news_unread_bo_tag");
        } else {
            unreadBo = savedInstanceState.getParcelable("news_unread_bo_tag");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("news_unread_bo_tag", unreadBo);
    }


    @SuppressWarnings("unused")
    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void viewPagerOnPageChange(int position) {
        dispatchPageSelected(position);
    }

    /**
     * Of the three fragments, only the comment fragment gets a limit tag: "comments_to_me", which
     * it sends as a query parameter with value "1". setupWithViewPager builds the tabs from the
     * adapter, so initViews must run after it or getTabAt would find nothing.
     */
    private void setupViewPager() {
        fragments.clear();
        fragments.add(NewsVoteFragment.newInstance(true, defaultRequestLimit));
        fragments.add(NewsCommentFragment.newInstance(false, "comments_to_me"));
        fragments.add(NewsRecentMessageFragment.newInstance(false, defaultRequestLimit));
        ViewPaperAdapter viewPaperAdapter = new ViewPaperAdapter(getSupportFragmentManager(), fragments, tabTitles, vpPager);

        vpPager.setAdapter(viewPaperAdapter);
        tabLayout.setupWithViewPager(vpPager);

        initViews();
        selectFirstTab();
    }

    public void initViews() {
        // Replaces each tab's default view with the custom layout that holds the tip view used by
        // setTabTipVisible.
        for (int i = 0; i < tabTitles.length; i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_custom_view);
            }
            tabs.add(tab);
        }
    }

    /**
     * Marks the first tab's custom view as selected and then shows the tips; tabs.get(0) assumes
     * initViews already ran.
     */
    private void selectFirstTab() {
        vpPager.setCurrentItem(0);
        View tab = tabs.get(0).getCustomView();
        if (tab != null) {
            tab.setSelected(true);
        }
        refreshTabTips();
    }

    /**
     * For example, counts of votes 3, comments 0 and messages 1 show the tip on tabs 0 and 2 and
     * hide it on tab 1.
     */
    private void refreshTabTips() {
        setTabTipVisible(0, unreadBo.getUnread_votes_count() > 0);
        setTabTipVisible(1, unreadBo.getUnread_comments_count() > 0);
        setTabTipVisible(2, unreadBo.getUnread_messages_count() > 0);
    }

    private void setTabTipVisible(int index, boolean visible) {
        View tab = tabs.get(index).getCustomView();
        if (tab != null) {
            // Requires the custom tab layout to contain R.id.tip; GONE also removes the tip's
            // space from the layout.
            tab.findViewById(R.id.tip).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 处理ViewPager页面滑动的回调，让Fragment知道自己是否处于可见状态
     *
     * @param index 当前显示的Fragment索引
     */
    private void dispatchPageSelected(int index) {
        // Fragments not yet added are skipped. For index 1, fragment 1 gets true and fragments 0
        // and 2 get false. The cast requires every entry to be a LazyLoadDataFragment.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) {
                ((LazyLoadDataFragment) fragments.get(i)).setVisibleToUser(i == index);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The dialog text includes the current tab's title, and the page index is read again
            // at confirm time to pick the source to clear.
            case R.id.clear_action://清除消息
                ConfirmDialog dialog = new ConfirmDialog.Builder(this).setTitle(R.string.clear_message_alert_title)
                        .setMessage(R.string.clear_message_alert_hint, tabTitles[vpPager.getCurrentItem()])
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestClearMessages(vpPager.getCurrentItem());
                            }
                        }).create();
                dialog.show();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * index must be 0 to 2. When unreadBo is null, nothing happens, including the fragment update.
     * Otherwise the matching count drops to zero, the tips are redrawn, and a Refreshable fragment
     * marks its loaded items read without refetching.
     */
    private void clearUnread(int index) {
        if (unreadBo != null) {
            switch (SOURCE_TYPES[index]) {
                case "vote":
                    unreadBo.setUnread_votes_count(0);
                    break;
                case "comment":
                    unreadBo.setUnread_comments_count(0);
                    break;
                case "message":
                    unreadBo.setUnread_messages_count(0);
                    break;
            }
            refreshTabTips();

            Fragment fragment = fragments.get(index);
            if (fragment != null && fragment instanceof Refreshable) {
                ((Refreshable) fragment).markAllRead();
            }
        }
    }

    private void requestClearMessages(final int index) {
        // Any successful response clears locally; the StatusBO body is not inspected. On an HTTP
        // error only dismissLoading runs, so counts and tips stay unchanged.
        BeanRequest deleteRequest = new BeanRequest<>(Request.Method.PUT, REMOVE_UNREAD_URL, StatusBO.class, null, new Response.Listener<StatusBO>() {
            @Override
            public void onResponse(StatusBO response) {
                dismissLoading();
                clearUnread(index);
            }
        }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                dismissLoading();
            }
        });
        deleteRequest.addParam("source", SOURCE_TYPES[index]);
        addRequest(deleteRequest);
    }

    /**
     * Implemented by the tab fragments so clearUnread can update their lists in place.
     */
    public interface Refreshable {
        void markAllRead();
    }

}
