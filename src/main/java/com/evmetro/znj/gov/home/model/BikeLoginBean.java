/*
 * Fields parsed from the login reply's JSON; data carries the member id and token of a signed-in
 * user.
 */
package com.evmetro.znj.gov.home.model;

/**
 * Reply of app/app_login: resultCode 200 signed in, 201 not registered.
 */
public class BikeLoginBean {
    private int resultCode;
    private String message;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Names keep the reply's snake_case keys, and the getters mirror them.
         */
        private String member_id;
        private String token;

        public String getMember_id() {
            return member_id;
        }

        public String getToken() {
            return token;
        }
    }
}
