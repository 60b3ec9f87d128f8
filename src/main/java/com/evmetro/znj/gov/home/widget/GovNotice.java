package com.evmetro.znj.gov.home.widget;

/**
 * Holds one notice's text content and its image string.
 */
public class GovNotice {
    public String content;
    public String image;
}
