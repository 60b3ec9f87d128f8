/*
 * OkHttp interceptor that reads every response body as a BaseResult envelope of code, content and
 * message. A code of 0 replaces the body with just the content JSON, so later parsing sees content
 * directly. Any other code, a missing body or a body that parses to null throws CivilianException
 * instead.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unwraps the "content" of a successful result; otherwise throws a {@link CivilianException}.
 */
public class CivilianResultInterceptor implements Interceptor {
    private Gson mGson = new Gson();
    private MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody which = response.body();
        if (which == null) {
            throwError("网络请求错误", 100);
        }
        // string() consumes the body, so the original body cannot be read again, and the success
        // path builds a new body from content.
        String body = which.string();
        BaseResult result = mGson.fromJson(body, BaseResult.class);
        if (result == null) {
            throwError("网络请求错误", 100);
        }
        // Success with null or JSON-null content is given an empty object so a body can still be
        // parsed: {"code":0} becomes {}.
        if (result.code == 0 && (result.content == null || result.content == JsonNull.INSTANCE)) {
            result.content = new JsonObject();
        }
        if (result.content != null && result.code == 0) {
            return response.newBuilder()
                    .body(ResponseBody.create(jsonMediaType, result.content.toString()))
                    .build();
        }
        // Reached for every non-zero code; the return below only satisfies the compiler, since
        // throwError always throws.
        throwError(result.message, result.code);
        return response;
    }

    @SuppressWarnings("SameParameterValue")
    private void throwError(String msg, int code) {
        throw new CivilianException(msg, code);
    }

    public static class BaseResult {
        int code;
        JsonElement content;
        String message;
    }

    /**
     * Non-static inner class, so each instance belongs to an interceptor instance. code carries
     * the server's code, or 100 for the local errors above.
     */
    public class CivilianException extends RuntimeException {
        public int code;

        public CivilianException(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
