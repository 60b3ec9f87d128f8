/*
 * Holds one store row: score is a double and onSale a boolean, while order count and distance stay
 * as text.
 */
package com.evmetro.znj.gov.civilianpeople.model;

/**
 * 门店列表item
 */

public class ShopListItem {
    public String id;
    public String storeName;
    public String location;
    public String areaAddress;
    public String detailAddress;
    public String tel;
    public String mobile;
    public String orderCount;
    public double score;
    public boolean onSale;
    public String strDistance;
    public String storeLogo;
    public String streetAddress;
}
