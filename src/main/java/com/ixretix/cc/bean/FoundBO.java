/*
 * Post extending BaseMessageBO with seven strings about the goods and the contact details.
 * Parcelling first writes or reads the parent's fields through super, then these seven strings in
 * one fixed order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FoundBO extends BaseMessageBO {

    /**
     * All seven fields are strings, including goods_time, so nothing here parses or checks them.
     */
    private String goods_name;
    private String goods_location;
    private String goods_time;
    private String found_type;
    private String description;
    private String contact_type;
    private String contact_number;

    public FoundBO() {
    }

    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_location() { return goods_location; }
    public void setGoods_location(String goods_location) { this.goods_location = goods_location; }
    public String getGoods_time() { return goods_time; }
    public void setGoods_time(String goods_time) { this.goods_time = goods_time; }
    public String getFound_type() { return found_type; }
    public void setFound_type(String found_type) { this.found_type = found_type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getContact_type() { return contact_type; }
    public void setContact_type(String contact_type) { this.contact_type = contact_type; }
    public String getContact_number() { return contact_number; }
    public void setContact_number(String contact_number) { this.contact_number = contact_number; }

    public void writeToParcel(Parcel dest, int flags) {
        // Parent data must come first, because the Parcel constructor calls super(in) before it
        // reads these fields.
        super.writeToParcel(dest, flags);
        // The seven strings follow in field order; the constructor reads them in the same order,
        // and since all of them are strings a misordered pair would swap values silently.
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_location);
        dest.writeString(this.goods_time);
        dest.writeString(this.found_type);
        dest.writeString(this.description);
        dest.writeString(this.contact_type);
        dest.writeString(this.contact_number);
    }

    protected FoundBO(Parcel in) {
        // Consumes the parent's part of the parcel, so the next read starts at goods_name.
        super(in);
        this.goods_name = in.readString();
        this.goods_location = in.readString();
        this.goods_time = in.readString();
        this.found_type = in.readString();
        this.description = in.readString();
        this.contact_type = in.readString();
        this.contact_number = in.readString();
    }

    /**
     * Declared here and not only on the parent, so Parcel builds a FoundBO instead of the parent
     * type.
     */
    public static final Parcelable.Creator<FoundBO> CREATOR = new Parcelable.Creator<FoundBO>() {
        public FoundBO createFromParcel(Parcel source) {
            return new FoundBO(source);
        }

        public FoundBO[] newArray(int size) {
            return new FoundBO[size];
        }
    };
}
