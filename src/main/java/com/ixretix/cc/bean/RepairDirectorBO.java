/*
 * Extends UserBO with a director's remarks, SMS text and assignment time, and stays Parcelable by
 * placing these three strings after the UserBO data. writeToParcel calls the parent writer before
 * its own strings, and the Parcel constructor calls super(in) before reading them, so the parent's
 * fields always occupy the front of the Parcel.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairDirectorBO extends UserBO {
    private String remarks;             // 备注

    private String sms;                 // 短信发送信息

    private String assignment_time;     // 任务分配时间

    public String getRemarks() {return remarks;}

    public void setRemarks(String remarks) {this.remarks = remarks;}

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public RepairDirectorBO() { }

    public String getAssignment_time() {return assignment_time;}

    public void setAssignment_time(String assignment_time) {this.assignment_time = assignment_time;}

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the first write, because the constructor reads UserBO's fields before remarks,
        // sms and assignment_time.
        super.writeToParcel(dest, flags);
        dest.writeString(this.remarks);
        dest.writeString(this.sms);
        dest.writeString(this.assignment_time);
    }

    protected RepairDirectorBO(Parcel in) {
        super(in);
        this.remarks = in.readString();
        this.sms = in.readString();
        this.assignment_time = in.readString();
    }

    /**
     * Its own CREATOR means a Parcel written by this class is rebuilt as a RepairDirectorBO,
     * including the three extra strings, when readParcelable finds this class name.
     */
    public static final Parcelable.Creator<RepairDirectorBO> CREATOR = new Parcelable.Creator<RepairDirectorBO>() {
        public RepairDirectorBO createFromParcel(Parcel source) {
            return new RepairDirectorBO(source);
        }

        public RepairDirectorBO[] newArray(int size) {
            return new RepairDirectorBO[size];
        }
    };
}
