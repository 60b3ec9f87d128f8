/*
 * Carries one order line as a Parcelable, so lists of them can travel in bundles and inside an
 * OrderInfo parcel. The fields are written and read in one fixed order: num, goods type, name,
 * image, standard, price.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product line of an order: how many, its goods type, and the product shown (name, picture,
 * chosen standard and unit price).
 */
public class OrderItem implements Parcelable {

    private int num;
    /**
     * OrderDetailActivity tests the lowest bit of this on the first line of an order to decide
     * isPhysical.
     */
    private int goodsType;
    private String goodsName;
    private String goodsImg;
    private String standard;
    private double price;

    /**
     * Must mirror the order of writeToParcel field for field; a mismatch misreads every following
     * value.
     */
    protected OrderItem(Parcel in) {
        num = in.readInt();
        goodsType = in.readInt();
        goodsName = in.readString();
        goodsImg = in.readString();
        standard = in.readString();
        price = in.readDouble();
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /**
     * flags are ignored, since no field holds a nested Parcelable to pass them on to.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeInt(goodsType);
        dest.writeString(goodsName);
        dest.writeString(goodsImg);
        dest.writeString(standard);
        dest.writeDouble(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNum() {
        return num;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getStandard() {
        return standard;
    }

    public double getPrice() {
        return price;
    }
}
