/*
 * Extends UserBO with a maintainer's remarks and task assignment time, and stays Parcelable by
 * appending these two strings after the UserBO data. writeToParcel calls the parent writer first
 * and the Parcel constructor calls super(in) first, so both sides agree on where the parent's
 * fields end.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairMaintainerBO extends UserBO {

    private String remarks;         // 备注
    private String assignment_time; // 任务分配时间


    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getAssignment_time() { return assignment_time; }
    public void setAssignment_time(String assignment_time) { this.assignment_time = assignment_time; }


    public RepairMaintainerBO() { }


    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the constructor reads them first through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.remarks);
        dest.writeString(this.assignment_time);
    }

    protected RepairMaintainerBO(Parcel in) {
        super(in);
        this.remarks = in.readString();
        this.assignment_time = in.readString();
    }

    /**
     * Its own CREATOR rebuilds an instance from a Parcel with its remarks and assignment time, not
     * just the UserBO part.
     */
    public static final Parcelable.Creator<RepairMaintainerBO> CREATOR = new Parcelable.Creator<RepairMaintainerBO>() {
        public RepairMaintainerBO createFromParcel(Parcel source) {
            return new RepairMaintainerBO(source);
        }

        public RepairMaintainerBO[] newArray(int size) {
            return new RepairMaintainerBO[size];
        }
    };
}
