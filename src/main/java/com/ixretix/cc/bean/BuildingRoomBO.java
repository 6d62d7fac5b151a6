/*
 * Identifies a room by building id, building name and room id, all strings, and can be written to
 * a Parcel and rebuilt from one.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildingRoomBO implements Parcelable {

    private String building_id;
    private String building_name;
    private String room_id;

    public BuildingRoomBO() {
    }

    public String getBuilding_id() { return building_id; }
    public void setBuilding_id(String building_id) { this.building_id = building_id; }
    public String getBuilding_name() { return building_name; }
    public void setBuilding_name(String building_name) { this.building_name = building_name; }
    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }

    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel layout; the Parcel constructor reads building_id,
     * building_name and room_id in that same order, and swapping two writes would silently swap
     * values, since all three are strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.building_id);
        dest.writeString(this.building_name);
        dest.writeString(this.room_id);
    }

    protected BuildingRoomBO(Parcel in) {
        this.building_id = in.readString();
        this.building_name = in.readString();
        this.room_id = in.readString();
    }

    /**
     * Parcel uses this to rebuild single instances and arrays of them.
     */
    public static final Parcelable.Creator<BuildingRoomBO> CREATOR = new Parcelable.Creator<BuildingRoomBO>() {
        public BuildingRoomBO createFromParcel(Parcel source) {
            return new BuildingRoomBO(source);
        }

        public BuildingRoomBO[] newArray(int size) {
            return new BuildingRoomBO[size];
        }
    };
}
