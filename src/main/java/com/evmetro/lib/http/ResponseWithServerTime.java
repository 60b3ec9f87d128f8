package com.evmetro.lib.http;

/**
 * The same envelope as JsonCallback, named for answers whose serverTime the caller copies onto
 * the payload.
 */
public class ResponseWithServerTime<T> extends JsonCallback<T> {
}
