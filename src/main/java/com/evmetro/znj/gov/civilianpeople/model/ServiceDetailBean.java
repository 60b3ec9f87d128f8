/*
 * Holds one service's detail as public fields; every field is a String, including price, creation
 * time and flag-like fields such as recommended and deleted, so callers parse them themselves.
 */
package com.evmetro.znj.gov.civilianpeople.model;

/**
 * 便民服务详情
 */

public class ServiceDetailBean {
    public String id;
    public String productCategoryId;
    public String productName;
    public String referPrice;
    public String servicePromise;
    public String specialMatter;
    public String serviceContent;
    public String serviceDetail;
    public String serviceProcess;
    public String createTime;
    public String productIcon;
    public String productImageUrl;
    public String createrId;
    public String recommended;
    public String deleted;
}
