package com.evmetro.znj.gov.home.model;

/**
 * The service hotline (app?template=phone).
 */
public class GovPhone {
    public String phone;
}
