/*
 * Represents one step in a repair's status history: an id, a status code, creation time, a display
 * time and a Chinese label derived from the status. getStatusCN maps the status code to that label
 * and stores it in statusCN, so the label later written to a Parcel is whatever was last computed
 * or set. writeToParcel and the Parcel constructor keep the same five-field order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairStatusBO implements Parcelable {

    private Long id;
    private String statusCN;        // 状态的中文说明
    private Long created_time;
    private String date_time;
    private String status;


    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getCreated_time() { return created_time; }
    public void setCreated_time(Long created_time) { this.created_time = created_time; }

    public String getDate_time() { return date_time; }
    public void setDate_time(String date_time) { this.date_time = date_time; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * Maps the codes onto four labels. "created", "completed" and "evaluated" each get their own,
     * while the five assignment, acceptance and repairing codes share one, so
     * "maintainer_accepted" returns the same label as "repairing". An unmatched code leaves
     * statusCN unchanged, so the method returns the value from the setter, the Parcel, or null.
     * status must not be null, because switching on a null String throws NullPointerException.
     */
    public String getStatusCN() {
        switch (getStatus()) {
            case "created":
                statusCN = "报修提交";
                break;
            case "director_assigned":
            case "director_accepted":
            case "maintainer_assigned":
            case "maintainer_accepted":
            case "repairing":
                statusCN = "正在维修";
                break;
            case "completed":
                statusCN = "维修完成";
                break;
            case "evaluated":
                statusCN = "用户评价";
                break;
        }
        return statusCN;
    }

    public void setStatusCN(String statusCN) { this.statusCN = statusCN; }

    public RepairStatusBO() { }

    /**
     * Builds an entry from a bare status code with created_time 0 and an empty date_time; id and
     * statusCN stay null until set or derived.
     */
    public RepairStatusBO(String status) {
        created_time = 0L;
        date_time = "";
        this.status = status;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // id and created_time are boxed Longs, so writeValue is used to let null through.
        dest.writeValue(this.id);
        // Writes the stored label, not a freshly computed one; getStatusCN must run first if the
        // label has to match status.
        dest.writeString(statusCN);
        dest.writeValue(created_time);
        dest.writeString(date_time);
        dest.writeString(status);
    }

    protected RepairStatusBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        statusCN = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        status = in.readString();
    }

    public static final Parcelable.Creator<RepairStatusBO> CREATOR = new Parcelable.Creator<RepairStatusBO>() {
        public RepairStatusBO createFromParcel(Parcel source) {
            return new RepairStatusBO(source);
        }

        public RepairStatusBO[] newArray(int size) {
            return new RepairStatusBO[size];
        }
    };
}
