/*
 * An OkHttp interceptor that rewrites bike-service replies into the body callers parse, choosing
 * by URL. Login, register and riding-status calls get the whole envelope back, rent-bike calls get
 * the reply reparsed as RentBikeBean, and every other call gets only data. PublicBikeException is
 * thrown with code 100 when the body is missing or empty, and with the server's message and
 * resultCode when data is absent.
 */
package com.evmetro.znj.gov.home.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PublicBikeInterceptor implements Interceptor {
    private Gson mGson = new Gson();
    private MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throwError("网络请求错误", 100);
        }
        // string() consumes the body, which is why every path builds a new one.
        String content = responseBody.string();
        BaseResult result = mGson.fromJson(content, BaseResult.class);
        if (result == null) {
            throwError("网络请求错误", 100);
        }
        String url = chain.request().url().toString();
        // This is a substring match on the full URL, query included, so any URL containing these
        // paths takes this branch.
        if (url.contains("app/app_login") || url.contains("app/app_register") || url.contains("app/app_is_riding")) {
            // Only data, message and resultCode survive the round trip through BaseResult, and
            // Gson leaves out null fields.
            ResponseBody newBody = ResponseBody.create(jsonMediaType, mGson.toJson(result));
            return response.newBuilder()
                    .body(newBody)
                    .build();
        }
        if (chain.request().url().toString().contains("app/app_rent_bike")) {
            RentBikeBean bikeBean = mGson.fromJson(content, RentBikeBean.class);
            ResponseBody newBody = ResponseBody.create(jsonMediaType, mGson.toJson(bikeBean));
            return response.newBuilder()
                    .body(newBody)
                    .build();
        }
        // A missing data field and a JSON null both count as no data; resultCode is 0 if the reply
        // lacks it.
        if (result.data == null || result.data == JsonNull.INSTANCE) {
            throwError(result.message, result.resultCode);
        }
        ResponseBody newBody = ResponseBody.create(jsonMediaType, result.data.toString());
        return response.newBuilder()
                .body(newBody)
                .build();
    }

    private void throwError(String error, int code) {
        throw new PublicBikeException(error, code);
    }

    public class PublicBikeException extends RuntimeException {
        public int code;

        public PublicBikeException(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    public static class BaseResult {
        JsonElement data;
        String message;
        int resultCode;
    }
}
