package com.evmetro.znj.mine.order;

import java.util.List;

/**
 * One order as its detail screen shows it: the order fields of the list, the delivery address, the
 * shop's phone numbers, and the server time (milliseconds) of the answer, which the presenter
 * copies on.
 */
public class OrderDetailInfo {

    private int orderId;
    private String parentOrderSn;
    private String shopName;
    private int type;
    private int status;
    private double totalAmount;
    private double totalShippingFee;
    private long createTime;
    private int payMethodId;
    private String consignee;
    private String phone;
    private String address;
    private List<String> shopPhoneList;
    private List<OrderItem> orderItemList;
    private long serverTime;

    public int getOrderId() {
        return orderId;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalShippingFee() {
        return totalShippingFee;
    }

    /**
     * Seconds.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getShopPhoneList() {
        return shopPhoneList;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
