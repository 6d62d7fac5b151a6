/*
 * Holds one comment with its author, target object, source and vote state, and writes itself to a
 * Parcel field by field; it does not extend BaseBO, so id is a field of its own here. Long and
 * Integer fields go through writeValue and readValue so that a null survives the round trip. The
 * author is nested as a parcelable and is_voted is packed into a byte. isMy compares the author's
 * id with the one UserPrefs returns for a context.
 */
package com.ixretix.cc.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.cc.util.UserPrefs;

/**
 * Goal : 评论
 */
public class CommentBO implements Parcelable{
    private Long id;
    private Long object_id;                           //对象ID
    private UserBO creater;                           //发表用户
    private String content;                           //内容
    private Long created_time;
    private String source;                            //来源
    private Integer comment_to;
    private String vote_count;
    private boolean is_voted;
    private String pretty_time;

    /**
     * Unboxes the author's id and compares it numerically with UserPrefs.getId(context); a comment
     * with no creater, or a creater whose id is null, throws NullPointerException instead of
     * returning false.
     */
    public boolean isMy(Context context) {
        return creater.getId().longValue() == UserPrefs.getId(context);
    }

    /**
     * Builds a comment to be filled in before posting. Only object_id and source are set, and the
     * long argument is boxed into the Long field; id, creater, content and the rest stay null.
     */
    public CommentBO(long object_id, String source) {
        this.source = source;
        this.object_id = object_id;
    }

    public CommentBO() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getObject_id() {
        return object_id;
    }

    public void setObject_id(Long object_id) {
        this.object_id = object_id;
    }

    public UserBO getCreater() {
        return creater;
    }

    public void setCreater(UserBO creater) {
        this.creater = creater;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getComment_to() {
        return comment_to;
    }

    public void setComment_to(Integer comment_to) {
        this.comment_to = comment_to;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public boolean is_voted() {
        return is_voted;
    }

    public void setIs_voted(boolean is_voted) {
        this.is_voted = is_voted;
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
        // writeValue tags each Long with its type, so a null id is written as null and read back
        // as null; writeLong would instead unbox it and throw.
        dest.writeValue(this.id);
        dest.writeValue(this.object_id);
        dest.writeParcelable(this.creater, flags);
        dest.writeString(this.content);
        dest.writeValue(this.created_time);
        dest.writeString(this.source);
        dest.writeValue(this.comment_to);
        dest.writeString(this.vote_count);
        // true becomes 1 and false becomes 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.is_voted ? (byte) 1 : (byte) 0);
        dest.writeString(this.pretty_time);
    }

    protected CommentBO(Parcel in) {
        // The reads must follow writeToParcel field for field; readValue returns the boxed Long or
        // null, and the cast keeps either.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.object_id = (Long) in.readValue(Long.class.getClassLoader());
        // A null creater written by writeParcelable comes back as null here.
        this.creater = in.readParcelable(UserBO.class.getClassLoader());
        this.content = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.source = in.readString();
        this.comment_to = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vote_count = in.readString();
        this.is_voted = in.readByte() != 0;
        this.pretty_time = in.readString();
    }

    public static final Parcelable.Creator<CommentBO> CREATOR = new Parcelable.Creator<CommentBO>() {
        @Override
        public CommentBO createFromParcel(Parcel source) {
            return new CommentBO(source);
        }

        @Override
        public CommentBO[] newArray(int size) {
            return new CommentBO[size];
        }
    };
}
