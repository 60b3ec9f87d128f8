package com.evmetro.znj.gov.civilianpeople.model;

/**
 * One product hit from search/run. servicePrice is text and is shown as received.
 */
public class SearchBean {
    // id": 商品ID
    // productName": 商品名（中文）
    // productSlogan": 商品标语（中文）
    // productImageUrl": 商品图（页面）
    // productIcon": 商品icon
    // productLogo": 商品logo
    // servicePrice": 价钱


    public int id;
    public String productName;
    public String productSlogan;
    public String productImageUrl;
    public String productIcon;
    public String productLogo;
    public String servicePrice;



}
