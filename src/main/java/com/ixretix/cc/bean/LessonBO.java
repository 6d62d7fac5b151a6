/*
 * Holds a lesson's id, name, teachers, school year and term number, and can be passed between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because a Parcel is read back by position. CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonBO implements Parcelable {

    /**
     * These fields are boxed so that each can be null; writeValue and readValue carry a null
     * through a Parcel, which writeInt or writeLong could not do.
     */
    private Long id;
    private String name;
    private String teachers;
    private Integer school_year;
    private Integer term_number;

    public LessonBO() {
    }

    public LessonBO(Long id, String name, String teachers, Integer school_year, Integer term_number) {
        this.id = id;
        this.name = name;
        this.teachers = teachers;
        this.school_year = school_year;
        this.term_number = term_number;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTeachers() { return teachers; }
    public void setTeachers(String teachers) { this.teachers = teachers; }
    public Integer getSchool_year() { return school_year; }
    public void setSchool_year(Integer school_year) { this.school_year = school_year; }
    public Integer getTerm_number() { return term_number; }
    public void setTerm_number(Integer term_number) { this.term_number = term_number; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.teachers);
        dest.writeValue(this.school_year);
        dest.writeValue(this.term_number);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field has to be
     * added to both methods at the same position.
     */
    protected LessonBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.teachers = in.readString();
        this.school_year = (Integer) in.readValue(Integer.class.getClassLoader());
        this.term_number = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonBO> CREATOR = new Parcelable.Creator<LessonBO>() {
        public LessonBO createFromParcel(Parcel source) {
            return new LessonBO(source);
        }

        public LessonBO[] newArray(int size) {
            return new LessonBO[size];
        }
    };
}
