package com.evmetro.znj.gov.civilianpeople.model;

/**
 * Result of order/detail. orderState is a String here but an int in CivilianOrderItem, so compare
 * it as text, for example "20" for cancelled. Time fields are strings holding timestamps. The
 * boolean flags are false when the response leaves them out.
 */
public class OrderDetailBean {
    // orderId": 订单id
    // orderSn": 订单编号
    // orderDesc": 订单说明
    // orderState": 订单状态:0.等待接单;5.待服务;10.服务中;15.完成服务;20.取消订单;
    // cancelReason": 订单取消原因
    // customerCancelReason
    // customerCancelReasonDetail
    // customerCancelReasonId
    // cancelReasonDetail
    // storeCancelFlag":是否允许商家取消,取值范围: true:可以取消订单; false:不可以取消订单;"
    // customerCancelFlag":是否允许用户取消,取值范围: true:可以取消订单; false:不可以取消订单;"
    // serviceId":服务项目id"
    // storeId": 店商id",
    // regionAddress": 所在区域",
    // detailAddress": 详细地址",
    // orderTime": 下单时间,时间戳",
    // toDoorTime": 上门时间,时间戳",
    // actualToDoorTime": 实际上门时间，时间戳",
    // serviceContactName": 服务联系人姓名",
    // serviceContactPhone": 服务联系人电话",
    // servicePersonalName": 服务人员名称",
    // servicePersonalContact": 服务人员联系方式"
    // remark": 用户备注信息
    // receiptTime
    // responseTime
    // timeoutFlag
    // scoreFlag

    public String orderId;
    public String orderSn;
    public String orderDesc;
    public String orderState;
    public String cancelReason;
    public String customerCancelReason;
    public String customerCancelReasonId;
    public String customerCancelReasonDetail;
    public String cancelReasonDetail;
    public boolean storeCancelFlag;
    public boolean customerCancelFlag;
    public String serviceId;
    public String storeId;
    public String regionAddress;
    public String detailAddress;
    public String orderTime;
    public String toDoorTime;
    public String actualToDoorTime;
    public String serviceContactName;
    public String serviceContactPhone;
    public String servicePersonalName;
    public String servicePersonalContact;
    public String remark;
    public String receiptTime;
    public String responseTime;
    public boolean timeoutFlag;
    public boolean scoreFlag;
    public String storeLogo;
    public String storeName;
    public String serviceName;

}
