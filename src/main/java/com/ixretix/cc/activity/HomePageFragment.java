/*
 * Shows the home tab: today's date with the lessons stored locally for that date, plus
 * server-driven sections for broadcasts, a recommendation image, the current week, shortcut tiles
 * and an auto-playing activity banner. onCreateView inflates the layout once, keeps it in
 * rootView, binds it and builds the first state from local data: the greenDAO lesson and semester
 * tables and the shortcuts cached in preferences. refresh and refreshData both send a GET to the
 * home page endpoint. On success the response is stored in homePage, each section is redrawn from
 * it, the shortcuts are cached again and the web_caches preference group is replaced. Lessons are
 * redrawn after both success and error, so the local timetable shows even when the request fails.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.lesson.LessonWeekActivity;
import com.ixretix.cc.adapter.HomePageShortcutGridViewAdapter;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.HomePageBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.LessonMetaBO;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.green.LessonMetaBODao;
import com.ixretix.cc.green.SemesterBODao;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.ui.MyGridView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.DensityUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.volley.BeanRequest;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HomePageFragment extends LazyLoadDataFragment {
    /**
     * Built once, when the class loads, from UrlConfig's API base.
     */
    public static final String homePageUrl = UrlConfig.getApiUrl() + "api/home_page/";
    @Bind(R.id.lessons)
    LinearLayout lessonsView;
    @Bind(R.id.broadcasts)
    LinearLayout broadcastsView;
    @Bind(R.id.cc)
    LinearLayout cc;
    @Bind(R.id.shortcut_layout)
    LinearLayout shortcutView;
    @Bind(R.id.today_date_txv)
    TextView todayDateTxv;
    @Bind(R.id.cc_subject_image_view)
    ImageView ccSubjectImageView;
    @Bind(R.id.broadcasts_view)
    LinearLayout broadcastsLayout;
    @Bind(R.id.cc_view)
    LinearLayout ccLayout;
    @Bind(R.id.cc_view_title)
    TextView ccViewTitle;
    @Bind(R.id.current_week)
    TextView currentWeek;
    @Bind(R.id.home_page_shortcut_gv)
    MyGridView shortcutGridView;
    @Bind(R.id.action_view)
    LinearLayout actionLayout;
    @Bind(R.id.banner_homepage_pager)
    BGABanner bannerHomepagePager;
    /**
     * Holds "now" for the lesson header and query. showTodayLessons resets it before each use, so
     * the shown date and the queried lessons always match.
     */
    private Calendar calendar;
    /**
     * Created in initShortcuts from the cached list. saveShortcuts later replaces its data, so it
     * must exist before any response arrives.
     */
    private HomePageShortcutGridViewAdapter shortcutAdapter;
    /**
     * Kept across view recreation so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View rootView;
    private String requestTag;
    /**
     * Latest server response, null until the first successful request. Every section method except
     * showTodayLessons reads it, and they run from the success callback after it is assigned.
     */
    private HomePageBO homePage;

    public HomePageFragment() {
    }

    /**
     * Flags go into the arguments bundle so they survive fragment recreation. In this class only
     * request_tag is read back, in onCreate.
     */
    public static HomePageFragment newInstance(boolean needInitData, String requestTag) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", needInitData);
        args.putString("request_tag", requestTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestTag = getArguments().getString("request_tag", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls return the saved root, so binding and initViews run once and the sections
        // keep their content when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container so onCreateView can return it again;
        // Android refuses to add a view that still has a parent.
        if (rootView != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because rootView and its bound fields are kept across
        // onDestroyView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initViews() {
        // The base list setup gets no adapter; the sections here are filled directly into their
        // layouts rather than as list rows.
        super.setupList((RecyclerView.Adapter) null);

        // calendar is set again by showTodayLessons on every load, so "today" follows the current
        // date.
        calendar = Calendar.getInstance(Locale.CHINA);

        // Recommendation image is 5:3, the banner 3.5:1, of the content width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 30.0f), (int) (3.0f * ((ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 30.0f)) / 5.0f)));
        // For example, a 1080 px wide screen at density 3 makes 30 dp 90 px, so the content width
        // is 990. The recommendation image is 990 by 594 (3/5 of 990) and the banner is 282 high
        // (990 / 3.5, truncated).
        bannerHomepagePager.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 30.0f)) / 3.5f);
        ccSubjectImageView.setLayoutParams(params);
        // Lessons come from the local database, so they appear before any network response.
        showTodayLessons();
        initShortcuts();
    }

    private void initShortcuts() {
        // Reads the list that saveShortcuts caches, defaulting to an empty JSON array, so the grid
        // can be filled before the server answers.
        List<ShortcutBO> shortcuts = JSON.parseArray((String) PrefsUtil.get(getContext(), "shortcut_data_tag", "[]"), ShortcutBO.class);
        // An empty cache hides the section, but the adapter is still created below because
        // saveShortcuts needs it when data arrives.
        if (shortcuts == null || shortcuts.isEmpty()) {
            shortcutView.setVisibility(View.GONE);
        }

        shortcutAdapter = new HomePageShortcutGridViewAdapter(this, shortcuts);
        shortcutGridView.setAdapter(shortcutAdapter);
    }

    @OnItemClick(R.id.home_page_shortcut_gv)
    public void onShortcutItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When handleShortcutBean returns false for the tapped shortcut, the update-version hint
        // is shown instead.
        if (!Global.handleShortcutBean(shortcutAdapter.getShortcut(position), (BaseActivity) getActivity())) {
            showUpdateHint();
        }
    }

    /**
     * Each step reads homePage and shows or hides only its own section, so their order does not
     * matter to one another.
     */
    private void bindHomePageData() {
        showBroadcasts();

        showRecommendation();

        showWeek();

        saveShortcuts();

        showActiveBanner();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
    }

    @Override
    protected void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        requestHomePage();
    }

    @OnClick(R.id.lesson_view)
    public void onLessaonViewClick(View view) {
        LessonWeekActivity.launch(getActivity());
    }

    @Override
    protected void refreshData() {
        requestHomePage();
    }

    private void requestHomePage() {

        // BeanRequest parses the body into HomePageBO; the system=android parameter is added below
        // before the request is queued.
        BeanRequest<HomePageBO> beanRequest = new BeanRequest<>(Request.Method.GET, homePageUrl, HomePageBO.class, null,
                new Response.Listener<HomePageBO>() {
                    @Override
                    public void onResponse(HomePageBO response) {
                        // The response can arrive after the fragment has left its activity. The
                        // check keeps the MainActivity cast and the view updates from running with
                        // no activity.
                        if (getActivity() != null) {
                            homePage = response;
                            ((MainActivity) getActivity()).showNotice(homePage.getNotice());
                            // The refreshing indicator stops first, then the sections are rebound,
                            // the lessons are redrawn for the current date and the web caches are
                            // stored.
                            stopRefreshing();
                            bindHomePageData();
                            showTodayLessons();
                            cacheWebData();
                        }
                    }
                },
                new UrlConfig.VolleyErrorListener(getActivity(), R.string.get_data_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        HomePageFragment.this.stopRefreshing();
                        // Failure still redraws the lessons because they come only from the local
                        // database.
                        showTodayLessons();
                    }
                });
        beanRequest.addParam("system", "android");
        addRequest(beanRequest);
    }

    private void cacheWebData() {
        // The whole web_caches group is cleared first so keys the server no longer sends do not
        // linger. Each top-level key of the web_caches JSON then becomes one entry.
        PrefsUtil.clear(getActivity(), "web_caches");
        JSONObject jsonObject = (JSONObject) JSONObject.parse(homePage.getWeb_caches());
        for (String key : jsonObject.keySet()) {
            PrefsUtil.put(getActivity(), key, jsonObject.get(key), "web_caches");
        }
    }

    private List<LessonMetaBO> queryTodayLessons() {
        List<LessonMetaBO> lessons;
        // Lessons are matched by the date string from Global.dateFormat, so stored dates must use
        // the same format. Results come back in start time order.
        String today = Global.dateFormat.format(calendar.getTime());
        lessons = DaoManager.getExistingInstance().getDaoSession().getLessonMetaBODao().queryBuilder()
                .where(LessonMetaBODao.Properties.date.eq(today))
                .orderAsc(LessonMetaBODao.Properties.startTime)
                .list();
        return lessons;
    }

    private boolean hasSemesterData() {
        // Only a semester that is both active and imported counts.
        boolean hasSemester = DaoManager.getExistingInstance().getDaoSession().getSemesterBODao().queryBuilder()
                .where(SemesterBODao.Properties.isActive.eq(true))
                .where(SemesterBODao.Properties.isImport.eq(true))
                .count() > 0;
        return hasSemester;
    }

    /**
     * 显示当前周数
     */
    private void showWeek() {
        currentWeek.setText(homePage.getWeek());
    }

    /**
     * 显示今天课程
     */
    private void showTodayLessons() {
        View alternativeView;
        // Re-read on every call so a fragment left open past midnight shows the new day.
        calendar = Calendar.getInstance(Locale.CHINA);
        todayDateTxv.setText(getString(R.string.home_page_lesson_date,
                Global.monthDayFormat.format(calendar.getTime()),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.CHINA)));
        // Cleared first because this runs on every load and after errors; without it, rows from
        // earlier calls would stack up.
        lessonsView.removeAllViews();

        // With no active, imported semester, the import prompt is shown and the method returns, so
        // "no lessons today" appears only when a timetable exists.
        if (!hasSemesterData()) {
            alternativeView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_home_page_no_lesson, lessonsView, false);
            ((TextView) alternativeView.findViewById(R.id.no_lesson_content)).setText(R.string.no_import_lesson_content);
            ((TextView) alternativeView.findViewById(R.id.no_lesson_content_icon)).setText(R.string.no_import_lesson_content_icon);
            lessonsView.addView(alternativeView);
            return;
        }

        List<LessonMetaBO> lessons = queryTodayLessons();

        // An empty day uses the same placeholder layout, filled with the no-lesson texts.
        if (lessons == null || lessons.size() <= 0) {
            alternativeView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_home_page_no_lesson, lessonsView, false);
            ((TextView) alternativeView.findViewById(R.id.no_lesson_content)).setText(R.string.no_has_lesson_content);
            ((TextView) alternativeView.findViewById(R.id.no_lesson_content_icon)).setText(R.string.no_has_lesson_content_icon);
            lessonsView.addView(alternativeView);
        } else {
            if (lessons.size() > 0) {
                // One row per lesson in start time order. The time line formats the start and end
                // order into home_page_lesson_order.
                for (int i = 0; i < lessons.size(); i++) {
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_home_page_lesson, lessonsView, false);
                    ((TextView) view.findViewById(R.id.lesson_name)).setText(lessons.get(i).getLesson().getName());
                    ((TextView) view.findViewById(R.id.lesson_addr)).setText(lessons.get(i).getAddr());
                    ((TextView) view.findViewById(R.id.lesson_time)).setText(getString(R.string.home_page_lesson_order,
                            lessons.get(i).getStart_order(), lessons.get(i).getEnd_order()));
                    lessonsView.addView(view);
                }
            }
        }
    }

    /**
     * 保存快捷方式
     */
    private void saveShortcuts() {
        // A non-empty list shows the section, refills the grid and caches the list as JSON for the
        // next launch. Otherwise the cache is reset to an empty array, so initShortcuts also hides
        // the section next time.
        if (homePage.getShortcut() != null && !homePage.getShortcut().isEmpty()) {
            shortcutView.setVisibility(View.VISIBLE);
            shortcutAdapter.setShortcuts(homePage.getShortcut());
            PrefsUtil.put(getContext(), "shortcut_data_tag", JSON.toJSONString(homePage.getShortcut()));
        } else {
            shortcutView.setVisibility(View.GONE);
            PrefsUtil.put(getContext(), "shortcut_data_tag", "[]");
        }
    }

    /**
     * 显示所有的活动消息
     */
    public void showActiveBanner() {
        // Each banner item is a ShortcutBO: its icon URL is loaded into the item's ImageView, and
        // a click goes through handleShortcutBean like a shortcut tap. The adapter, data and
        // delegate are set again on every response.
        if (homePage.getActive_page() != null && !homePage.getActive_page().isEmpty()) {
            actionLayout.setVisibility(View.VISIBLE);
            bannerHomepagePager.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    Glide.with(HomePageFragment.this)
                            .load(((ShortcutBO) model).getIcon_url())
                            .centerCrop()
                            .into(((ImageView) itemView));
                }
            });
            bannerHomepagePager.setAutoPlayAble(true);
            bannerHomepagePager.setData(homePage.getActive_page(), null);
            bannerHomepagePager.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                    Global.handleShortcutBean(((ShortcutBO) model), (BaseActivity) getActivity());
                }
            });
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示所有公告消息
     */
    private void showBroadcasts() {

        // Cleared so a refresh replaces the rows rather than appending to them.
        broadcastsView.removeAllViews();
        final List<ArticleBO> broadcasts;

        broadcasts = homePage.getBroadcasts();
        if (broadcasts != null && broadcasts.size() > 0) {
            broadcastsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < broadcasts.size(); i++) {
                // The click listener captures the loop index, so it is copied to a final local;
                // the list is final for the same reason.
                final int index = i;
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_home_page_broadcasts, broadcastsView, false);
                ((TextView) view.findViewById(R.id.subject)).setText(getString(R.string.home_page_subject,
                        broadcasts.get(i).getColumn().getTitle()));
                ((TextView) view.findViewById(R.id.title)).setText(broadcasts.get(i).getTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArticleActivity.startById(getActivity(), broadcasts.get(index).getId());
                    }
                });
                broadcastsView.addView(view);
            }
        } else {
            broadcastsLayout.setVisibility(View.GONE);
        }
    }

    private void showRecommendation() {
        // A null recommendation hides the whole card.
        if (homePage.getRecommendation() != null) {
            ccLayout.setVisibility(View.VISIBLE);
            ccViewTitle.setText(homePage.getRecommendation().getName());
            Glide.with(this)
                    .load(homePage.getRecommendation().getIcon_url())
                    .centerCrop()
                    .crossFade()
                    .into(ccSubjectImageView);
            ccSubjectImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // homePage is read at click time, so the click uses the latest response rather
                    // than the one present when the listener was set.
                    if (!Global.handleShortcutBean(homePage.getRecommendation(), (BaseActivity) getActivity())) {
                        showUpdateHint();
                    }
                }
            });
        } else {
            ccLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the host to MainActivity to show the toast, as requestHomePage does for the notice.
     */
    public void showUpdateHint() {
        ((MainActivity) getActivity()).showToast(getString(R.string.home_page_shortcut_update_version_hint));
    }
}
