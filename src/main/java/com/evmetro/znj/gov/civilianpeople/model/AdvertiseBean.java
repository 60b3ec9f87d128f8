/*
 * Holds an advertisement's image address and its link address.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class AdvertiseBean {

    public String imageUrl;
    public String linkUrl;
}
