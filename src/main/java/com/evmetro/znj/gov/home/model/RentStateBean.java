package com.evmetro.znj.gov.home.model;

/**
 * Reply of app/app_is_riding: resultCode 104 riding (message = start time "yyyy-MM-dd HH:mm:ss"),
 * 105 not riding, 100/200/103 errors.
 */
public class RentStateBean {
    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
