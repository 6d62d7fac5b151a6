/*
 * Building record with text fields, a rank, an image_list of strings, coordinates and a comment
 * count, written to a Parcel and read back field by field.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CollegeBuildingBO implements Parcelable {

    private long id;
    /**
     * Public and read directly; info, portrait and rank have no getters.
     */
    public String name;
    public String info;
    public String portrait;
    public double rank;
    private ArrayList<String> image_list;
    /**
     * Coordinates are kept as strings; nothing here converts them to numbers.
     */
    private String latitude;
    private String longitude;
    private String comments_count;

    public CollegeBuildingBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public ArrayList<String> getImage_list() { return image_list; }
    public void setImage_list(ArrayList<String> image_list) { this.image_list = image_list; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getComments_count() { return comments_count; }
    public void setComments_count(String comments_count) { this.comments_count = comments_count; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.info);
        dest.writeString(this.portrait);
        // writeDouble keeps rank's full precision, and readDouble reads it back at the same
        // position.
        dest.writeDouble(this.rank);
        // A null list is written as -1 and rebuilt as null; otherwise createStringArrayList
        // returns a new ArrayList holding the same strings.
        dest.writeStringList(this.image_list);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.comments_count);
    }

    protected CollegeBuildingBO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.info = in.readString();
        this.portrait = in.readString();
        this.rank = in.readDouble();
        this.image_list = in.createStringArrayList();
        this.latitude = in.readString();
        this.longitude = in.readString();
        // Read last, matching the last write, so every earlier field lines up.
        this.comments_count = in.readString();
    }

    /**
     * Parcel rebuilds instances and arrays through this static field.
     */
    public static final Parcelable.Creator<CollegeBuildingBO> CREATOR = new Parcelable.Creator<CollegeBuildingBO>() {
        public CollegeBuildingBO createFromParcel(Parcel source) {
            return new CollegeBuildingBO(source);
        }

        public CollegeBuildingBO[] newArray(int size) {
            return new CollegeBuildingBO[size];
        }
    };
}
