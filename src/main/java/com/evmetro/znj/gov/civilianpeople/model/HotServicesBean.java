package com.evmetro.znj.gov.civilianpeople.model;

/**
 * One service from product/hot-services or a first-level category's second-level services:
 * its id, icon and name.
 */
public class HotServicesBean {

    public String id;
    public String productName;
    public String productIcon;

    public String getId() {
        return id;
    }
}
