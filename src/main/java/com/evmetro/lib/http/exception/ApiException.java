package com.evmetro.lib.http.exception;

/**
 * What a failed request becomes after ExceptionEngine: a code and the message to show.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private String displayMessage;
    private String errorData;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(int code, String displayMessage, String errorData) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
        this.errorData = errorData;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * The link URL a failed envelope carried in errorInfo, or null.
     */
    public String getErrorData() {
        return errorData;
    }
}
