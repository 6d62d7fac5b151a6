/*
 * Shows one college across three tabbed pages (a community subject feed, a question list and a
 * course composition), and lets the user switch to another college or bind the current one to
 * their account. onCreate takes the college and the college list from saved state or the intent.
 * If either is missing, it fetches the list and picks the college whose id matches the one stored
 * in UserPrefs. setupPages builds the fragments, adapter and tabs; page changes then update lazy
 * loading and the add button. Emoji, back and button events go to the fragment at the pager's
 * current position, found by indexing fragments.
 */
package com.ixretix.cc.activity.freshman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.DetailFragment;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.activity.community.CommunityFragment;
import com.ixretix.cc.activity.community.CommunitySubjectListener;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.BottomSheetCollegeListAdapter;
import com.ixretix.cc.adapter.ViewPaperAdapter;
import com.ixretix.cc.bean.CollegeBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.ListUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.widget.BottomSheetDialog;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class CollegeDetailActivity extends BaseActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String collegesUrl = UrlConfig.getApiUrl() + "api/colleges/";
    private static final String myInfoUrl = UrlConfig.getApiUrl() + "api/account/my_info/";

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vpPager)
    ViewPager vpPager;
    @Bind(R.id.fab_add_btn)
    FloatingActionButton fabAddButton;

    private BottomSheetDialog bottomSheet;

    private Animation hideAnimation;
    private Animation showAnimation;

    /**
     * Index order matches the pager and tabTitles: 0 is the community page, 1 the questions, 2 the
     * course composition. Several handlers index this list with vpPager.getCurrentItem().
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by initViews in tab order; an entry is null when getTabAt returned null.
     */
    private List<TabLayout.Tab> tabs = new ArrayList<TabLayout.Tab>();
    private static final String noTag = null;

    /**
     * One title per page, in the same order as fragments; its length sets how many tabs initViews
     * customizes.
     */
    private static final String[] tabTitles = new String[]{
            "露脸",
            "常见问题",
            "课程组成"};

    private CollegeBO college;
    private ArrayList<CollegeBO> colleges;

    /**
     * The two extra keys are the same ones restoreState and onSaveInstanceState use.
     */
    public static void startWithColleges(Activity context,
                                         CollegeBO college,
                                         ArrayList<CollegeBO> colleges) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("college_bo_tag", college);
        intent.putParcelableArrayListExtra("college_bo_list_tag", colleges);
        context.startActivity(intent);
    }

    /**
     * Passes no extras, so restoreState finds null for both values and onCreate falls through to
     * loadColleges.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        ButterKnife.bind(this);
        initTitleView();
        setDefaultBackIcon();

        // Must run before the check below, which decides between building pages at once and
        // fetching the list first.
        restoreState(savedInstanceState);
        if (colleges != null && college != null) {
            setupPages();
        } else {
            loadColleges();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Saved state takes priority because it holds the college chosen in the bottom sheet, which
     * can differ from the one in the intent.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            college = getIntent().getParcelableExtra("college_bo_tag");
            colleges = getIntent().getParcelableArrayListExtra("college_bo_list_tag");
        } else {
            college = savedInstanceState.getParcelable("college_bo_tag");
            colleges = savedInstanceState.getParcelableArrayList("college_bo_list_tag");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("college_bo_tag", college);
        outState.putParcelableArrayList("college_bo_list_tag", colleges);
    }

    /**
     * Called through the page listener set up by the view binder each time a page is selected.
     */
    @SuppressWarnings("unused")
    @OnPageChange(value = R.id.vpPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void viewPagerOnPageChange(int position) {
        setFragmentVisibility(position);
        updateFabForPage(position);
    }

    /**
     * Requires college to be non-null. fragments is cleared first so a repeat call does not grow
     * the list past three pages.
     */
    private void setupPages() {
        setTitle(college.getName());
        fragments.clear();
        fragments.add(CommunityFragment.newSubjectInstance(true, true,
                college.getSubject(), true));
        fragments.add(CollegeQuestionFragment.newInstance(college));
        fragments.add(CourseCompositionFragment.newInstanceFromCollege(college));
        final ViewPaperAdapter adapter = new ViewPaperAdapter(getSupportFragmentManager(),
                fragments, tabTitles, vpPager);
        // The adapter must be set before setupWithViewPager so the tab layout can create one tab
        // per page.
        vpPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpPager);

        // The animations are created only here, so animateFabVisibility depends on setupPages
        // having run.
        hideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.side_out_to_right);
        showAnimation = AnimationUtils.loadAnimation(this,
                R.anim.side_in_from_right);

        // With three pages, a limit of 2 keeps every page alive from any position, so
        // refreshFragmentsCollege and setFragmentVisibility can always reach all three fragments.
        vpPager.setOffscreenPageLimit(2);
        initViews();
        selectFirstTab();
    }

    /**
     * Gives each tab the custom layout and appends it to tabs, so tabs.get(i) is the tab at
     * position i.
     */
    public void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab curTab = tabLayout.getTabAt(i);

            if (curTab != null) {
                curTab.setCustomView(R.layout.tab_custom_view);
            }
            tabs.add(curTab);
        }
    }

    /**
     * Depends on initViews having filled tabs; marks the first tab's custom view as selected so it
     * shows the selected state.
     */
    private void selectFirstTab() {
        vpPager.setCurrentItem(0);
        View firstTab = tabs.get(0).getCustomView();
        if (firstTab != null) {
            firstTab.setSelected(true);
        }
    }

    /**
     * Only fragments already added and of the lazy-loading type are told; for example, position 1
     * marks index 1 visible and indexes 0 and 2 hidden.
     */
    private void setFragmentVisibility(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f.isAdded() && f instanceof LazyLoadDataFragment) {
                ((LazyLoadDataFragment) fragments.get(i)).setVisibleToUser(i == position);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_college_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the college-list item is handled; super still receives every item, including this
        // one.
        switch (item.getItemId()) {
            case R.id.action_college_list:
                showCollegeListDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The button shows only on page 0, the community page, which is also the only page
     * fabAddButtoOnClick acts on.
     */
    private void updateFabForPage(int position) {
        if (position == 0) {
            animateFabVisibility(true);
        } else {
            animateFabVisibility(false);
        }
    }

    /**
     * The isShown checks keep an animation from replaying when the button is already in the wanted
     * state.
     */
    private void animateFabVisibility(boolean show) {
        if (show && !fabAddButton.isShown()) {
            fabAddButton.startAnimation(showAnimation);
            fabAddButton.setVisibility(View.VISIBLE);
        } else if (!show && fabAddButton.isShown()) {
            fabAddButton.startAnimation(hideAnimation);
            fabAddButton.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fab_add_btn)
    public void fabAddButtoOnClick(View view) {
        // Opens the community page's editor for the current college's subject; on any other page
        // the click does nothing.
        int position = vpPager.getCurrentItem();
        if (fragments.get(position) instanceof CommunityFragment) {
            ((CommunityFragment) fragments.get(vpPager.getCurrentItem()))
                    .openEditor(college.getSubject().getId(), false);
        }
    }

    /**
     * A new dialog is built each time. Row 0 binds the current college, and row n shows
     * colleges[n-1]; for example, row 3 switches to colleges.get(2). If the list view or the
     * college list is missing, a toast appears and the dialog is still shown, empty.
     */
    private void showCollegeListDialog() {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.bottom_sheet_list);

        RecyclerView recyclerView = (RecyclerView) bottomSheet.findViewById(R.id.recyclerView);
        if (recyclerView != null && colleges != null) {
            final BottomSheetCollegeListAdapter adapter =
                    new BottomSheetCollegeListAdapter(this, colleges);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 顶部条目：绑定当前学院
                    if (position == 0) {
                        // 绑定新的学院
                        bindCollege(college.getId());
                        // 关闭弹框
                        bottomSheet.dismiss();
                        // 弹toast
                        showFormattedToast(R.string.college_bind_hint, college.getName());
                    } else {
                        // 体验其他学院
                        college = colleges.get(position - 1);
                        // Pushes the newly chosen college into the pages without rebuilding them.
                        refreshFragmentsCollege();
                        bottomSheet.dismiss();
                    }
                }
            });
        } else {
            showFormattedToast(R.string.get_college_list_filed);
        }
        bottomSheet.show();
    }

    /**
     * The response replaces colleges; the cast requires the returned list to be an ArrayList. The
     * college is then chosen by the id saved in UserPrefs.
     */
    public void loadColleges() {
        ListRequest<CollegeBO> request = new ListRequest(collegesUrl, CollegeBO.class, null,
                new Response.Listener<List<CollegeBO>>() {
                    @Override
                    public void onResponse(List<CollegeBO> response) {
                        colleges = (ArrayList<CollegeBO>) response;

                        long newCollege = UserPrefs.getNewCollege(getApplicationContext());
                        // Zero means no college id is saved. Only a toast is shown and the pages
                        // stay unbuilt.
                        if (newCollege != 0) {
                            for (CollegeBO college : colleges) {
                                if (college.getId() == newCollege) {
                                    // The loop variable hides the field, so the field is reached
                                    // through the outer instance.
                                    CollegeDetailActivity.this.college = college;
                                    break;
                                }
                            }
                            // A saved id that no listed college has opens the college list, as no
                            // saved college does in Global.
                            if (CollegeDetailActivity.this.college != null) {
                                setupPages();
                            } else {
                                CollegeListActivity.start(CollegeDetailActivity.this);
                                finish();
                            }
                        } else {
                            showFormattedToast(R.string.get_college_list_filed);
                        }
                        // Runs on every success branch; the error path dismisses the loading
                        // indicator separately.
                        dismissLoading();
                    }
                }, new UrlConfig.VolleyErrorListener(this, R.string.get_college_list_filed) {
            @Override
            public void onHttpError(HttpErrorBO httpError) {
                dismissLoading();
            }
        });
        // The loading indicator is tied to the request before the request is queued.
        showLoadingForRequest(R.string.loading, request);
        addRequest(request);
    }

    /**
     * Passes the backspace to the current page only when it is a DetailFragment.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        final Fragment fragment =
                fragments.get(vpPager.getCurrentItem());
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).attachEnterView(v);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        final Fragment fragment =
                fragments.get(vpPager.getCurrentItem());
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).insertEmoji(emojicon);
        }
    }

    /**
     * ListUtil.isEmpty covers the case where pages were never built, for example while the college
     * list is still loading. If the current page is a DetailFragment, it takes the whole back
     * press and the activity's default is skipped.
     */
    @Override
    public void onBackPressed() {
        if (!ListUtil.isEmpty(fragments)) {
            Fragment fragment =
                    fragments.get(vpPager.getCurrentItem());
            if (fragment instanceof DetailFragment) {
                ((DetailFragment) fragment).handleBack();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * CollegeListener is checked first, so a fragment that implements both interfaces only gets
     * setCollege. CollegeQuestionFragment reloads its questions on that call.
     */
    public void refreshFragmentsCollege() {
        setTitle(college.getName());
        for (Fragment f : fragments) {
            if (f instanceof CollegeListener) {
                ((CollegeListener) f).setCollege(college);
            } else if (f instanceof CommunitySubjectListener) {
                ((CommunitySubjectListener) f).onSubjectLoaded(college.getSubject());
            }
        }
    }

    /**
     * Sends a PUT with the new_college parameter set to the given id. On success, the id stored in
     * UserPrefs is read from the college field when the response arrives, not from the parameter.
     */
    private void bindCollege(long college) {
        BeanRequest<UserBO> request =
                new BeanRequest(
                        Request.Method.PUT, myInfoUrl,
                        UserBO.class, null,
                        new Response.Listener<UserBO>() {
                            @Override
                            public void onResponse(UserBO response) {
                                UserPrefs.setNewCollege(getApplicationContext(),
                                        CollegeDetailActivity.this.college.getId());
                            }
                        }, new UrlConfig.VolleyErrorListener(this, R.string.upload_user_info_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO httpError) {
                        dismissLoading();
                    }
                });
        // The parameter is added before the request is queued.
        request.addParam("new_college", String.valueOf(college));
        addRequest(request);
    }
}
