/*
 * Carries one content string that can be set and sent through an Android Parcel, where that string
 * is the only value written and read back.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBO implements Parcelable {

    private String content;

    public VersionBO() {
    }

    public void setContent(String content) { this.content = content; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    protected VersionBO(Parcel in) {
        this.content = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray sizes arrays
     * for the framework.
     */
    public static final Parcelable.Creator<VersionBO> CREATOR = new Parcelable.Creator<VersionBO>() {
        public VersionBO createFromParcel(Parcel source) {
            return new VersionBO(source);
        }

        public VersionBO[] newArray(int size) {
            return new VersionBO[size];
        }
    };
}
