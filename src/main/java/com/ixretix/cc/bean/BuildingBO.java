/*
 * Describes a building by id, name and campus name, parcelled directly with no BaseBO part. equals
 * and hashCode use only the id and the name, so two buildings that differ only in campus compare
 * equal. copy likewise carries only those two fields.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 建筑
 */
public class BuildingBO implements Parcelable {

	public static final Parcelable.Creator<BuildingBO> CREATOR = new Parcelable.Creator<BuildingBO>() {

		public BuildingBO createFromParcel(Parcel source) {
			return new BuildingBO(source);
		}

		public BuildingBO[] newArray(int size) {
			return new BuildingBO[size];
		}
	};

	/**
	 * 建筑的序号
	 */
	private String building_id;

	/**
	 * 建筑的名字
	 */
	private String building_name;

	private String campus_name;

	public BuildingBO() {
	}

	protected BuildingBO(Parcel in) {
		this.building_id = in.readString();
		this.building_name = in.readString();
		this.campus_name = in.readString();
	}

	public String getCampus_name() {
		return campus_name;
	}

	public void setCampus_name(String campus_name) {
		this.campus_name = campus_name;
	}

	public String getBuilding_name() {
		return building_name;
	}

	public void setBuilding_name(String building_name) {
		this.building_name = building_name;
	}

	public String getBuilding_id() {
		return building_id;
	}

	public void setBuilding_id(String building_id) {
		this.building_id = building_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.building_id);
		dest.writeString(this.building_name);
		dest.writeString(this.campus_name);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BuildingBO)) {
			return false;
		} else {

			// Compares both fields through same(), where null matches only null. A null or
			// non-BuildingBO argument fails the instanceof test and returns false.
			return (same(((BuildingBO) o).getBuilding_id(), this.building_id) && same(((BuildingBO) o)
					.getBuilding_name(), this.building_name));
		}
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so equal objects keep equal hashes. For example,
		// id "1" (hash 49) with a null name gives 31 * 49 + 0 = 1519.
		return 31 * (building_id == null ? 0 : building_id.hashCode())
				+ (building_name == null ? 0 : building_name.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
	
	/**
	 * campus_name is not copied, so the new object's campus_name is null.
	 */
	public BuildingBO copy() {
		BuildingBO bo = new BuildingBO();
		bo.setBuilding_id(this.building_id);
		bo.setBuilding_name(this.building_name);
		return bo;
	}
}
