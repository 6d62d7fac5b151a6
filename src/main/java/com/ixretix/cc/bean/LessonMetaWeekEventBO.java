/*
 * Adapts a lesson meeting row to the week view library's event type. Start and end calendars are
 * computed from the date and time strings whenever values are set, and the location is the
 * address. The event name is looked up from the linked lesson, which is resolved lazily through an
 * injected DaoSession.
 */
package com.ixretix.cc.bean;

import com.alamkanak.weekview.WeekViewEvent;
import com.ixretix.cc.green.DaoSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A lesson_meta_bo row read as a week view event: start and end come from date plus start_time and
 * end_time (yyyy-MM-dd HH:mm), the title is the lesson name and the location the address.
 */
public class LessonMetaWeekEventBO extends WeekViewEvent {

    private Long lesson_id;
    private String date;
    private String start_time;
    private String end_time;
    private int start_order;
    private int end_order;
    private String addr;
    private LessonBO lesson;
    private transient DaoSession daoSession;

    public LessonMetaWeekEventBO(Long id, Long lesson_id, String date, String start_time, String end_time,
                                 int start_order, int end_order, String addr) {
        setValues(id, lesson_id, date, start_time, end_time, start_order, end_order, addr);
    }

    /**
     * Resets every field, so one instance can be refilled; lesson is cleared so that getLesson
     * reloads for the new lesson_id instead of keeping the previous lesson.
     */
    public void setValues(Long id, Long lesson_id, String date, String start_time, String end_time,
                          int start_order, int end_order, String addr) {
        // A null id is stored as 0 rather than being unboxed.
        setId(id == null ? 0 : id);
        this.lesson_id = lesson_id;
        this.date = date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_order = start_order;
        this.end_order = end_order;
        this.addr = addr;
        this.lesson = null;
        setStartTime(toCalendar(date, start_time));
        setEndTime(toCalendar(date, end_time));
        setLocation(addr);
    }

    /**
     * Joins date and time with a single space before parsing. On a parse failure the stack trace
     * is printed and the returned calendar still holds the current moment, so a bad row shows up
     * at the present time instead of throwing.
     */
    private static Calendar toCalendar(String date, String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date + " " + time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public LessonBO getLesson() {
        if (lesson == null && daoSession != null && lesson_id != null) {
            lesson = daoSession.getLessonBODao().load(lesson_id);
        }
        return lesson;
    }

    /**
     * The name is read from the lesson on every call, so it stays null until a lesson can be
     * resolved.
     */
    @Override
    public String getName() {
        return getLesson() != null ? getLesson().getName() : null;
    }

    public long getLesson_id() { return lesson_id; }
    public String getDate() { return date; }
    public String getStart_time() { return start_time; }
    public String getEnd_time() { return end_time; }
    public int getStart_order() { return start_order; }
    public int getEnd_order() { return end_order; }
    public String getAddr() { return addr; }
}
