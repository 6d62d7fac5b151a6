/*
 * Post with content, an anonymity flag and its comments; it extends BaseMessageBO and appends
 * these three fields to the parent's parcel data.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityBO extends BaseMessageBO {

    private String content;
    private boolean is_anonymous;
    private List<CommentBO> comments;

    public CommunityBO() {
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean getIs_anonymous() { return is_anonymous; }
    public void setIs_anonymous(boolean is_anonymous) { this.is_anonymous = is_anonymous; }
    public List<CommentBO> getComments() { return comments; }
    public void setComments(List<CommentBO> comments) { this.comments = comments; }

    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, and the Parcel constructor calls super(in) first for the same
        // reason, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        // A boolean is stored as one byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(this.is_anonymous ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.comments);
    }

    protected CommunityBO(Parcel in) {
        super(in);
        this.content = in.readString();
        this.is_anonymous = in.readByte() != 0;
        // Needs CommentBO.CREATOR; a null list comes back as null.
        this.comments = in.createTypedArrayList(CommentBO.CREATOR);
    }

    public static final Parcelable.Creator<CommunityBO> CREATOR = new Parcelable.Creator<CommunityBO>() {
        public CommunityBO createFromParcel(Parcel source) {
            return new CommunityBO(source);
        }

        public CommunityBO[] newArray(int size) {
            return new CommunityBO[size];
        }
    };
}
