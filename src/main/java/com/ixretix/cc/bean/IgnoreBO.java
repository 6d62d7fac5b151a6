/*
 * Records one ignore entry on top of BaseBO and passes it through Android Parcels: a title, the
 * ignored user, a source string and a formatted time. writeToParcel writes BaseBO's part first and
 * then title, ignored user, source and time. The Parcel constructor reads super(in) and then the
 * same four in that order, and CREATOR hands Parcels to that constructor.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal : 忽略记录
 */
public class IgnoreBO extends BaseBO {
    private String title;                                        //标题
    private UserBO ignore_user;                                     //被忽略的用户
    private String source;
    private String pretty_time;                                  //格式化时间

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBO getIgnore_user() {
        return ignore_user;
    }

    public void setIgnore_user(UserBO ignore_user) {
        this.ignore_user = ignore_user;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        // The ignored user is nested with writeParcelable, so a null user is written as null and
        // read back as null by readParcelable with UserBO's class loader.
        dest.writeParcelable(this.ignore_user, flags);
        dest.writeString(this.source);
        dest.writeString(this.pretty_time);
    }

    public IgnoreBO() {
    }

    protected IgnoreBO(Parcel in) {
        super(in);
        this.title = in.readString();
        this.ignore_user = in.readParcelable(UserBO.class.getClassLoader());
        this.source = in.readString();
        this.pretty_time = in.readString();
    }

    public static final Parcelable.Creator<IgnoreBO> CREATOR = new Parcelable.Creator<IgnoreBO>() {
        @Override
        public IgnoreBO createFromParcel(Parcel source) {
            return new IgnoreBO(source);
        }

        @Override
        public IgnoreBO[] newArray(int size) {
            return new IgnoreBO[size];
        }
    };
}
