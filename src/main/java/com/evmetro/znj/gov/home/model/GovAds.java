/*
 * One advertisement entry: text, image, target url, permission codes and page code.
 */
package com.evmetro.znj.gov.home.model;

import java.util.List;

public class GovAds {
    public String id;
    public String text;
    public String img;
    public String url;
    public List<Integer> permission;
    public String pageCode;
}
