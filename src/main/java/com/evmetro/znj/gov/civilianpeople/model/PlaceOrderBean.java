/*
 * Holds the fields of a service reservation: customer, store and service ids, contact name and
 * phone, region and detail address, customer phone, door-visit time and a remark. The constructor
 * sets all of them at once, and setters change them one at a time.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class PlaceOrderBean {

    private String customerId;// 预约下单用户id
    private String storeId;// 选择店商id
    private String serviceId;// 选择服务项目id
    private String serviceContactName;//用户预约时联系人名称
    private String serviceContactPhone;//用户预约时联系人电话
    private String regionAddress;//用户预约时选择的区域
    private String detailAddress;//用户预约时选择的详细地址
    public String customerPhone;// 用户手机号码
    /**
     * Kept as a string, while the service API's own notes describe the door-visit time as a
     * timestamp.
     */
    public String toDoorTime;// 上门时间

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getToDoorTime() {
        return toDoorTime;
    }

    public void setToDoorTime(String toDoorTime) {
        this.toDoorTime = toDoorTime;
    }

    /**
     * 用户备注信息
     */
    private String remark;

    /**
     * The eighth argument, phone, is stored as customerPhone. The argument order differs from
     * placeorder's query order, where remark comes before customerPhone, so positional mix-ups are
     * easy.
     */
    public PlaceOrderBean(String customerId, String storeId, String serviceId, String serviceContactName,
                          String serviceContactPhone, String regionAddress, String detailAddress,
                          String phone, String toDoorTime, String remark) {
        this.customerId = customerId;
        this.storeId = storeId;
        this.serviceId = serviceId;
        this.serviceContactName = serviceContactName;
        this.serviceContactPhone = serviceContactPhone;
        this.regionAddress = regionAddress;
        this.detailAddress = detailAddress;
        this.customerPhone = phone;
        this.toDoorTime = toDoorTime;
        this.remark = remark;
    }


    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setRegionAddress(String regionAddress) {
        this.regionAddress = regionAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceContactName(String serviceContactName) {
        this.serviceContactName = serviceContactName;
    }

    public void setServiceContactPhone(String serviceContactPhone) {
        this.serviceContactPhone = serviceContactPhone;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getServiceContactName() {
        return serviceContactName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getRegionAddress() {
        return regionAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceContactPhone() {
        return serviceContactPhone;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStoreId() {
        return storeId;
    }
}
