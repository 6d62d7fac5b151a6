/*
 * Club record with text fields, a list of recent ClubActionBO entries and a long administor value,
 * written to and read from a Parcel. writeToParcel and the Parcel constructor must list the fields
 * in the same order: longs first and last, strings in between, and the typed list just before the
 * final long.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClubBO implements Parcelable {

    /**
     * Primitive, so an unset id reads 0 rather than null.
     */
    private long id;
    private String name;
    private String portrait;
    private String desc;
    private String contact;
    private String contact_number;
    private String department;
    private String established_at;
    /**
     * Each element must itself be Parcelable with a CREATOR, since the list is written element by
     * element.
     */
    private List<ClubActionBO> latest_action;
    private long administor;

    public ClubBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getContact_number() { return contact_number; }
    public void setContact_number(String contact_number) { this.contact_number = contact_number; }
    public String getDepartment() { return department; }
    public void setDepartment(String department) { this.department = department; }
    public String getEstablished_at() { return established_at; }
    public void setEstablished_at(String established_at) { this.established_at = established_at; }
    public List<ClubActionBO> getLatest_action() { return latest_action; }
    public void setLatest_action(List<ClubActionBO> latest_action) { this.latest_action = latest_action; }
    public long getAdministor() { return administor; }
    public void setAdministor(long administor) { this.administor = administor; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.portrait);
        dest.writeString(this.desc);
        dest.writeString(this.contact);
        dest.writeString(this.contact_number);
        dest.writeString(this.department);
        dest.writeString(this.established_at);
        // writeTypedList writes the size and then each element; a null list is written as -1 and
        // read back as null, and an empty list comes back empty.
        dest.writeTypedList(this.latest_action);
        dest.writeLong(this.administor);
    }

    protected ClubBO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.portrait = in.readString();
        this.desc = in.readString();
        this.contact = in.readString();
        this.contact_number = in.readString();
        this.department = in.readString();
        this.established_at = in.readString();
        // Uses ClubActionBO.CREATOR to rebuild each element into an ArrayList.
        this.latest_action = in.createTypedArrayList(ClubActionBO.CREATOR);
        // Must stay last to match the write; reading it before the list would take the list's size
        // as this value.
        this.administor = in.readLong();
    }

    public static final Parcelable.Creator<ClubBO> CREATOR = new Parcelable.Creator<ClubBO>() {
        public ClubBO createFromParcel(Parcel source) {
            return new ClubBO(source);
        }

        public ClubBO[] newArray(int size) {
            return new ClubBO[size];
        }
    };
}
