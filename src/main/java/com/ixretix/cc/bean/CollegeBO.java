/*
 * College record with an id, names, a logo, a nested CommunitySubjectBO and two info strings,
 * written to a Parcel and read back field by field.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeBO implements Parcelable {

    private long id;
    /**
     * Public and read directly; only name also has a getter, and none of these three fields has a
     * setter.
     */
    public String name;
    public String en_name;
    public String logo;
    private CommunitySubjectBO subject;
    private String lessons_info;
    private String comments_count;

    public CollegeBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public CommunitySubjectBO getSubject() { return subject; }
    public void setSubject(CommunitySubjectBO subject) { this.subject = subject; }
    public String getLessons_info() { return lessons_info; }
    public void setLessons_info(String lessons_info) { this.lessons_info = lessons_info; }
    public String getComments_count() { return comments_count; }
    public void setComments_count(String comments_count) { this.comments_count = comments_count; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.en_name);
        dest.writeString(this.logo);
        // writeParcelable records the object's class name before its contents, so the reader can
        // pick the right CREATOR; a null subject is read back as null.
        dest.writeParcelable(this.subject, flags);
        dest.writeString(this.lessons_info);
        dest.writeString(this.comments_count);
    }

    protected CollegeBO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.en_name = in.readString();
        this.logo = in.readString();
        // The class loader lets Parcel find CommunitySubjectBO's CREATOR from the stored class
        // name.
        this.subject = in.readParcelable(CommunitySubjectBO.class.getClassLoader());
        this.lessons_info = in.readString();
        // The last read matches the last write; the two methods must change together.
        this.comments_count = in.readString();
    }

    public static final Parcelable.Creator<CollegeBO> CREATOR = new Parcelable.Creator<CollegeBO>() {
        public CollegeBO createFromParcel(Parcel source) {
            return new CollegeBO(source);
        }

        public CollegeBO[] newArray(int size) {
            return new CollegeBO[size];
        }
    };
}
