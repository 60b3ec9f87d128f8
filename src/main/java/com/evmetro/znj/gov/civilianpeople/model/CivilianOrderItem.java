package com.evmetro.znj.gov.civilianpeople.model;

/**
 * One row of order/list. The two cancel flags decide, per order, whether the store or the customer
 * may cancel. Times are timestamps held as strings.
 */
public class CivilianOrderItem {
    public String orderId;// 订单ID
    public String orderSn;// 订单编号
    public int orderState;// 订单状态:0.等待接单;5.待服务;10.服务中;15.完成服务;20.取消订单;
    public String orderTime;// 下单时间,时间戳
    public String toDoorTime;// 上门时间,时间戳
    public String actualToDoorTime;// 实际上门时间，时间戳
    public String orderDesc;// 订单说明
    public boolean storeCancelFlag;// 店商是否可以取消订单
    public boolean customerCancelFlag;// 顾客是否可以取消订单
    public boolean scoreFlag;// 是否已评论
    public String regionAddress;// 所在区域
    public String detailAddress;// 详细地址
    public String storeLogo;// 店商logo
    public String storeName;// 店商名称
    public int storeId;// 店商ID
    public int serviceId;// 服务ID
    public String serviceName;// 服务项目名称
    public String servicePersonalContact;// 服务人员联系方式
    public String servicePersonalName;// 服务人员名称
    public boolean timeoutFlag;// 订单是否超时
}
