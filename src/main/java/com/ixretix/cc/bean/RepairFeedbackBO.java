/*
 * Holds feedback on a repair (an id, a list of image strings, text content, creation time, a
 * display time, and the creator as a UserBO) as a Parcelable. writeToParcel and the Parcel
 * constructor handle the six fields in one shared order. The boxed Longs go through
 * writeValue/readValue so nulls survive, the images go as a string list and the creator as a
 * nested Parcelable.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RepairFeedbackBO implements Parcelable {

    private Long id;
    private ArrayList<String> image_list;
    private String content;
    private Long created_time;
    private String date_time;
    private UserBO creater;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public ArrayList<String> getImage_list() { return image_list; }
    public void setImage_list(ArrayList<String> image_list) { this.image_list = image_list; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public Long getCreated_time() { return created_time; }
    public void setCreated_time(Long created_time) { this.created_time = created_time; }

    public String getDate_time() { return date_time; }
    public void setDate_time(String date_time) { this.date_time = date_time; }

    public UserBO getCreater() { return creater; }
    public void setCreater(UserBO creater) { this.creater = creater; }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // A null image list is written as length -1, and createStringArrayList hands back null for
        // it.
        dest.writeStringList(this.image_list);
        dest.writeString(this.content);
        dest.writeValue(this.created_time);
        dest.writeString(this.date_time);
        // writeParcelable stores the creator's class name first, so the reader can pick the
        // matching CREATOR, and a null creator round-trips as null.
        dest.writeParcelable(this.creater, flags);
    }

    public RepairFeedbackBO() { }

    /**
     * Must read in exactly the order of writeToParcel, or every later field shifts.
     */
    protected RepairFeedbackBO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.image_list = in.createStringArrayList();
        this.content = in.readString();
        this.created_time = (Long) in.readValue(Long.class.getClassLoader());
        this.date_time = in.readString();
        this.creater = in.readParcelable(UserBO.class.getClassLoader());
    }

    public static final Parcelable.Creator<RepairFeedbackBO> CREATOR = new Parcelable.Creator<RepairFeedbackBO>() {
        public RepairFeedbackBO createFromParcel(Parcel source) {
            return new RepairFeedbackBO(source);
        }

        public RepairFeedbackBO[] newArray(int size) {
            return new RepairFeedbackBO[size];
        }
    };
}
