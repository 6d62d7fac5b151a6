/*
 * Record of three strings, comCode, comName and expressCode, that can be built directly or rebuilt
 * from a Parcel.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressHistoryBO implements Parcelable {

    private String comCode;
    private String comName;
    private String expressCode;

    public ExpressHistoryBO() {
    }

    /**
     * Sets all three fields in one call; the no-argument constructor leaves them null for the
     * setters to fill.
     */
    public ExpressHistoryBO(String comCode, String comName, String expressCode) {
        this.comCode = comCode;
        this.comName = comName;
        this.expressCode = expressCode;
    }

    public String getComCode() { return comCode; }
    public void setComCode(String comCode) { this.comCode = comCode; }
    public String getComName() { return comName; }
    public void setComName(String comName) { this.comName = comName; }
    public String getExpressCode() { return expressCode; }
    public void setExpressCode(String expressCode) { this.expressCode = expressCode; }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout; the Parcel constructor reads the same three
     * strings in the same order, and since all are strings a mismatch would swap values without
     * any error.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comCode);
        dest.writeString(this.comName);
        dest.writeString(this.expressCode);
    }

    protected ExpressHistoryBO(Parcel in) {
        this.comCode = in.readString();
        this.comName = in.readString();
        this.expressCode = in.readString();
    }

    /**
     * Parcel rebuilds instances through this field.
     */
    public static final Parcelable.Creator<ExpressHistoryBO> CREATOR = new Parcelable.Creator<ExpressHistoryBO>() {
        public ExpressHistoryBO createFromParcel(Parcel source) {
            return new ExpressHistoryBO(source);
        }

        public ExpressHistoryBO[] newArray(int size) {
            return new ExpressHistoryBO[size];
        }
    };
}
