/*
 * A shortcut entry with a key, name, web URL, has_uuid flag, object id and icon URL, parceled in
 * that field order. NoticeBO extends this class and relies on it writing and reading its fields
 * before the subclass does.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortcutBO implements Parcelable {

    private String key;
    private String name;
    private String web_url;
    private boolean has_uuid;
    private long object_id;
    private String icon_url;

    public ShortcutBO() {
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWeb_url() { return web_url; }
    public void setWeb_url(String web_url) { this.web_url = web_url; }
    public boolean isHas_uuid() { return has_uuid; }
    public void setHas_uuid(boolean has_uuid) { this.has_uuid = has_uuid; }
    public long getObject_id() { return object_id; }
    public void setObject_id(long object_id) { this.object_id = object_id; }
    public String getIcon_url() { return icon_url; }
    public void setIcon_url(String icon_url) { this.icon_url = icon_url; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.web_url);
        // The flag is written as a byte, 1 or 0; the reader maps any nonzero byte to true.
        dest.writeByte(this.has_uuid ? (byte) 1 : (byte) 0);
        dest.writeLong(this.object_id);
        dest.writeString(this.icon_url);
    }

    /**
     * Protected so that subclasses can call it first from their own Parcel constructors; it reads
     * exactly the six values writeToParcel wrote, in the same order.
     */
    protected ShortcutBO(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.web_url = in.readString();
        this.has_uuid = in.readByte() != 0;
        this.object_id = in.readLong();
        this.icon_url = in.readString();
    }

    /**
     * Unparcels a plain ShortcutBO; a subclass instance needs its own CREATOR, or its extra fields
     * would be left unread.
     */
    public static final Parcelable.Creator<ShortcutBO> CREATOR = new Parcelable.Creator<ShortcutBO>() {
        public ShortcutBO createFromParcel(Parcel source) {
            return new ShortcutBO(source);
        }

        public ShortcutBO[] newArray(int size) {
            return new ShortcutBO[size];
        }
    };
}
