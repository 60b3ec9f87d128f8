package com.evmetro.lib.http.exception;

/**
 * The answer did not parse into the expected type; the code and message come from its envelope.
 */
public class GsonSyntaxException extends RuntimeException {
    private final int code;

    public GsonSyntaxException(Exception cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
