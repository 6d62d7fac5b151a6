/*
 * Holds a user's evaluation of a repair (its text, times, a csi value, a review status and a
 * record id) and uses isShowEvaluation to decide whether it may be displayed. The boxed Long
 * fields go through the Parcel with writeValue/readValue so they may be null. The writer and the
 * Parcel constructor use the same seven-field order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairEvaluationBO implements Parcelable {

    private Long id;
    private String content;         // 评价内容
    private Long created_time;
    private String date_time;
    private String csi;
    private String check_status;    // 审核状态，"passed" 时显示评价
    private Long record;


    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public Long getCreated_time() { return created_time; }
    public void setCreated_time(Long created_time) { this.created_time = created_time; }

    public String getDate_time() { return date_time; }
    public void setDate_time(String date_time) { this.date_time = date_time; }

    public String getCsi() { return csi; }
    public void setCsi(String csi) { this.csi = csi; }

    public String getCheck_status() { return check_status; }
    public void setCheck_status(String check_status) { this.check_status = check_status; }

    public Long getRecord() { return record; }
    public void setRecord(Long record) { this.record = record; }

    /**
     * True only for the exact lowercase string "passed"; a null status or a value such as "Passed"
     * or "pending" yields false. The null check runs first so equals is never called on null.
     */
    public boolean isShowEvaluation() {
        return check_status != null && check_status.equals("passed");
    }

    /**
     * Empty constructor; every field starts as null.
     */
    public RepairEvaluationBO() { }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each Long with a type tag, which lets null through; the strings in
        // between use writeString, which also accepts null.
        dest.writeValue(this.id);
        dest.writeString(this.content);
        dest.writeValue(this.created_time);
        dest.writeString(this.date_time);
        dest.writeString(this.csi);
        dest.writeString(this.check_status);
        dest.writeValue(this.record);
    }

    /**
     * Reads in exactly the write order; readValue returns Object, so each Long is cast back, and a
     * written null stays null.
     */
    protected RepairEvaluationBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        this.csi = in.readString();
        this.check_status = in.readString();
        this.record = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<RepairEvaluationBO> CREATOR = new Parcelable.Creator<RepairEvaluationBO>() {
        public RepairEvaluationBO createFromParcel(Parcel source) {
            return new RepairEvaluationBO(source);
        }

        public RepairEvaluationBO[] newArray(int size) {
            return new RepairEvaluationBO[size];
        }
    };
}
