package com.evmetro.lib.http;

/**
 * A failed answer may carry {"errorInfo": {"linkUrl": ...}} beside the base fields.
 */
public class ErrorCallback extends BaseJsonCallback {
    private ErrorInfo errorInfo;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
