/*
 * Describes one repair assignment (its id, creation time, the assigned maintainer as a UserBO, the
 * related task id and a display time string) as a Parcelable value object. The three numeric
 * fields are boxed Longs that may be null. For that reason writeToParcel and the Parcel
 * constructor move them with writeValue/readValue instead of writeLong/readLong, keeping the same
 * field order in both.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairAssignmentBO implements Parcelable {

    private Long id;
    private Long created_time;
    private UserBO maintainer;
    private Long task;
    private String pretty_time;

    public RepairAssignmentBO() { }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getCreated_time() { return created_time; }
    public void setCreated_time(Long created_time) { this.created_time = created_time; }

    public UserBO getMaintainer() { return maintainer; }
    public void setMaintainer(UserBO maintainer) { this.maintainer = maintainer; }

    public Long getTask() { return task; }
    public void setTask(Long task) { this.task = task; }

    public String getPretty_time() { return pretty_time; }
    public void setPretty_time(String pretty_time) { this.pretty_time = pretty_time; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null id is written as a null tag and
        // read back as null, whereas writeLong would fail unboxing it; id = 42L writes the Long
        // tag and then 42.
        dest.writeValue(this.id);
        dest.writeValue(this.created_time);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeValue(this.task);
        dest.writeString(this.pretty_time);
    }

    protected RepairAssignmentBO(Parcel in) {
        // readValue returns Object, hence the cast; a value written as null casts to a null Long
        // without error.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.maintainer = in.readParcelable(UserBO.class.getClassLoader());
        this.task = (Long) in.readValue(Long.class.getClassLoader());
        this.pretty_time = in.readString();
    }

    public static final Parcelable.Creator<RepairAssignmentBO> CREATOR = new Parcelable.Creator<RepairAssignmentBO>() {
        public RepairAssignmentBO createFromParcel(Parcel source) {
            return new RepairAssignmentBO(source);
        }

        public RepairAssignmentBO[] newArray(int size) {
            return new RepairAssignmentBO[size];
        }
    };
}
