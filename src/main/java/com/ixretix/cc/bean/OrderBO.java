/*
 * Holds one order record (its goods, quantity, total price, status, and payment and timeout flags)
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eleven fields in the same order, and CREATOR is the entry point the
 * platform uses to rebuild an instance. Any new field must be written and read at the same
 * position in both methods.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBO implements Parcelable {

    private long id;
    private String pretty_time;
    private GoodsBO goods;
    private long created_time;     // 订单时间
    private int quantity;          // 购买数量
    private double price;          // 成交总额
    private String status;         // 当前状态
    private boolean is_payed;      // 是否支付
    private boolean over_time;     // 是否超时
    private String purchase_type;
    private String uuid;


    /**
     * Empty constructor for building an order through setters; every field starts at its Java
     * default of 0, false or null.
     */
    public OrderBO() { }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getPretty_time() { return pretty_time; }
    public void setPretty_time(String pretty_time) { this.pretty_time = pretty_time; }

    public GoodsBO getGoods() { return goods; }
    public void setGoods(GoodsBO goods) { this.goods = goods; }

    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }

    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public boolean is_payed() { return is_payed; }
    public void setIs_payed(boolean is_payed) { this.is_payed = is_payed; }

    public boolean isOver_time() { return over_time; }
    public void setOver_time(boolean over_time) { this.over_time = over_time; }

    public String getPurchase_type() { return purchase_type; }
    public void setPurchase_type(String purchase_type) { this.purchase_type = purchase_type; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }


    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive fields use fixed-width writes and cannot carry null, while the String fields
        // may be null and are read back as null.
        dest.writeLong(id);
        dest.writeString(this.pretty_time);
        // writeParcelable records the concrete class name before the goods data, so a null goods
        // is written as a null marker and read back as null.
        dest.writeParcelable(this.goods, flags);
        dest.writeLong(created_time);
        dest.writeInt(quantity);
        dest.writeDouble(price);
        dest.writeString(status);
        // Each flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte)(is_payed ? 1 : 0));
        dest.writeByte((byte)(over_time ? 1 : 0));
        dest.writeString(purchase_type);
        dest.writeString(uuid);
    }

    /**
     * Each read must mirror the matching write in writeToParcel. Parcel data carries no field
     * names, so a swapped pair would put, for example, the quantity int into the wrong field and
     * misalign every later read.
     */
    protected OrderBO(Parcel in) {
        id = in.readLong();
        pretty_time = in.readString();
        // The GoodsBO class loader lets the class name stored by writeParcelable be resolved.
        goods = in.readParcelable(GoodsBO.class.getClassLoader());
        created_time = in.readLong();
        quantity = in.readInt();
        price = in.readDouble();
        status =in.readString();
        // Any nonzero byte counts as true, matching the 1/0 encoding used when writing.
        is_payed = in.readByte() != 0;
        over_time = in.readByte() != 0;
        purchase_type =in.readString();
        uuid =in.readString();
    }


    /**
     * Static creator required by the Parcelable contract; newArray only allocates an empty typed
     * array of the given size.
     */
    public static final Parcelable.Creator<OrderBO> CREATOR = new Parcelable.Creator<OrderBO>() {
        @Override
        public OrderBO createFromParcel(Parcel in) {
            return new OrderBO(in);
        }

        @Override
        public OrderBO[] newArray(int size) {
            return new OrderBO[size];
        }
    };

}
