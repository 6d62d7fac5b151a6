/*
 * Shows the current semester's lessons in a week calendar and lets the user move between weeks and
 * semesters. On creation it picks the active semester from the local database. If that semester is
 * imported, the calendar jumps to the current week; otherwise LessonImportManage is asked to load
 * the lessons, and onLessonsLoaded later activates the semester and jumps. weekStart, the Monday
 * of an anchor week, and weekOfTerm, that week's number, are the reference both for the title
 * shown while scrolling and for goToWeek. Events are read from the database one month at a time,
 * tapping an event opens its details, and a picked image becomes the background.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.LessonMetaWeekEventBO;
import com.ixretix.cc.bean.LessonTermCacheBO;
import com.ixretix.cc.bean.LocalImage;
import com.ixretix.cc.bean.SemesterBO;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.green.DaoSession;
import com.ixretix.cc.green.LessonMetaWeekEventBODao;
import com.ixretix.cc.green.SemesterBODao;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UserPrefs;
import app.log.Logger;

import java.util.Calendar;
import java.util.List;

/**
 * 周视图
 */
public class LessonWeekActivity extends BaseActivity implements LessonWeekDialogManage.SelectListener,
        LessonImportListener {
    @Bind(R.id.week_lesson)
    WeekView weekLesson;
    /**
     * Both are set in scrollToCurrentWeek from the semester's start and end dates.
     */
    private Calendar termStart;
    private Calendar termEnd;
    /**
     * Rebuilt only by scrollToCurrentWeek. It keeps the time of day of the date it was derived
     * from.
     */
    private Calendar weekStart; //周一的日期
    /**
     * Term week number of weekStart. It stays fixed between calls to scrollToCurrentWeek.
     */
    private int weekOfTerm; //周数
    /**
     * The week currently shown. It is updated by scrolling and by goToWeek, and feeds the title
     * and the week picker.
     */
    private int weekIndex; //当前周数
    private SemesterBO semester;
    private DaoSession daoSession;
    private LessonWeekDialogManage dialogManager; //对话框管理类
    /**
     * Loads or re-imports lessons and reports back through the LessonImportListener methods below.
     */
    private LessonImportManage semesterController;
    @Bind(R.id.iv_lesson_background)
    ImageView ivLessonBackground;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LessonWeekActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_week);
        setDefaultBackIcon();
        initTitleView();
        ButterKnife.bind(this);
        initViews();
        // initSemester must follow binding, since scrollToCurrentWeek uses weekLesson.
        initSemester();
        setupWeekListeners();
        // Tapping the title opens the week picker, which is given weekIndex and weekOfTerm.
        if (getTitleView() != null) {
            getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogManager != null) {
                        dialogManager.showWeekSelectDialog(weekIndex, weekOfTerm);
                    }
                }
            });
        }
    }

    private void initViews() {
        // An empty stored path means there is no custom background, so the bundled image is shown.
        if (TextUtils.isEmpty(UserPrefs.getLessonBackground(this))) {
            ivLessonBackground.setImageResource(R.drawable.img_lesson_week);
        } else {
            Glide.with(this).load(UserPrefs.getLessonBackground(this)).centerCrop().into(ivLessonBackground);
        }
    }

    /**
     * 初始化学期相关信息
     */
    private void initSemester() {
        daoSession = DaoManager.getExistingInstance().getDaoSession();
        semesterController = new LessonImportManage(this, daoSession);
        loadCurrentSemester();
        initDialogManager();
        // A null semester also goes to loadLessonCache, passed as null.
        if (semester != null && semester.getIsImport()) {
            scrollToCurrentWeek();
        } else {
            semesterController.loadLessonCache(semester);
        }
    }

    /**
     * 初始化对话框管理类
     */
    private void initDialogManager() {
        // The dialog manager receives the semester as it stands now. Later switches reach it
        // through setSemester.
        dialogManager = new LessonWeekDialogManage(this, semester, daoSession);
        dialogManager.setListener(this);
    }

    /**
     * 载入当前课表
     */
    private void loadCurrentSemester() {
        // The field is still null here, so findOrCreateSemester returns the newest active
        // semester.
        semester = findOrCreateSemester(semester);
    }

    /**
     * 定位到当前周或第一周
     */
    private void scrollToCurrentWeek() {
        // Rebuilds the anchor from today. Before the term, the anchor is week 1 at the start date.
        // After the term, it is the last week at the end date. Otherwise the week number is the
        // day offset from the start divided by 7, plus 1.
        termStart = Global.toCalendar(semester.getStart_date());
        termEnd = Global.toCalendar(semester.getEnd_date());
        Calendar current = Calendar.getInstance();
        if (current.getTimeInMillis() < termStart.getTimeInMillis()) {
            weekStart = (Calendar) termStart.clone();
            weekOfTerm = 1;
            weekIndex = 1;
        } else if (current.getTimeInMillis() > termEnd.getTimeInMillis()) {
            weekStart = (Calendar) termEnd.clone();
            weekOfTerm = semester.getWeek_count();
            weekIndex = weekOfTerm;
        } else {
            weekStart = (Calendar) current.clone();
            // Example: the term starts on day 250 and today is day 264. The offset is 14, so the
            // week is 14/7+1 = 3.
            int dayOffset = weekStart.get(Calendar.DAY_OF_YEAR) - termStart.get(Calendar.DAY_OF_YEAR);
            // 学期跨年时加上开学那一年的天数
            if (weekStart.get(Calendar.YEAR) > termStart.get(Calendar.YEAR)) {
                // Example: the term starts on day 355 of a 365-day year and today is day 5 of the
                // next year. 5-355 = -350, and adding 365 gives 15, so the week is 3.
                dayOffset += termStart.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            weekOfTerm = (dayOffset / 7) + 1;
            weekIndex = weekOfTerm;
        }
        // Moves weekStart back to Monday. DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so Sunday
        // steps back 6 days and Thursday (5) steps back 3.
        weekStart.add(Calendar.DAY_OF_YEAR, weekStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -6 :
                Calendar.MONDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        setTitle(getString(R.string.week_format, weekOfTerm));
        // Posting defers goToDate until the view's message queue runs it, rather than jumping
        // during onCreate.
        weekLesson.post(new Runnable() {
            @Override
            public void run() {
                weekLesson.goToDate(weekStart);
            }
        });
    }

    private void setupWeekListeners() {
        weekLesson.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            @Override
            public List<? extends WeekViewEvent> onMonthChange(int year, int month) {
                // The month is zero-padded, so month 3 becomes -03 and month 11 stays -11. The
                // pattern matches every event whose date string starts with that year and month.
                return daoSession.getLessonMetaWeekEventBODao().queryBuilder().where(LessonMetaWeekEventBODao.Properties.date.like(year +
                        (month < 10 ? "-0" : "-") + month + "%")).list();
            }
        });
        weekLesson.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                // The cast relies on the month loader above, which supplies only
                // LessonMetaWeekEventBO rows.
                LessonDetailActivity.launch(LessonWeekActivity.this, (LessonMetaWeekEventBO) event);
            }
        });
        weekLesson.setEmptyViewClickListener(new WeekView.EmptyViewClickListener() {
            @Override
            public void onEmptyViewClicked(Calendar time) {
                // Clicking an empty slot only logs its time in milliseconds.
                Logger.log(String.valueOf(time.getTimeInMillis()));
            }
        });
        weekLesson.setScrollListener(new WeekView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
                // The title shows weekIndex, recomputed from the first visible day against the
                // anchor Monday.
                if (weekStart != null && newFirstVisibleDay != null) {
                    Calendar day = (Calendar) newFirstVisibleDay.clone();
                    // Copying weekStart's time of day leaves a difference close to whole days, and
                    // Math.round absorbs any hour shift such as daylight saving.
                    day.set(Calendar.HOUR_OF_DAY, weekStart.get(Calendar.HOUR_OF_DAY));
                    day.set(Calendar.MINUTE, weekStart.get(Calendar.MINUTE));
                    day.set(Calendar.SECOND, weekStart.get(Calendar.SECOND));
                    day.set(Calendar.MILLISECOND, weekStart.get(Calendar.MILLISECOND));
                    long days = Math.round((day.getTimeInMillis() - weekStart.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
                    // Example: with weekOfTerm 5, a first visible day 10 days after weekStart
                    // gives 5+floor(10/7) = 6, and 3 days before gives 5+floor(-3/7) = 4.
                    weekIndex = weekOfTerm + (int) Math.floor(days / 7.0);
                }
                // The title is refreshed even when weekStart is not yet set.
                setTitle(getString(R.string.week_format, weekIndex));
            }
        });
    }

    /**
     * The target is the anchor Monday shifted by whole weeks. For example, toWeek 8 with
     * weekOfTerm 5 adds 21 days. Picking the week already shown does nothing.
     */
    private void goToWeek(int toWeek) {
        if (toWeek != weekIndex) {
            Calendar toDate = (Calendar) weekStart.clone();
            toDate.add(Calendar.DAY_OF_YEAR, (toWeek - weekOfTerm) * 7);
            weekIndex = toWeek;
            weekLesson.goToDate(toDate);
        }
    }

    @Override
    public void onWeekSelected(int week) {
        goToWeek(week);
    }

    @Override
    public void onSemesterSelected(SemesterBO currentSemester) {
        // Acts only when no semester is active or the picked one differs in school year or term
        // number.
        if (semester == null || (!semester.getSchool_year().equals(currentSemester.getSchool_year())) ||
                (!semester.getTerm_number().equals(currentSemester.getTerm_number()))) {
            //学期有更新
            SemesterBO optionalSemester = findOrCreateSemester(currentSemester);
            // For an already imported semester, the old one is deactivated and saved first, then
            // the new one is activated, re-anchored, passed to the dialog manager, and saved.
            // Otherwise loadLessonCache is asked for it.
            if (optionalSemester != null && optionalSemester.getIsImport()) {
                //存在已导入的课表
                if (semester != null) {
                    semester.setIsActive(false);
                    daoSession.getSemesterBODao().update(semester);
                }
                semester = optionalSemester;
                semester.setIsActive(true);
                scrollToCurrentWeek();
                dialogManager.setSemester(semester);
                daoSession.getSemesterBODao().update(semester);
            } else {
                //不存在课表或者未导入
                semesterController.loadLessonCache(optionalSemester);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson_week, menu);
        // Returns true directly, so the super implementation is never consulted for menu creation.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                if (dialogManager != null) {
                    dialogManager.showSettingDialog();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLessonsLoaded(LessonTermCacheBO lessonTermCache, SemesterBO requestSemester) {
        // The loaded semester is looked up by year and term, or inserted if missing. The previous
        // semester is deactivated and saved before the new one is marked active and imported.
        SemesterBO optionalSemester = findOrCreateSemester(requestSemester);
        if (optionalSemester != null) {
            if (semester != null) {
                semester.setIsActive(false);
                daoSession.getSemesterBODao().update(semester);
            }
            optionalSemester.setIsActive(true);
            optionalSemester.setIsImport(true);
            semester = optionalSemester;
            // insertOrReplace covers both a newly created row and an existing one.
            daoSession.getSemesterBODao().insertOrReplace(semester);
            scrollToCurrentWeek();
            dialogManager.setSemester(semester);
            // invalidate redraws the calendar so that it shows the newly imported lessons.
            weekLesson.invalidate();
        }
    }

    @Override
    public void onReimportRequested(SemesterBO semesterToImport) {
        semesterController.reimportForSemester(semesterToImport);
    }

    /**
     * 重新导入指定学期的课表
     */
    public void updateSemester(SemesterBO requestSemester) {
        // Resolves to the stored row with the same year and term when one exists, so the re-import
        // works on that row.
        SemesterBO optionalSemester = findOrCreateSemester(requestSemester);
        semesterController.reimportForSemester(optionalSemester);
    }

    /**
     * Given null, returns the newest active semester ordered by school year, term number, and id,
     * or null when none is active. Otherwise returns the newest stored row with the same school
     * year and term number. If there is none, the given object is inserted and returned itself.
     */
    private SemesterBO findOrCreateSemester(SemesterBO requestSemester) {
        SemesterBO optionalSemester;
        if (requestSemester == null) {
            List<SemesterBO> semesters = daoSession.getSemesterBODao().queryBuilder().where(SemesterBODao.Properties.isActive.eq(true))
                    .orderDesc(SemesterBODao.Properties.schoolYear).orderDesc(SemesterBODao.Properties.termNumber).orderDesc(SemesterBODao
                            .Properties.id).list();
            optionalSemester = semesters.size() > 0 ? semesters.get(0) : null;
        } else {
            List<SemesterBO> semesters = daoSession.getSemesterBODao().queryBuilder()
                    .where(SemesterBODao.Properties.schoolYear.eq(requestSemester.getSchool_year()))
                    .where(SemesterBODao.Properties.termNumber.eq(requestSemester.getTerm_number()))
                    .orderDesc(SemesterBODao.Properties.schoolYear).orderDesc(SemesterBODao.Properties.termNumber).orderDesc(SemesterBODao
                            .Properties.id).list();
            if (semesters.size() > 0) {
                optionalSemester = semesters.get(0);
            } else {
                optionalSemester = requestSemester;
                // The request object itself becomes the stored row, so callers go on updating the
                // same object.
                daoSession.getSemesterBODao().insertOrReplace(optionalSemester);
            }
        }
        return optionalSemester;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1003 is handled. The first image in image_data
        // is copied into the cache directory under a name from the current time in milliseconds,
        // shown as the background, and its path is saved in preferences.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            List<LocalImage> localImages = data.getParcelableArrayListExtra("image_data");
            LocalImage localImage = localImages.get(0);
            String newFilePath = getCacheDir().getPath() + System.currentTimeMillis();
            FileUtil.copyFile(localImage.data, newFilePath);
            Glide.with(this).load(newFilePath).centerCrop().into(ivLessonBackground);
            UserPrefs.setLessonBackground(this, newFilePath);
        }
    }
}
