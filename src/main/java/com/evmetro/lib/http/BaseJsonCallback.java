package com.evmetro.lib.http;

/**
 * Envelope every server answer shares: {"code": int, "isSuccess": boolean, "msg": String}.
 */
public class BaseJsonCallback {
    private int code;
    private boolean isSuccess;
    private String msg;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
