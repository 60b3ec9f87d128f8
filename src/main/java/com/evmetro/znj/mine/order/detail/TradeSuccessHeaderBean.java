package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.List;

/**
 * Header of the trade-success screen: the received order and its product lines.
 */
public class TradeSuccessHeaderBean {

    private final String orderId;
    private final List<OrderItem> orderItemList;

    public TradeSuccessHeaderBean(String orderId, List<OrderItem> orderItemList) {
        this.orderId = orderId;
        this.orderItemList = orderItemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }
}
