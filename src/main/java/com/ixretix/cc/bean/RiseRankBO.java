/*
 * A rank entry built on top of BaseBO: a rank number, a description, date and time strings, and an
 * hour value as a double, all parceled after the BaseBO fields.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RiseRankBO extends BaseBO {

    private int rank;
    private String desc;
    private String date;
    private String time;
    /**
     * Stored separately from date and time; nothing in this class derives one from the other.
     */
    private double float_hour;

    public RiseRankBO() {
    }

    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public double getFloat_hour() { return float_hour; }
    public void setFloat_hour(double float_hour) { this.float_hour = float_hour; }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the BaseBO part first, matching the super(in) call in the Parcel constructor; the
        // fields after it follow the same order on both sides.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rank);
        dest.writeString(this.desc);
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeDouble(this.float_hour);
    }

    protected RiseRankBO(Parcel in) {
        super(in);
        this.rank = in.readInt();
        this.desc = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.float_hour = in.readDouble();
    }

    /**
     * RiseRankBO has its own CREATOR so that unparceling produces a RiseRankBO.
     */
    public static final Parcelable.Creator<RiseRankBO> CREATOR = new Parcelable.Creator<RiseRankBO>() {
        public RiseRankBO createFromParcel(Parcel source) {
            return new RiseRankBO(source);
        }

        public RiseRankBO[] newArray(int size) {
            return new RiseRankBO[size];
        }
    };
}
