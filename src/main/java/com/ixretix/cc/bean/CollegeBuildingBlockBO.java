/*
 * Groups a list of CollegeBuildingBO under a block name, on top of BaseBO. It parcels the list
 * first, then the name.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollegeBuildingBlockBO extends BaseBO {
    /**
     * These fields are public and also have getters and setters, so callers can bypass the
     * accessors.
     */
    public List<CollegeBuildingBO> buildings;
    public String name;

    public CollegeBuildingBlockBO() {
    }

    protected CollegeBuildingBlockBO(Parcel in) {
        super(in);
        // readList fills an existing list instead of creating one, so a fresh ArrayList is made
        // first. This leaves buildings non-null after the Parcel constructor.
        this.buildings = new ArrayList<CollegeBuildingBO>();
        in.readList(this.buildings, CollegeBuildingBO.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CollegeBuildingBlockBO> CREATOR = new Parcelable.Creator<CollegeBuildingBlockBO>() {
        @Override
        public CollegeBuildingBlockBO createFromParcel(Parcel source) {
            return new CollegeBuildingBlockBO(source);
        }

        @Override
        public CollegeBuildingBlockBO[] newArray(int size) {
            return new CollegeBuildingBlockBO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CollegeBuildingBO> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<CollegeBuildingBO> buildings) {
        this.buildings = buildings;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element as a generic value tagged with its class. readList turns
        // it back using CollegeBuildingBO's class loader.
        dest.writeList(this.buildings);
        dest.writeString(this.name);
    }
}
