package com.evmetro.znj.mine.order.detail;

/**
 * 实物订单详情: the detail of an order of physical goods.
 */
public class PhysicalOrderDetailActivity extends OrderDetailActivity {
}
