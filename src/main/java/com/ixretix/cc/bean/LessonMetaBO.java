/*
 * Holds one lesson meeting: its date, start and end times, period orders and address. It links to
 * a LessonBO either directly or through lesson_id. The lesson is loaded lazily through a
 * DaoSession, which must be injected with __setDaoSession before getLesson can reach the database.
 * Parceling writes the resolved lesson with the scalar fields, so a rebuilt instance carries its
 * lesson without any session.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.cc.green.DaoSession;

/**
 * One lesson meeting (table lesson_meta_bo). The lesson comes embedded in JSON rows, or is loaded
 * through lesson_id for rows read from the database.
 */
public class LessonMetaBO implements Parcelable {

    private Long id;
    private Long lesson_id;
    private String date;
    private String start_time;
    private String end_time;
    private int start_order;
    private int end_order;
    private String addr;
    private LessonBO lesson;
    /**
     * Needed only to resolve lesson from lesson_id; transient keeps it out of Java serialization,
     * and the Parcel code never writes it.
     */
    private transient DaoSession daoSession;

    public LessonMetaBO() {
    }

    public LessonMetaBO(Long id, Long lesson_id, String date, String start_time, String end_time, int start_order,
                        int end_order, String addr) {
        this.id = id;
        this.lesson_id = lesson_id;
        this.date = date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.start_order = start_order;
        this.end_order = end_order;
        this.addr = addr;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Returns the cached lesson if one is set. Otherwise, when both a session and lesson_id exist,
     * it loads the row and caches it. With no session or no lesson_id it returns null, and if the
     * load yields null the field stays null, so the next call tries again.
     */
    public LessonBO getLesson() {
        if (lesson == null && daoSession != null && lesson_id != null) {
            lesson = daoSession.getLessonBODao().load(lesson_id);
        }
        return lesson;
    }

    public void setLesson(LessonBO lesson) { this.lesson = lesson; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getLesson_id() { return lesson_id; }
    public void setLesson_id(Long lesson_id) { this.lesson_id = lesson_id; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStart_time() { return start_time; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public String getEnd_time() { return end_time; }
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    public int getStart_order() { return start_order; }
    public void setStart_order(int start_order) { this.start_order = start_order; }
    public int getEnd_order() { return end_order; }
    public void setEnd_order(int end_order) { this.end_order = end_order; }
    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.lesson_id);
        dest.writeString(this.date);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.start_order);
        dest.writeInt(this.end_order);
        dest.writeString(this.addr);
        // Goes through getLesson rather than the field, so a lesson that is not yet loaded is
        // fetched before writing; a null lesson is written as null and reads back as null.
        dest.writeParcelable(getLesson(), flags);
    }

    protected LessonMetaBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.lesson_id = (Long) in.readValue(Long.class.getClassLoader());
        this.date = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.start_order = in.readInt();
        this.end_order = in.readInt();
        this.addr = in.readString();
        // The session is not restored, but the lesson read here is already set, so getLesson
        // returns it without needing a session.
        this.lesson = in.readParcelable(LessonBO.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonMetaBO> CREATOR = new Parcelable.Creator<LessonMetaBO>() {
        public LessonMetaBO createFromParcel(Parcel source) {
            return new LessonMetaBO(source);
        }

        public LessonMetaBO[] newArray(int size) {
            return new LessonMetaBO[size];
        }
    };
}
