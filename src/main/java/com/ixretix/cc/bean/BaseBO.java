/*
 * Base for objects that carry an id, a uuid, a creator and a creation time. Its parcel code writes
 * and reads these four fields in the same order, and subclasses extend it with their own fields.
 */
package com.ixretix.cc.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.cc.util.UserPrefs;

public class BaseBO implements Parcelable {

    private Long id;
    private String uuid;
    private UserBO creater;
    private long created_time;

    public BaseBO() {
    }

    public BaseBO(long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public UserBO getCreater() { return creater; }
    public void setCreater(UserBO creater) { this.creater = creater; }
    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }

    /**
     * Own object: the creater's id equals the logged-in user's id from user_info.
     */
    public boolean isMy(Context context) {
        // Unboxes the creator's id, so both creater and its id must be set before this is called.
        return creater.getId().longValue() == UserPrefs.getId(context);
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null id survives the round trip; a plain
        // writeLong would not allow that.
        dest.writeValue(this.id);
        dest.writeString(this.uuid);
        dest.writeParcelable(this.creater, flags);
        dest.writeLong(this.created_time);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; subclasses call this first and then
     * read their own fields.
     */
    protected BaseBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uuid = in.readString();
        this.creater = in.readParcelable(UserBO.class.getClassLoader());
        this.created_time = in.readLong();
    }
}
