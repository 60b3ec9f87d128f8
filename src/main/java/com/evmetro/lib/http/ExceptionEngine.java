/*
 * Turns any throwable from the HTTP layer into an ApiException. Gson syntax errors keep their code
 * and use their message as display text, server errors are rebuilt from code, message and error
 * data, an ApiException is returned as it is, and anything else is printed and wrapped.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;

public class ExceptionEngine {
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof GsonSyntaxException) {
            GsonSyntaxException jsonException = (GsonSyntaxException) e;
            ex = new ApiException(e, jsonException.getCode());
            ex.setDisplayMessage(jsonException.getMessage());
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ex = new ApiException(serverException.getCode(), serverException.getMsg(),
                    serverException.getErrorData());
        } else if (e instanceof ApiException) {
            ex = (ApiException) e;
        } else {
            e.printStackTrace();
            // -1 is the code given to every throwable outside the three known types.
            ex = new ApiException(e, -1);
        }
        return ex;
    }
}
