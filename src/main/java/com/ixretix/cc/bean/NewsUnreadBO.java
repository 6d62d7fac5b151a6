/*
 * Holds three unread counters, for comments, votes and messages, that can be passed between
 * Android components in a Parcel; each counter is 0 when the object is built with the empty
 * constructor.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsUnreadBO implements Parcelable {

    /**
     * Plain ints, so no count can be null.
     */
    private int unread_comments_count;
    private int unread_votes_count;
    private int unread_messages_count;

    public NewsUnreadBO() {
    }

    public int getUnread_comments_count() { return unread_comments_count; }
    public void setUnread_comments_count(int unread_comments_count) { this.unread_comments_count = unread_comments_count; }
    public int getUnread_votes_count() { return unread_votes_count; }
    public void setUnread_votes_count(int unread_votes_count) { this.unread_votes_count = unread_votes_count; }
    public int getUnread_messages_count() { return unread_messages_count; }
    public void setUnread_messages_count(int unread_messages_count) { this.unread_messages_count = unread_messages_count; }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the counters in a fixed order (comments, votes, messages), and the Parcel constructor
     * reads them back in the same order; swapping two lines on either side would silently exchange
     * the counts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unread_comments_count);
        dest.writeInt(this.unread_votes_count);
        dest.writeInt(this.unread_messages_count);
    }

    protected NewsUnreadBO(Parcel in) {
        this.unread_comments_count = in.readInt();
        this.unread_votes_count = in.readInt();
        this.unread_messages_count = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<NewsUnreadBO> CREATOR = new Parcelable.Creator<NewsUnreadBO>() {
        public NewsUnreadBO createFromParcel(Parcel source) {
            return new NewsUnreadBO(source);
        }

        public NewsUnreadBO[] newArray(int size) {
            return new NewsUnreadBO[size];
        }
    };
}
