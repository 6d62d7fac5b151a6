/*
 * Shows a month calendar with the lessons for today below it. Once the activity exists, setupViews
 * wires the list and the calendar listeners. lessonData is then filled from the on-disk cache or,
 * when the cache is empty, the fragment requests lesson counts from the server. Data returned
 * through onActivityResult also replaces that field, and both places in this class that set
 * lessonData then call refreshLessonsForDay, which installs a day formatter and requests today's
 * lesson list. The inflated root view is kept across view recreation, so setup always runs on the
 * same bound views.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.LessonListAdapter;
import com.ixretix.cc.bean.LessonMetaBO;
import com.ixretix.cc.ui.dialog.ConfirmDialogBuilder;
import com.ixretix.cc.util.ApiConfig;
import com.ixretix.cc.util.CacheUtil;
import com.ixretix.cc.util.DensityUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.volley.ApiRequest;
import com.ixretix.cc.util.volley.ListRequest;

public class LessonFragment extends BaseFragment {

    /**
     * Both endpoints are built once, when the class loads, from whatever base URL ApiConfig
     * returns at that moment.
     */
    private static final String lessonCountUrl = ApiConfig.getBaseUrl() + "api/lesson_count_by_month/";
    private static final String lessonsUrl = ApiConfig.getBaseUrl() + "api/lessons/";
    public static String separator = "\n\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
    /**
     * Parsed lesson data, set in this class from the cache or from an activity result, and null
     * before either happens.
     */
    JSONObject lessonData;
    TextAppearanceSpan dateSpan;
    LessonListAdapter adapter;

    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;
    @Bind(R.id.today_lesson_list)
    RecyclerView recyclerView;
    @Bind(R.id.no_lessons)
    ImageView noLessons;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call, and later calls return the same
        // cached view with its bindings intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lesson, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is cached, so detach it from its old parent before it is reused
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until the fragment itself is destroyed, because the cached root view and
        // its bound fields outlive each onDestroyView.
        ButterKnife.unbind(this);
    }

    private void setupViews() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LessonListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        dateSpan = new TextAppearanceSpan(getActivity(), R.style.Tips);

        calendarView.setTopbarVisible(false);
        calendarView.setOnDateChangedListener(new DateChangeListener(this));
        calendarView.setOnMonthChangedListener(new MonthChangeListener(this));

        // The calendar listeners are attached first, since a cache hit goes straight into
        // refreshLessonsForDay, which uses the calendar.
        loadLessonsIfNeeded();
        updateTitle();

        // The empty-state image spans the screen width less 20dp and keeps a 5:3 shape, so a
        // 1080px screen where 20dp is 60px gives 1020 by 612 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 20.0f),
                (int) ((ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 20.0f)) / 5.0f * 3.0f)
        );
        noLessons.setLayoutParams(params);
    }

    private void loadLessonsIfNeeded() {
        // The cache wins, and the count request is sent only when nothing is cached.
        if (!loadCachedLessons())
            fetchLessonCounts();
    }

    private void updateTitle() {
        // The title shows the calendar's today, not the date the user has selected.
        getActivity().setTitle(Global.titleFormat.format(calendarView.getToday().getDate()));
    }

    public void fetchLessonCounts() {
        ApiRequest request = new ApiRequest(0,
                lessonCountUrl, null, null,
                new CountResponseListener(this),
                new CountErrorListener(this, getActivity()));
        addRequest(request);
    }

    public void fetchLessons(String date) {
        ListRequest<LessonMetaBO> request = new ListRequest<>(0,
                lessonsUrl, LessonMetaBO.class, null,
                new LessonResponseListener(this),
                new LessonErrorListener(this, getActivity()));
        request.addParam("date", date);
        addRequest(request);
    }

    final void showImportDialog() {
        new ConfirmDialogBuilder(getActivity())
                .setMessage(R.string.dialog_confirm_not_import_lesson_hint)
                .setListener(new ImportCancelListener(this))
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 with RESULT_OK and a non-null intent replaces lessonData, and the
        // extra must hold JSON text under the key lesson_data_tag.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                lessonData = JSONObject.parseObject(data.getStringExtra("lesson_data_tag"));
                refreshLessonsForDay();
            }
        }
    }

    public boolean loadCachedLessons() {
        // The key comes from Global.lessonDataKey for this context, and the default makes a
        // missing entry read as an empty string.
        String cachedLessons = (String) CacheUtil.get(getActivity(), Global.lessonDataKey(getActivity()), "");
        // A null or empty cache entry returns false, so the caller falls back to the network.
        if (!TextUtils.isEmpty(cachedLessons)) {
            lessonData = JSON.parseObject(cachedLessons);
            refreshLessonsForDay();
            return true;
        }
        return false;
    }

    final void refreshLessonsForDay() {
        // A new DayFormatter is set on each refresh, and then today's lessons are requested in
        // Global.requestDateFormat.
        calendarView.setDayFormatter(new DayFormatter(this));
        fetchLessons(Global.requestDateFormat.format(calendarView.getToday().getDate()));
    }
}
