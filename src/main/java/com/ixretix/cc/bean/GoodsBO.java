/*
 * Goods post extending BaseMessageBO with a title, a description, two prices, a quantity, type and
 * contact fields, a status and an update time. isGoodsSold turns the status string into a sold
 * flag. Parcelling writes or reads the parent first, then these eleven fields in one fixed order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBO extends BaseMessageBO {

    private String title;
    private String desc;
    /**
     * Both prices are strings; nothing here parses or compares them.
     */
    private String price;
    private String pre_price;
    private int quantity;
    private String goods_type;
    private String purchase_type;
    private String contact_type;
    private String contact_number;
    /**
     * Has a setter but no getter; callers read it only through isGoodsSold.
     */
    private String status;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long update_time;

    public GoodsBO() {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPre_price() { return pre_price; }
    public void setPre_price(String pre_price) { this.pre_price = pre_price; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public String getGoods_type() { return goods_type; }
    public void setGoods_type(String goods_type) { this.goods_type = goods_type; }
    public String getPurchase_type() { return purchase_type; }
    public void setPurchase_type(String purchase_type) { this.purchase_type = purchase_type; }
    public String getContact_type() { return contact_type; }
    public void setContact_type(String contact_type) { this.contact_type = contact_type; }
    public String getContact_number() { return contact_number; }
    public void setContact_number(String contact_number) { this.contact_number = contact_number; }
    public void setStatus(String status) { this.status = status; }
    public long getUpdate_time() { return update_time; }
    public void setUpdate_time(long update_time) { this.update_time = update_time; }

    public boolean isGoodsSold() {
        // Calling equals on the constant makes a null status read as not sold instead of throwing;
        // any other value, including finish in a different case, also reads false.
        return "finish".equals(status);
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first because the Parcel constructor calls super(in) before its own
        // reads.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.price);
        dest.writeString(this.pre_price);
        // quantity and update_time use writeInt and writeLong; the constructor must read them with
        // readInt and readLong at the same positions, or every later field shifts.
        dest.writeInt(this.quantity);
        dest.writeString(this.goods_type);
        dest.writeString(this.purchase_type);
        dest.writeString(this.contact_type);
        dest.writeString(this.contact_number);
        dest.writeString(this.status);
        dest.writeLong(this.update_time);
    }

    protected GoodsBO(Parcel in) {
        super(in);
        this.title = in.readString();
        this.desc = in.readString();
        this.price = in.readString();
        this.pre_price = in.readString();
        this.quantity = in.readInt();
        this.goods_type = in.readString();
        this.purchase_type = in.readString();
        this.contact_type = in.readString();
        this.contact_number = in.readString();
        // status is parcelled like the other strings, so isGoodsSold gives the same answer on the
        // rebuilt object.
        this.status = in.readString();
        this.update_time = in.readLong();
    }

    /**
     * Declared on GoodsBO itself so that Parcel builds this type rather than the parent's.
     */
    public static final Parcelable.Creator<GoodsBO> CREATOR = new Parcelable.Creator<GoodsBO>() {
        public GoodsBO createFromParcel(Parcel source) {
            return new GoodsBO(source);
        }

        public GoodsBO[] newArray(int size) {
            return new GoodsBO[size];
        }
    };
}
