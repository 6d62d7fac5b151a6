/*
 * Carries a media store image's id, thumbnail path and file path, plus a public selection flag,
 * and can be sent through a Parcel. Hash and equality rest only on data, so changing selected or
 * imageId never moves an instance within a set or map.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of the device's media store. Two instances are equal when they point at the same file.
 */
public class LocalImage implements Parcelable {

    public String imageId;
    public String thumbnailData;
    public String data;
    public boolean selected;

    public LocalImage(String imageId, String thumbnailData, String data) {
        this.imageId = imageId;
        this.thumbnailData = thumbnailData;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        // A null data makes equals false for every argument; two images with the same data but
        // different thumbnails or ids are equal.
        return o instanceof LocalImage && data != null && data.equals(((LocalImage) o).data);
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageId);
        dest.writeString(this.thumbnailData);
        dest.writeString(this.data);
        // selected is written as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected LocalImage(Parcel in) {
        this.imageId = in.readString();
        this.thumbnailData = in.readString();
        this.data = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LocalImage> CREATOR = new Parcelable.Creator<LocalImage>() {
        public LocalImage createFromParcel(Parcel source) {
            return new LocalImage(source);
        }

        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };
}
