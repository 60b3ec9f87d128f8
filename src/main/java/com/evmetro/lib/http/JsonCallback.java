package com.evmetro.lib.http;

/**
 * Envelope with a payload: adds "data" and "serverTime" (milliseconds) to the base fields.
 */
public class JsonCallback<T> extends BaseJsonCallback {
    private T data;
    private long serverTime;

    public T getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
