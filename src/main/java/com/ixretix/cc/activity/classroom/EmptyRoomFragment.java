/*
 * Lets the user pick a day, a range of sections and a set of often-used buildings, then queries
 * free classrooms for that choice and opens the results screen. The chosen day lives as a Calendar
 * in the date view's tag, and the chosen start and end sections live in two tags on the section
 * view; the scroll handlers, both pickers and queryRooms all read or write these tags. The
 * building list is read from preferences under building_history_tag, shown through
 * OftenGoRoomAdapter, and saved back after each add or delete. Candidate buildings for the add
 * picker are fetched during view setup, and the add button does nothing until that response
 * arrives.
 */
package com.ixretix.cc.activity.classroom;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.OftenGoRoomAdapter;
import com.ixretix.cc.bean.BuildingBO;
import com.ixretix.cc.bean.BuildingCampusBO;
import com.ixretix.cc.bean.BuildingRoomBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.ui.BuildingWheelDialog;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.ui.ScrollTextView;
import com.ixretix.cc.ui.SectionPickerDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.PrefsUtil;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ListRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EmptyRoomFragment extends BaseFragment {
    /**
     * A shared static formatter. formatDate compares days through its output, so two times on the
     * same day always match.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static final String classroomInfoUrl = UrlConfig.getApiUrl() + "api/classroom/info/";
    private static final String classroomQueryUrl = UrlConfig.getApiUrl() + "api/classroom/?";
    /**
     * Runs parallel to endSections and is indexed by the section view's scroll position. Position
     * p selects startSections[p] to endSections[p], so position 1 gives 6 to 9. Only positions 0
     * to 2 have entries.
     */
    private static final int[] startSections = new int[]{1, 6, 11};
    private static final int[] endSections = new int[]{4, 9, 13};
    @Bind(R.id.date)
    ScrollTextView date;
    @Bind(R.id.time)
    ScrollTextView section;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private String[] defaultTimes;
    /**
     * Records the moment initViews ran. formatDate measures today, tomorrow and the day after from
     * it, and it never moves, because scrolling works on a clone.
     */
    private Calendar calendar;
    private View rootView;
    private OftenGoRoomAdapter oftenRoomAdapter;
    private SectionPickerDialog sectionPicker;
    private BuildingWheelDialog campusPicker;
    /**
     * Often-used buildings in display order. queryRooms sends one building_id per entry, and the
     * prefs are rewritten from this list after each add or delete.
     */
    private List<BuildingBO> buildings;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for this fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only once; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_empty_room, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept rootView lets onCreateView return it to a new container, since a View
        // can have only one parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears date, section and recyclerView through the binder's unbind.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // defaultTimes must load before the section view is set up, and buildings before the
        // adapter is built from it. A missing pref falls back to "[]", which gives an empty list.
        defaultTimes = getResources().getStringArray(R.array.empty_room_default_time);
        // 获取常去的教学楼
        buildings = JSONObject.parseArray((String) PrefsUtil.get(getContext(), "building_history_tag", "[]"), BuildingBO.class);
        // 获取待选的教学楼列表
        loadCampuses();
        // 常去的教学楼列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        oftenRoomAdapter = new OftenGoRoomAdapter(getActivity(), buildings);
        recyclerView.setAdapter(oftenRoomAdapter);

        calendar = Calendar.getInstance();
        // The tag holds a clone, so the scroll handlers and the date picker change the selected
        // day without moving calendar itself.
        date.setTag(R.id.date_tag_id, calendar.clone());
        // 显示日期
        date.setText(formatDate(calendar));
        date.setOnScrollText(new ScrollTextView.ScrollListener() {
            @Override
            public void onScrollNext(TextView text, int position) {
                ((Calendar) date.getTag(R.id.date_tag_id)).add(Calendar.DAY_OF_MONTH, 1);
                // Each scroll step moves the tagged day by one and relabels it. Starting from
                // today, one next scroll shows 明天 and another shows 后天.
                text.setText(formatDate(((Calendar) date.getTag(R.id.date_tag_id))));
            }

            @Override
            public void onScrollPrevious(TextView text, int position) {
                ((Calendar) date.getTag(R.id.date_tag_id)).add(Calendar.DAY_OF_MONTH, -1);
                text.setText(formatDate(((Calendar) date.getTag(R.id.date_tag_id))));
            }
        });
        section.setDefaultItem(defaultTimes);
        // 保存选择的默认值tag
        section.setTag(R.id.section_tag_id_1, startSections[0]);
        // These defaults match defaultTimes[0]: position 0, sections 1 to 4.
        section.setTag(R.id.section_tag_id_2, endSections[0]);
        section.setText(defaultTimes[0]);
        section.setOnScrollText(new ScrollTextView.ScrollListener() {
            @Override
            public void onScrollNext(TextView text, int position) {
                // This listener updates only the tags; it does not set the text.
                section.setTag(R.id.section_tag_id_1, startSections[position]);
                section.setTag(R.id.section_tag_id_2, endSections[position]);
            }

            @Override
            public void onScrollPrevious(TextView text, int position) {
                section.setTag(R.id.section_tag_id_1, startSections[position]);
                section.setTag(R.id.section_tag_id_2, endSections[position]);
            }
        });
        oftenRoomAdapter.setItemLongClickListener(new BaseClickAdapter.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int position) {
                // 显示确认对话框
                new ConfirmDialog.Builder(getActivity()).setMessage(R.string.delete_often_room_item_hint).setConfirmListener(
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                oftenRoomAdapter.removeItem(position);
                                // Saves the whole buildings list as JSON under the same key
                                // initViews reads, after the adapter removes the item.
                                PrefsUtil.put(getContext(), "building_history_tag", JSONObject
                                        .toJSON(buildings));
                            }
                        }).create().show();
                // Returning true consumes the long click.
                return true;
            }
        });
    }

    @OnClick({R.id.add_common_info, R.id.inquiry_btn})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.add_common_info:
                // campusPicker is created only when loadCampuses gets a response. Taps before
                // then, or after a failed load, do nothing.
                if (campusPicker != null) {
                    campusPicker.showPicker();
                }
                break;
            case R.id.inquiry_btn:
                queryRooms();
                break;
        }
    }

    @OnClick({R.id.date, R.id.time})
    public void onDateTimeClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                showDatePicker();
                break;
            case R.id.time:
                showSectionPicker(section);
                break;
        }
    }

    private void showDatePicker() {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment().setOnDateSetListener(
                new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear,
                                        int dayOfMonth) {
                        ((Calendar) date.getTag(R.id.date_tag_id)).set(year, monthOfYear, dayOfMonth);
                        // The picked day overwrites the tagged Calendar's fields, so later scrolls
                        // continue from it.
                        date.setText(formatDate(((Calendar) date.getTag(R.id.date_tag_id))));
                    }
                });
        cdp.setThemeLight().setFirstDayOfWeek(Calendar.SUNDAY).show(getFragmentManager(), "fragment_date_picker_name");
    }

    private void showSectionPicker(final TextView textView) {
        // Built once and reused. Its listener writes the chosen label and the two tags queryRooms
        // reads, always to the view passed on this first call.
        if (sectionPicker == null) {
            sectionPicker = new SectionPickerDialog(getActivity());
            sectionPicker.setOnSectionSelectedListener(new SectionPickerDialog.OnSectionSelectedListener() {
                @Override
                public void onSectionSelected(int startSection, int endSection, String time) {
                    textView.setText(time);
                    textView.setTag(R.id.section_tag_id_1, startSection);
                    textView.setTag(R.id.section_tag_id_2, endSection);
                }
            });
        }
        sectionPicker.showPicker();
    }

    private String formatDate(Calendar calendar) {
        // Compares the given day with the fixed reference day, then the next day, then the one
        // after, returning 今天, 明天 or 后天. Any other day, earlier ones included, falls through to
        // characters 5 to 9 of yyyy.MM.dd, which are the MM.dd part.
        Calendar compareCalendar = (Calendar) this.calendar.clone();
        String dateStr;
        if (dateFormat.format(calendar.getTime()).equals(dateFormat.format(compareCalendar.getTime()))) {
            dateStr = "今天";
        } else {
            compareCalendar.add(Calendar.DAY_OF_MONTH, 1);
            if (dateFormat.format(calendar.getTime()).equals(dateFormat.format(compareCalendar.getTime()))) {
                dateStr = "明天";
            } else {
                compareCalendar.add(Calendar.DAY_OF_MONTH, 1);
                if (dateFormat.format(calendar.getTime()).equals(dateFormat.format(compareCalendar.getTime()))) {
                    dateStr = "后天";
                } else {
                    dateStr = dateFormat.format(calendar.getTime()).substring(5, 10);
                }
            }
        }
        return dateStr;
    }

    /**
     * 加载待选教学楼列表
     */
    private void loadCampuses() {
        ListRequest<BuildingCampusBO> request = new ListRequest<>(Request.Method.GET,
                classroomInfoUrl, BuildingCampusBO.class, null, new Response.Listener<List<BuildingCampusBO>>() {
            @Override
            public void onResponse(List<BuildingCampusBO> response) {
                // Skips the picker when the fragment has lost its activity before the response
                // arrives. No error listener is passed, so a failed load leaves the add button
                // inert.
                if (getActivity() != null) {
                    showCampusPicker(response);
                }
            }
        }, null);
        addRequest(request);
    }

    /**
     * 创建教学楼选择对话框
     *
     * @param data 待选的教学楼列表
     */
    private void showCampusPicker(List<BuildingCampusBO> data) {
        // The first response creates the picker. A later response would not replace its data.
        if (campusPicker == null) {
            campusPicker = new BuildingWheelDialog(getContext(), data);
            campusPicker.setBuildingSelectListener(new BuildingWheelDialog.BuildingSelectListener() {
                @Override
                public void onBuildingSelected(BuildingBO buildingBO) {
                    // A chosen building goes to the front of the list, and the full list is saved
                    // to prefs.
                    oftenRoomAdapter.addItemToFront(buildingBO);
                    PrefsUtil.put(getContext(), "building_history_tag", JSONObject
                            .toJSON(buildings));
                }
            });
        }
    }

    /**
     * 查询空闲教室信息
     */
    private void queryRooms() {
        // With no buildings there is nothing to query, so only a hint is shown and no request is
        // sent.
        if (buildings.isEmpty()) {
            showFormattedMessage(R.string.building_empty_hint);
        } else {
            // Builds a query of repeated keys. For buildings 3 and 7 with sections 1 to 4 this
            // gives ?building_id=3&building_id=7&date=...&segment=1&segment=4&, ending in an
            // ampersand.
            StringBuffer url = new StringBuffer(classroomQueryUrl);
            for (BuildingBO buildingBO : buildings) {
                url.append("building_id=").append(buildingBO.getBuilding_id()).append("&");
            }
            // 日期
            url.append("date=").append(Global.dateFormat.format(((Calendar) date.getTag(R.id.date_tag_id)).getTime()))
                    .append("&");
            // 时间1
            url.append("segment=").append(section.getTag(R.id.section_tag_id_1)).append("&");
            // 时间2
            url.append("segment=").append(section.getTag(R.id.section_tag_id_2)).append("&");
            // 获取该教学楼空闲教室信息
            ListRequest<BuildingRoomBO> roomRequest = new ListRequest<>(
                    Request.Method.GET, url.toString(), BuildingRoomBO.class,
                    null, new Response.Listener<List<BuildingRoomBO>>() {
                @Override
                public void onResponse(List<BuildingRoomBO> response) {
                    // Hides the loading display opened by startRequest. The cast assumes the
                    // delivered list is an ArrayList, which the result screen's parcelable extra
                    // requires.
                    hideLoading();
                    // 跳转到查询结果列表
                    EmptyRoomResultActivity.start(getActivity(), (ArrayList<BuildingRoomBO>) response);
                }
            },
                    new UrlConfig.VolleyErrorListener(getContext(), R.string.querying_failed) {
                        @Override
                        public void onHttpError(HttpErrorBO error) {
                            // Only hides the loading display; the base listener is built with the
                            // querying_failed message.
                            hideLoading();
                        }
                    });

            // startRequest receives the upload_querying message for the loading display that both
            // listeners hide. addRequest then receives the same request.
            startRequest(R.string.upload_querying, roomRequest);
            addRequest(roomRequest);
        }
    }
}
