/*
 * Holds one points entry and parcels it without BaseBO: an int amount, the creating user, the
 * creation time, a description, the balance and a formatted time. number is a primitive and goes
 * through writeInt, while created_time and balance are boxed Longs that go through writeValue so
 * that a null survives. The Parcel constructor reads all six back in the order writeToParcel wrote
 * them.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal : 相关的积分
 */
public class IntegralBO implements Parcelable{
    /**
     * A primitive int, so an entry that was never set holds 0; it is written with writeInt and
     * read with readInt.
     */
    private int number;                                       //数量
    private UserBO creater;                                    //创建用户
    private Long created_time;                                //创建时间
    private String description;                               //描述
    private Long balance;                                     //余额
    private String pretty_time;                               //格式化时间

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public UserBO getCreater() {
        return creater;
    }

    public void setCreater(UserBO creater) {
        this.creater = creater;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeParcelable(this.creater, flags);
        // writeValue is used rather than writeLong because created_time and balance may be null,
        // and writeLong would unbox them and throw NullPointerException.
        dest.writeValue(this.created_time);
        dest.writeString(this.description);
        dest.writeValue(this.balance);
        dest.writeString(this.pretty_time);
    }

    public IntegralBO() {
    }

    protected IntegralBO(Parcel in) {
        this.number = in.readInt();
        this.creater = in.readParcelable(UserBO.class.getClassLoader());
        // readValue hands back an Object that is cast to Long; a null written by writeToParcel
        // comes back as null.
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.balance = (Long) in.readValue(Long.class.getClassLoader());
        this.pretty_time = in.readString();
    }

    public static final Parcelable.Creator<IntegralBO> CREATOR = new Parcelable.Creator<IntegralBO>() {
        @Override
        public IntegralBO createFromParcel(Parcel source) {
            return new IntegralBO(source);
        }

        @Override
        public IntegralBO[] newArray(int size) {
            return new IntegralBO[size];
        }
    };
}
