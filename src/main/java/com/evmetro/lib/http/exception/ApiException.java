/*
 * Carries a numeric code and a display message that callers may set after construction. The
 * throwable constructor leaves the message null until setDisplayMessage is called.
 */
package com.evmetro.lib.http.exception;

/**
 * What a failed request becomes after ExceptionEngine: a code and the message to show.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(int code, String displayMessage, String errorData) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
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
}
