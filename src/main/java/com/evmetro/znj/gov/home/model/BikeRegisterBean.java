package com.evmetro.znj.gov.home.model;

/**
 * Reply of app/app_register: resultCode "200" (registered) or "300" (already registered).
 */
public class BikeRegisterBean {
    private String resultCode;
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
