/*
 * Carries the two shortcut lists for the freshman home page, the menus and the top items, and
 * parcels them as typed lists. writeToParcel writes menus then tops, and the Parcel constructor
 * rebuilds them in that order with ShortcutBO.CREATOR.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Goal : 新生首页
 * Detail: 新生菜单与置顶项
 */
public class FreshmanHomeBO implements Parcelable {

    private List<ShortcutBO> freshman_menus;
    private List<ShortcutBO> freshman_tops;

    public List<ShortcutBO> getFreshman_menus() {
        return freshman_menus;
    }

    public List<ShortcutBO> getFreshman_tops() {
        return freshman_tops;
    }

    public void setFreshman_menus(List<ShortcutBO> freshman_menus) {
        this.freshman_menus = freshman_menus;
    }

    public void setFreshman_tops(List<ShortcutBO> freshman_tops) {
        this.freshman_tops = freshman_tops;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list as absent, so createTypedArrayList gives back null for
        // it rather than an empty list. An empty list comes back empty.
        dest.writeTypedList(this.freshman_menus);
        dest.writeTypedList(this.freshman_tops);
    }

    public FreshmanHomeBO() {
    }

    protected FreshmanHomeBO(Parcel in) {
        this.freshman_menus = in.createTypedArrayList(ShortcutBO.CREATOR);
        this.freshman_tops = in.createTypedArrayList(ShortcutBO.CREATOR);
    }

    public static final Parcelable.Creator<FreshmanHomeBO> CREATOR = new Parcelable.Creator<FreshmanHomeBO>() {
        @Override
        public FreshmanHomeBO createFromParcel(Parcel source) {
            return new FreshmanHomeBO(source);
        }

        @Override
        public FreshmanHomeBO[] newArray(int size) {
            return new FreshmanHomeBO[size];
        }
    };
}
