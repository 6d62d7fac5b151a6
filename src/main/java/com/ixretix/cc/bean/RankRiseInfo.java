/*
 * Bundles a personal rise-ranking entry with two seven-day series (date labels and hours without
 * operation) plus an increase value, and makes the bundle Parcelable. writeToParcel and the Parcel
 * constructor process the four fields in one fixed order, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RankRiseInfo implements Parcelable {

    private RiseRankBO my_rise_rank;                        //个人排名情况
    private ArrayList<String> recent_seven_date;            //最近7天的日期列表
    private ArrayList<Float> unoperate_seven_float_hour;    //最近7天未操作的时长列表
    private String  increase;                               //增加几个

    public RankRiseInfo(){}

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public RiseRankBO getMy_rise_rank() {
        return my_rise_rank;
    }

    public void setMy_rise_rank(RiseRankBO my_rise_rank) {
        this.my_rise_rank = my_rise_rank;
    }

    public ArrayList<String> getRecent_seven_date() {
        return recent_seven_date;
    }

    public void setRecent_seven_date(ArrayList<String> recent_seven_date) {
        this.recent_seven_date = recent_seven_date;
    }

    public ArrayList<Float> getUnoperate_seven_float_hour() {
        return unoperate_seven_float_hour;
    }

    public void setUnoperate_seven_float_hour(ArrayList<Float> unoperate_seven_float_hour) {
        this.unoperate_seven_float_hour = unoperate_seven_float_hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.my_rise_rank, flags);
        // writeStringList writes a length and then each string; a null list is written as length
        // -1 and createStringArrayList turns it back into null.
        dest.writeStringList(this.recent_seven_date);
        // writeList tags each element with its type, so the Float values come back as Float
        // objects.
        dest.writeList(this.unoperate_seven_float_hour);
        dest.writeString(this.increase);
    }

    /**
     * Reads must follow the write order of writeToParcel exactly, since the Parcel holds no field
     * names.
     */
    protected RankRiseInfo(Parcel in) {
        this.my_rise_rank = in.readParcelable(RiseRankBO.class.getClassLoader());
        this.recent_seven_date = in.createStringArrayList();
        // The list is created first because readList only appends into an existing list, so a list
        // written as null arrives here as an empty list, not null.
        this.unoperate_seven_float_hour = new ArrayList<Float>();
        in.readList(this.unoperate_seven_float_hour, Float.class.getClassLoader());
        this.increase = in.readString();
    }

    public static final Parcelable.Creator<RankRiseInfo> CREATOR = new Parcelable.Creator<RankRiseInfo>() {
        @Override
        public RankRiseInfo createFromParcel(Parcel source) {
            return new RankRiseInfo(source);
        }

        @Override
        public RankRiseInfo[] newArray(int size) {
            return new RankRiseInfo[size];
        }
    };
}
