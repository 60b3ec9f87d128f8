/*
 * Unwraps the service's JSON envelope. Each response body is parsed into BaseResult, and failures
 * become exceptions. A successful response is rebuilt with only its data element as the body, so
 * the credit models are parsed from that inner part.
 */
package com.evmetro.znj.gov.credit.model;

import android.support.annotation.NonNull;
import android.text.Html;

import com.evmetro.znj.gov.home.model.GovResultInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CreditServiceInterceptor implements Interceptor {

    private Gson mGson = new Gson();
    private MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            throwError("网络请求错误");
        }
        // string() consumes the body, so the returned response needs a newly built body.
        String bodyString = body.string();
        // HTML entities are decoded in the parsed strings, so an encoded quote can't break the JSON.
        BaseResult result = mGson.fromJson(bodyString, BaseResult.class);
        if (result == null) {
            throwError("网络请求错误");
        }
        // Only status 1 with non-null data passes. Otherwise the message, with HTML markup
        // stripped, becomes the exception text, or null when there is no message.
        if (result.data == null || result.status != 1) {
            throwError(result.message == null ? null : Html.fromHtml(result.message).toString());
        }
        return response.newBuilder()
                .body(ResponseBody.create(jsonMediaType, GovResultInterceptor.decodeHtml(result.data).toString()))
                .build();
    }

    private void throwError(String message) {
        throw new RuntimeException(message);
    }

    public static class BaseResult {
        int status;
        String message;
        JsonElement data;
    }

}
