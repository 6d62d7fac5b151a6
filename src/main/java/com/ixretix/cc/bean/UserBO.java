/*
 * Holds a user's profile fields, session token, a ColumnBO list and two ignore flags, and moves
 * them between Android components through a Parcel. writeToParcel and the protected Parcel
 * constructor must handle the fields in exactly the same order with matching calls, because a
 * Parcel carries no field names: strings use writeString/readString, boxed Longs
 * writeValue/readValue, the list a typed list, and each boolean one byte. CREATOR is what the
 * framework calls to rebuild an instance, and it goes through that constructor.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserBO implements Parcelable {

    private Long id;
    private String uuid;
    private String token;
    private String nick_name;
    private String portrait;
    private String wallpaper;
    private String desc;
    private String gender;
    private String real_name;
    private String birthday;
    private String home;
    private String love_status;
    private String dorm;
    private String college;
    private String join_at;
    private String major;
    private String class_in;
    private String activities;
    private String fonds;
    private String student_id;
    /**
     * club, integral and new_college are boxed Longs like id, so each may be null and is parcelled
     * with writeValue rather than writeLong.
     */
    private Long club;
    private Long integral;
    private Long new_college;
    /**
     * Parcelled as a typed list, so ColumnBO must itself be Parcelable and supply the CREATOR that
     * the constructor reads it back with.
     */
    private List<ColumnBO> column_item;
    /**
     * Primitive booleans default to false; each is sent through the Parcel as a single byte.
     */
    private boolean is_marketing_ignored;
    private boolean is_topic_ignored;

    public UserBO() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }
    public String getWallpaper() { return wallpaper; }
    public void setWallpaper(String wallpaper) { this.wallpaper = wallpaper; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getReal_name() { return real_name; }
    public void setReal_name(String real_name) { this.real_name = real_name; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getHome() { return home; }
    public void setHome(String home) { this.home = home; }
    public String getLove_status() { return love_status; }
    public void setLove_status(String love_status) { this.love_status = love_status; }
    public String getDorm() { return dorm; }
    public void setDorm(String dorm) { this.dorm = dorm; }
    public String getCollege() { return college; }
    public void setCollege(String college) { this.college = college; }
    public String getJoin_at() { return join_at; }
    public void setJoin_at(String join_at) { this.join_at = join_at; }
    public String getMajor() { return major; }
    public void setMajor(String major) { this.major = major; }
    public String getClass_in() { return class_in; }
    public void setClass_in(String class_in) { this.class_in = class_in; }
    public String getActivities() { return activities; }
    public void setActivities(String activities) { this.activities = activities; }
    public String getFonds() { return fonds; }
    public void setFonds(String fonds) { this.fonds = fonds; }
    public String getStudent_id() { return student_id; }
    public void setStudent_id(String student_id) { this.student_id = student_id; }
    public Long getClub() { return club; }
    public void setClub(Long club) { this.club = club; }
    public Long getIntegral() { return integral; }
    public void setIntegral(Long integral) { this.integral = integral; }
    public Long getNew_college() { return new_college; }
    public void setNew_college(Long new_college) { this.new_college = new_college; }
    public List<ColumnBO> getColumn_item() { return column_item; }
    public void setColumn_item(List<ColumnBO> column_item) { this.column_item = column_item; }
    public boolean is_marketing_ignored() { return is_marketing_ignored; }
    public void setIs_marketing_ignored(boolean is_marketing_ignored) { this.is_marketing_ignored = is_marketing_ignored; }
    public boolean is_topic_ignored() { return is_topic_ignored; }
    public void setIs_topic_ignored(boolean is_topic_ignored) { this.is_topic_ignored = is_topic_ignored; }

    /**
     * Zero, since none of the parcelled fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format; adding, removing or reordering a write without the
     * same change in UserBO(Parcel) shifts every later read onto the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null id goes in as a null marker and
        // comes back as null.
        dest.writeValue(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.token);
        dest.writeString(this.nick_name);
        dest.writeString(this.portrait);
        dest.writeString(this.wallpaper);
        dest.writeString(this.desc);
        dest.writeString(this.gender);
        dest.writeString(this.real_name);
        dest.writeString(this.birthday);
        dest.writeString(this.home);
        dest.writeString(this.love_status);
        dest.writeString(this.dorm);
        dest.writeString(this.college);
        dest.writeString(this.join_at);
        dest.writeString(this.major);
        dest.writeString(this.class_in);
        dest.writeString(this.activities);
        dest.writeString(this.fonds);
        dest.writeString(this.student_id);
        dest.writeValue(this.club);
        dest.writeValue(this.integral);
        dest.writeValue(this.new_college);
        // writeTypedList writes the element count followed by each element's own writeToParcel
        // output; a null list is written as a count of -1 and read back as null.
        dest.writeTypedList(this.column_item);
        // true is stored as 1 and false as 0.
        dest.writeByte(this.is_marketing_ignored ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_topic_ignored ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel wrote; for example, the 20th read is student_id
     * because student_id is the 20th value written.
     */
    protected UserBO(Parcel in) {
        // readValue returns Object; the class loader lets it resolve the tagged value, and the
        // cast to Long holds because writeValue stored a Long or null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uuid = in.readString();
        this.token = in.readString();
        this.nick_name = in.readString();
        this.portrait = in.readString();
        this.wallpaper = in.readString();
        this.desc = in.readString();
        this.gender = in.readString();
        this.real_name = in.readString();
        this.birthday = in.readString();
        this.home = in.readString();
        this.love_status = in.readString();
        this.dorm = in.readString();
        this.college = in.readString();
        this.join_at = in.readString();
        this.major = in.readString();
        this.class_in = in.readString();
        this.activities = in.readString();
        this.fonds = in.readString();
        this.student_id = in.readString();
        this.club = (Long) in.readValue(Long.class.getClassLoader());
        this.integral = (Long) in.readValue(Long.class.getClassLoader());
        this.new_college = (Long) in.readValue(Long.class.getClassLoader());
        // Builds a new ArrayList, creating each element with ColumnBO.CREATOR.
        this.column_item = in.createTypedArrayList(ColumnBO.CREATOR);
        // Any non-zero byte counts as true, matching the 1 that writeToParcel stores for true.
        this.is_marketing_ignored = in.readByte() != 0;
        this.is_topic_ignored = in.readByte() != 0;
    }

    /**
     * The framework finds this static field by the name CREATOR when unparcelling a UserBO, so
     * renaming it breaks that lookup.
     */
    public static final Parcelable.Creator<UserBO> CREATOR = new Parcelable.Creator<UserBO>() {
        public UserBO createFromParcel(Parcel source) {
            return new UserBO(source);
        }

        // Used by the framework to allocate arrays when a UserBO[] is unparcelled; the slots start
        // null.
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };
}
