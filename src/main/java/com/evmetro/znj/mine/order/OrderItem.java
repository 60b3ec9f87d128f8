package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product line of an order: how many, and its goods type.
 */
public class OrderItem implements Parcelable {

    private int num;
    private int goodsType;

    protected OrderItem(Parcel in) {
        num = in.readInt();
        goodsType = in.readInt();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeInt(goodsType);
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
}
