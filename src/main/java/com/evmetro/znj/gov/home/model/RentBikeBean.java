package com.evmetro.znj.gov.home.model;

/**
 * Reply of app/app_rent_bike: resultCode 7001 means the lock opened.
 */
public class RentBikeBean {
    private int resultCode;
    private String bikeNo;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getBikeNo() {
        return bikeNo;
    }

    public String getMessage() {
        return message;
    }
}
