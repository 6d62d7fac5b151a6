/*
 * Describes one community topic: display strings, a hot flag, view and participation counts kept
 * as text, and a numeric count of related articles, carried across Android Parcels on top of
 * BaseBO. The two-argument constructor passes the id to BaseBO and sets only the name, leaving
 * everything else at its default. writeToParcel writes BaseBO's part first and then each field in
 * a fixed order. The Parcel constructor reads super(in) and then the fields in that same order,
 * and CREATOR hands Parcels to that constructor.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal : 社区专题
 */
public class CommunitySubjectBO extends BaseBO {
    private String name;                                     //名字
    private String title;                                    //标题
    private String desc;                                     //简介
    private String icon_url;                                 //图片
    private boolean hotspot;                                 //是否热门
    private String pretty_time;                              //格式化时间
    private String page_view;                                //浏览数
    private String participations;                           //参与数
    /**
     * A primitive long, so it starts at 0 and is written with writeLong; unlike the string counts
     * beside it, it can never hold null.
     */
    private long related_article;                            //相关文章数

    public long getRelated_article() {
        return related_article;
    }

    public void setRelated_article(long related_article) {
        this.related_article = related_article;
    }

    public String getPretty_time() {
        return pretty_time;
    }

    public void setPretty_time(String pretty_time) {
        this.pretty_time = pretty_time;
    }

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public String getParticipations() {
        return participations;
    }

    public void setParticipations(String participations) {
        this.participations = participations;
    }

    public boolean isHotspot() {
        return hotspot;
    }

    public void setHotspot(boolean hotspot) {
        this.hotspot = hotspot;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CommunitySubjectBO() {

    }

    /**
     * Sets only the id and the name, which is enough for a bare reference to a topic. title, desc
     * and the string counts stay null, hotspot stays false and related_article stays 0.
     */
    public CommunitySubjectBO(String name, long id) {
        super(id);
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.icon_url);
        // Packs hotspot into one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.hotspot ? (byte) 1 : (byte) 0);
        dest.writeString(this.pretty_time);
        dest.writeString(this.page_view);
        dest.writeString(this.participations);
        // Written last, so the constructor must also read it last, with readLong; the two calls
        // must stay paired as long and long.
        dest.writeLong(this.related_article);
    }

    protected CommunitySubjectBO(Parcel in) {
        super(in);
        this.name = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.icon_url = in.readString();
        this.hotspot = in.readByte() != 0;
        this.pretty_time = in.readString();
        this.page_view = in.readString();
        this.participations = in.readString();
        this.related_article = in.readLong();
    }

    public static final Parcelable.Creator<CommunitySubjectBO> CREATOR = new Parcelable.Creator<CommunitySubjectBO>() {
        @Override
        public CommunitySubjectBO createFromParcel(Parcel source) {
            return new CommunitySubjectBO(source);
        }

        @Override
        public CommunitySubjectBO[] newArray(int size) {
            return new CommunitySubjectBO[size];
        }
    };
}
