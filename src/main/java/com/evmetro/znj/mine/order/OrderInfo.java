/*
 * Carries one order between screens as a Parcelable: writeToParcel and the parcel constructor move
 * the fields in one fixed order, and the product lines go last as a typed list that
 * OrderItem.CREATOR rebuilds. The only constructor reads from a parcel, and there are no setters,
 * so callers only read the values back through the getters.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One order of the user's order list: shop, type and status, amounts, its product lines, and
 * what paying it again needs (pay method, parent order number, creation time in seconds).
 */
public class OrderInfo implements Parcelable {

    private int orderId;
    private String parentOrderSn;
    private int shopId;
    private String shopName;
    private int type;
    private int status;
    private int productNum;
    private double totalAmount;
    private double totalShippingFee;
    private long createTime;
    private int payMethodId;
    private List<OrderItem> orderItemList;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later read and garbles the object.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readInt();
        parentOrderSn = in.readString();
        shopId = in.readInt();
        shopName = in.readString();
        type = in.readInt();
        status = in.readInt();
        productNum = in.readInt();
        totalAmount = in.readDouble();
        totalShippingFee = in.readDouble();
        createTime = in.readLong();
        payMethodId = in.readInt();
        // createTypedArrayList gives back null when the list was written as null, matching the
        // null marker writeTypedList writes.
        orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild orders from a parcel, including ones inside a parcelled
     * list or array.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * flags are not used; each field is written as its own primitive or string, with the product
     * lines last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(parentOrderSn);
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(productNum);
        dest.writeDouble(totalAmount);
        dest.writeDouble(totalShippingFee);
        dest.writeLong(createTime);
        dest.writeInt(payMethodId);
        dest.writeTypedList(orderItemList);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getProductNum() {
        return productNum;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalShippingFee() {
        return totalShippingFee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }
}
