/*
 * Extends ShortcutBO with an id, a description, a preformatted time text and a creation time, and
 * parcels both layers. The parent's fields are written and read first, so the Parcel layout is the
 * ShortcutBO layout followed by these four values.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeBO extends ShortcutBO {

    private long id;
    private String desc;
    private String pretty_time;
    private long created_time;

    public NoticeBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getPretty_time() { return pretty_time; }
    public void setPretty_time(String pretty_time) { this.pretty_time = pretty_time; }
    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }

    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first: the Parcel constructor calls super(in) before reading the
        // fields below, and the read order has to match this write order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.pretty_time);
        dest.writeLong(this.created_time);
    }

    protected NoticeBO(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.desc = in.readString();
        this.pretty_time = in.readString();
        this.created_time = in.readLong();
    }

    /**
     * NoticeBO has its own CREATOR so that unparceling yields a NoticeBO rather than a plain
     * ShortcutBO.
     */
    public static final Parcelable.Creator<NoticeBO> CREATOR = new Parcelable.Creator<NoticeBO>() {
        public NoticeBO createFromParcel(Parcel source) {
            return new NoticeBO(source);
        }

        public NoticeBO[] newArray(int size) {
            return new NoticeBO[size];
        }
    };
}
