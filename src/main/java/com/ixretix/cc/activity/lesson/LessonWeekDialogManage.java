/*
 * Builds and shows the bottom sheets of the weekly lesson screen: a week picker, a semester picker
 * and a settings sheet. Picker choices go out through the optional SelectListener. The settings
 * rows fetch the semester list, ask LessonWeekActivity to update lessons, open sharing or open the
 * gallery. The semester field, set in the constructor and replaceable through setSemester, is what
 * the sheets show or pass on. The semester list comes from the server first and from the local
 * database only when that request fails.
 */
package com.ixretix.cc.activity.lesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.LessonSemesterSelectAdapter;
import com.ixretix.cc.adapter.LessonWeekSelectAdapter;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.SemesterBO;
import com.ixretix.cc.green.DaoSession;
import com.ixretix.cc.green.SemesterBODao;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.widget.BottomSheetDialog;

import java.util.List;

/**
 * 课程底部对话框的管理
 */
public class LessonWeekDialogManage {
    public static final String SEMESTER_URL = UrlConfig.getApiUrl() + "api/lesson/semester/";
    private BaseActivity activity;
    private DaoSession daoSession;
    private SemesterBO semester;

    /**
     * Each show method builds a fresh dialog and overwrites its field, so each click callback
     * dismisses the most recently built instance.
     */
    private BottomSheetDialog settingDialog, weekDialog, semesterDialog;
    private LessonWeekSelectAdapter weekAdapter;
    private LessonSemesterSelectAdapter semesterAdapter;

    public LessonWeekDialogManage(BaseActivity activity, SemesterBO semester, DaoSession daoSession) {
        this.semester = semester;
        this.activity = activity;
        this.daoSession = daoSession;
    }

    /**
     * Shows nothing when no semester is set. The adapter turns a tapped position into a week
     * number through getWeekNumber.
     */
    public void showWeekSelectDialog(int firstWeekMonday, int currentWeek) {
        if (semester != null) {
            weekDialog = new BottomSheetDialog(activity);
            weekDialog.setContentView(R.layout.bottom_lesson_select_sheet);
            LessonSelectDialogHolder holder = new LessonSelectDialogHolder(weekDialog);
            weekAdapter = new LessonWeekSelectAdapter(activity, firstWeekMonday, currentWeek, semester);
            holder.rvLessonSelect.setAdapter(weekAdapter);
            weekAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A missing listener only skips the callback; the sheet is still dismissed.
                    if (listener != null)
                        listener.onWeekSelected(weekAdapter.getWeekNumber(position));
                    weekDialog.dismiss();
                }
            });
            weekDialog.show();
        }
    }

    /**
     * The list is shown in the order given, with no sorting here. The current semester goes to the
     * adapter alongside the list, and a tap passes that item's SemesterBO to the listener.
     */
    public void showSemesterSelectDialog(final List<SemesterBO> list) {
        semesterDialog = new BottomSheetDialog(activity);
        semesterDialog.setContentView(R.layout.bottom_lesson_select_sheet);
        LessonSelectDialogHolder holder = new LessonSelectDialogHolder(semesterDialog);
        semesterAdapter = new LessonSemesterSelectAdapter(activity, list, semester);
        holder.rvLessonSelect.setAdapter(semesterAdapter);
        semesterDialog.show();
        semesterAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null)
                    listener.onSemesterSelected(semesterAdapter.getItem(position));
                semesterDialog.dismiss();
            }
        });
    }

    public void showSettingDialog() {
        settingDialog = new BottomSheetDialog(activity);
        settingDialog.setContentView(R.layout.bottom_lesson_setting_sheet);
        SettingDialogHolder holder = new SettingDialogHolder(settingDialog);
        // A name starting with "20" loses those two characters, so "2015-2016 1" is shown as
        // "15-2016 1". Any other name leaves the layout's default title.
        if (semester != null && semester.getName().startsWith("20")) {
            holder.tvSemesterTitle.setText(semester.getName().substring(2, semester.getName().length()));
        }
        settingDialog.show();
    }

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface SelectListener {
        void onSemesterSelected(SemesterBO semesterBO);

        void onWeekSelected(int week);
    }

    /**
     * Adapters already built keep the semester they were given, while settings clicks read this
     * field at the moment of the tap.
     */
    public void setSemester(SemesterBO semester){
        this.semester= semester;
    }

    /**
     * Both pickers share one layout, so this holder needs only the recycler view.
     */
    class LessonSelectDialogHolder {
        @Bind(R.id.rv_lesson_select)
        RecyclerView rvLessonSelect;

        public LessonSelectDialogHolder(BottomSheetDialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    class SettingDialogHolder {
        @Bind(R.id.tv_semester_title)
        TextView tvSemesterTitle;

        public SettingDialogHolder(BottomSheetDialog dialog) {
            ButterKnife.bind(this, dialog);
        }

        /**
         * Every branch, including an unknown id, ends by dismissing the settings sheet.
         */
        @OnClick({R.id.fl_semester, R.id.fl_lesson_update, R.id.fl_share, R.id.fl_modify_img})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fl_semester:
                    fetchSemesterList();
                    break;
                // The cast assumes the activity is a LessonWeekActivity; any other BaseActivity
                // would throw ClassCastException here.
                case R.id.fl_lesson_update:
                    ((LessonWeekActivity) activity).updateSemester(semester);
                    break;
                case R.id.fl_share:
                    shareLesson();
                    break;
                case R.id.fl_modify_img:
                    GalleryActivity.startFromActivity(activity, 1);
                    break;
            }
            settingDialog.dismiss();
        }
    }

    /**
     * Fallback when the network request fails. It lists semesters newest first, by school year and
     * then term number. An empty table shows the same failure toast as an empty server list.
     */
    private void loadSemesterFromDb() {
        List<SemesterBO> list = daoSession.getSemesterBODao().queryBuilder()
                .orderDesc(SemesterBODao.Properties.schoolYear)
                .orderDesc(SemesterBODao.Properties.termNumber)
                .list();
        if (list.size() > 0) {
            showSemesterSelectDialog(list);
        } else {
            activity.showFormattedToast(R.string.get_semester_list_failed);
        }
    }

    /**
     * The server's list is shown as returned and is not written to the database here.
     */
    private void fetchSemesterList() {
        ListRequest<SemesterBO> listRequest = new ListRequest<>(SEMESTER_URL, SemesterBO.class, null,
                new Response.Listener<List<SemesterBO>>() {
                    @Override
                    public void onResponse(List<SemesterBO> betResponse) {
                        activity.dismissLoading();
                        if (betResponse.size() > 0) {
                            showSemesterSelectDialog(betResponse);
                        } else {
                            activity.showFormattedToast(R.string.get_semester_list_failed);
                        }
                    }
                }, new UrlConfig.VolleyErrorListener(activity) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                activity.dismissLoading();
                // Any HTTP error, with or without a body, falls back to the stored semesters.
                loadSemesterFromDb();
            }
        });
        activity.showLoadingForRequest(R.string.loading, listRequest);
        activity.addRequest(listRequest);
    }

    /**
     * The share link fills the share_url format string with the mobile site URL, the fixed
     * "lesson" section and the user's uuid. The share title is the user's nickname.
     */
    private void shareLesson() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(activity);
        sharePopupWindow.setShareTitle(UserPrefs.getNickName(activity.getApplicationContext()))
                .setShareText(activity.getString(R.string.share_lesson_desc))
                .setShareTargetUrl(activity.getString(R.string.share_url, UrlConfig.mobileUrl, "lesson", UserPrefs.getUuid(activity.getApplicationContext())))
                .setShareMedia(activity.getString(R.string.app_icon_url))
                .buildPopup().show();
    }
}
