package com.evmetro.lib.http.exception;

/**
 * The server answered with a failed envelope: its code, message and errorInfo link URL.
 */
public class ServerException extends RuntimeException {
    private final int code;
    private final String msg;
    private final String errorData;

    public ServerException(int code, String msg, String errorData) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.errorData = errorData;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorData() {
        return errorData;
    }
}
