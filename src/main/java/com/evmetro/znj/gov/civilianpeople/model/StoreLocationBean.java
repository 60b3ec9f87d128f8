/*
 * Store entry that carries coordinates as lat and lng doubles, plus name, address parts, distance
 * text, score and logo.
 */
package com.evmetro.znj.gov.civilianpeople.model;

/**
 * 获门店坐标
 */

public class StoreLocationBean {
    public String id;
    public String storeName;
    public String location;
    public String areaAddress;
    public String detailAddress;
    public String strDistance;
    public double score;
    public double lat;
    public double lng;
    public String storeLogo;
    public String streetAddress;
}
