/*
 * One entry of two strings, time and context, whose parcel code writes and reads them in that
 * order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressInfoBO implements Parcelable {

    private String time;
    private String context;

    public ExpressInfoBO() {
    }

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        // Read back second in the constructor; swapping the two writes would silently swap time
        // and context.
        dest.writeString(this.context);
    }

    protected ExpressInfoBO(Parcel in) {
        this.time = in.readString();
        this.context = in.readString();
    }

    /**
     * Parcel uses this to rebuild entries, including those inside ExpressBO's list.
     */
    public static final Parcelable.Creator<ExpressInfoBO> CREATOR = new Parcelable.Creator<ExpressInfoBO>() {
        public ExpressInfoBO createFromParcel(Parcel source) {
            return new ExpressInfoBO(source);
        }

        public ExpressInfoBO[] newArray(int size) {
            return new ExpressInfoBO[size];
        }
    };
}
