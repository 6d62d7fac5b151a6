/*
 * Bundles everything the home screen loads in one response: article lists, a single article,
 * lessons with an import flag, version and notice objects, week strings, a cache string, and
 * shortcut lists with a recommended shortcut. It does not extend BaseBO and parcels every field
 * itself. Lists go through writeTypedList and come back through each element type's CREATOR;
 * single objects go through writeParcelable and come back with their type's class loader; strings
 * and the flag are written directly. The write order differs from the field order, so the
 * constructor follows writeToParcel, not the declarations.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Goal : 首页信息
 */
public class HomePageBO implements Parcelable {

    private List<ArticleBO> fangles;
    private List<ArticleBO> broadcasts;
    private ArticleBO cc;
    private List<LessonMetaBO> lessons;
    /**
     * Kept as a primitive, so it is false until set and travels as a single byte.
     */
    private boolean is_import_lessons;
    private VersionBO version;
    private String current_week;
    private String web_caches;
    private List<ShortcutBO> shortcut;
    private List<ShortcutBO> active_page;
    private ShortcutBO recommendation;                     //推荐的标签
    private String week;
    private NoticeBO notice;

    public String getWeb_caches() {
        return web_caches;
    }

    public void setWeb_caches(String web_caches) {
        this.web_caches = web_caches;
    }

    public NoticeBO getNotice() {
        return notice;
    }

    public void setNotice(NoticeBO notice) {
        this.notice = notice;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Stores its argument, named times, into week.
     */
    public void setWeek(String times) {
        this.week = times;
    }

    public List<ArticleBO> getFangles() {
        return fangles;
    }

    public void setFangles(List<ArticleBO> fangles) {
        this.fangles = fangles;
    }

    public List<ArticleBO> getBroadcasts() {
        return broadcasts;
    }

    public void setBroadcasts(List<ArticleBO> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public ArticleBO getCc() {
        return cc;
    }

    public void setCc(ArticleBO cc) {
        this.cc = cc;
    }

    public List<LessonMetaBO> getLessons() {
        return lessons;
    }

    public void setLessons(List<LessonMetaBO> lessons) {
        this.lessons = lessons;
    }

    public boolean is_import_lessons() {
        return is_import_lessons;
    }

    public void setIs_import_lessons(boolean is_import_lessons) {
        this.is_import_lessons = is_import_lessons;
    }

    public VersionBO getVersion() {
        return version;
    }

    public void setVersion(VersionBO version) {
        this.version = version;
    }

    public String getCurrent_week() {
        return current_week;
    }

    public void setCurrent_week(String current_week) {
        this.current_week = current_week;
    }

    public List<ShortcutBO> getShortcut() {
        return shortcut;
    }

    public void setShortcut(List<ShortcutBO> shortcut) {
        this.shortcut = shortcut;
    }

    public List<ShortcutBO> getActive_page() {
        return active_page;
    }

    public void setActive_page(List<ShortcutBO> active_page) {
        this.active_page = active_page;
    }

    public ShortcutBO getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(ShortcutBO recommendation) {
        this.recommendation = recommendation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written so that createTypedArrayList returns null for it, so code that
        // iterates these lists after a round trip still sees null where nothing was set.
        dest.writeTypedList(fangles);
        dest.writeTypedList(this.broadcasts);
        dest.writeParcelable(this.cc, flags);
        dest.writeTypedList(this.lessons);
        dest.writeByte(this.is_import_lessons ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.version, flags);
        dest.writeString(this.current_week);
        dest.writeTypedList(this.shortcut);
        dest.writeTypedList(this.active_page);
        // web_caches is declared near the top but written here, after active_page. The constructor
        // reads it at the same point, and the two positions must move together.
        dest.writeString(this.web_caches);
        dest.writeParcelable(this.recommendation, flags);
        dest.writeString(this.week);
        // writeParcelable also stores the object's class name, so the matching readParcelable can
        // rebuild a NoticeBO with the given class loader, or return null if none was written.
        dest.writeParcelable(this.notice, flags);
    }

    public HomePageBO() {
    }

    protected HomePageBO(Parcel in) {
        // Each list is rebuilt with its element type's CREATOR; using a different creator for any
        // slot would misread every value that follows it.
        this.fangles = in.createTypedArrayList(ArticleBO.CREATOR);
        this.broadcasts = in.createTypedArrayList(ArticleBO.CREATOR);
        this.cc = in.readParcelable(ArticleBO.class.getClassLoader());
        this.lessons = in.createTypedArrayList(LessonMetaBO.CREATOR);
        this.is_import_lessons = in.readByte() != 0;
        this.version = in.readParcelable(VersionBO.class.getClassLoader());
        this.current_week = in.readString();
        this.shortcut = in.createTypedArrayList(ShortcutBO.CREATOR);
        this.active_page = in.createTypedArrayList(ShortcutBO.CREATOR);
        this.web_caches = in.readString();
        this.recommendation = in.readParcelable(ShortcutBO.class.getClassLoader());
        this.week = in.readString();
        this.notice = in.readParcelable(NoticeBO.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomePageBO> CREATOR = new Parcelable.Creator<HomePageBO>() {
        @Override
        public HomePageBO createFromParcel(Parcel source) {
            return new HomePageBO(source);
        }

        @Override
        public HomePageBO[] newArray(int size) {
            return new HomePageBO[size];
        }
    };
}
