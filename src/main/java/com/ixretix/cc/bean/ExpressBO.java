/*
 * Result with a success flag, reason text, an int status and a list of ExpressInfoBO entries,
 * written to and read from a Parcel in that order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpressBO implements Parcelable {

    private boolean success;
    private String reason;
    private int status;
    /**
     * Each entry is written to and read from the Parcel through ExpressInfoBO's own CREATOR.
     */
    private List<ExpressInfoBO> data;

    public ExpressBO() {
    }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<ExpressInfoBO> getData() { return data; }
    public void setData(List<ExpressInfoBO> data) { this.data = data; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // success is written as one byte, 1 or 0; the constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
        dest.writeInt(this.status);
        // The list goes last here and is read last; a null list is written as -1 and restored as
        // null.
        dest.writeTypedList(this.data);
    }

    protected ExpressBO(Parcel in) {
        this.success = in.readByte() != 0;
        this.reason = in.readString();
        this.status = in.readInt();
        // Rebuilds the entries with ExpressInfoBO.CREATOR, in the order they were written.
        this.data = in.createTypedArrayList(ExpressInfoBO.CREATOR);
    }

    public static final Parcelable.Creator<ExpressBO> CREATOR = new Parcelable.Creator<ExpressBO>() {
        public ExpressBO createFromParcel(Parcel source) {
            return new ExpressBO(source);
        }

        public ExpressBO[] newArray(int size) {
            return new ExpressBO[size];
        }
    };
}
