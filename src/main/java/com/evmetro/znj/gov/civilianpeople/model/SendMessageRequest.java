/*
 * Pairs a phone number with a business code for a message; the factories success and cancel fill
 * in the APPLY_SUCCESS and CANCEL_SUCCESS codes.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class SendMessageRequest {

    public String phoneNum;
    public String bizCode;

    /**
     * The userId argument is stored as phoneNum.
     */
    public SendMessageRequest(String userId, String msgCode) {
        this.phoneNum = userId;
        this.bizCode = msgCode;
    }
    public SendMessageRequest() {

    }


    public static SendMessageRequest success(String userId) {
        return new SendMessageRequest(userId, "APPLY_SUCCESS");
    }

    public static SendMessageRequest cancel(String userId) {
        return new SendMessageRequest(userId, "CANCEL_SUCCESS");
    }

}
