package com.ixretix.cc.activity.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crop settings for the picker: aspect ratio, maximum output size and the output file name in the
 * cache dir. The two-argument form crops to that ratio at most that size.
 */
public class CropParams implements Parcelable {

    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public String outputName = "crop_" + System.currentTimeMillis() + ".jpg";

    public CropParams(int aspectX, int aspectY) {
        this(aspectX, aspectY, aspectX, aspectY);
    }

    public CropParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    protected CropParams(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        outputName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aspectX);
        dest.writeInt(aspectY);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        dest.writeString(outputName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropParams> CREATOR = new Creator<CropParams>() {
        @Override
        public CropParams createFromParcel(Parcel in) {
            return new CropParams(in);
        }

        @Override
        public CropParams[] newArray(int size) {
            return new CropParams[size];
        }
    };
}
