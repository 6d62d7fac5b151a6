/*
 * Column with a nullable Long id, a title, a description and a portrait, written to and read from
 * a Parcel.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnBO implements Parcelable {

    /**
     * Boxed, so it stays null when the id was never set.
     */
    private Long id;
    private String title;
    private String desc;
    private String portrait;

    public ColumnBO() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type before the value, which lets a null id round-trip; readValue in
        // the constructor reads that tag back.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.portrait);
    }

    protected ColumnBO(Parcel in) {
        // readValue returns Object, so the result is cast back to Long.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.desc = in.readString();
        this.portrait = in.readString();
    }

    /**
     * Parcel uses this to rebuild columns and arrays of them.
     */
    public static final Parcelable.Creator<ColumnBO> CREATOR = new Parcelable.Creator<ColumnBO>() {
        public ColumnBO createFromParcel(Parcel source) {
            return new ColumnBO(source);
        }

        public ColumnBO[] newArray(int size) {
            return new ColumnBO[size];
        }
    };
}
