package com.evmetro.znj.gov.home.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unwraps the server envelope so downstream converters see only its data element, and moves siteId
 * into the host name.
 */
public class GovResultInterceptor implements Interceptor {
    private Gson mGson = new Gson();
    private MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The request is rewritten before it is sent, so the host actually contacted includes the
        // siteId prefix.
        Response response = chain.proceed(retroRequest(chain.request()));
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throwError();
        }
        String content = responseBody.string();
        // The whole body goes through Html.fromHtml before JSON parsing, which turns HTML entities
        // into their characters and drops tags.
        content = Html.fromHtml(content).toString();
        BaseResult result = mGson.fromJson(content, BaseResult.class);
        // A missing body or missing data ends in a RuntimeException rather than an empty result.
        if (result.data == null) {
            throwError();
        }
        ResponseBody newBody = ResponseBody.create(jsonMediaType, result.data.toString());
        return response.newBuilder()
                .body(newBody)
                .build();
    }

    private Request retroRequest(Request request) {
        HttpUrl url0 = request.url();
        Uri uri = Uri.parse(url0.url().toString());
        String siteId = uri.getQueryParameter("siteId");
        Uri newUri;
        if (!TextUtils.isEmpty(siteId)) {
            Uri.Builder builder = uri.buildUpon();
            Uri uriWithEncodedAuthority = builder.encodedAuthority(siteId + "." + uri.getAuthority()).build();
            newUri = removeQueryParameter(uriWithEncodedAuthority, "siteId");
        } else {
            newUri = uri;
        }
        return request.newBuilder().url(newUri.toString()).build();
    }

    /**
     * 移除URI的请求参数
     *
     * @param uri       URI
     * @param parameter 要移除的参数
     */
    private Uri removeQueryParameter(Uri uri, String parameter) {
        // For a parameter given several times, only its first value is kept.
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newUri = uri.buildUpon();
        newUri.clearQuery();

        for (String param : params) {
            if (!parameter.equals(param)) {
                newUri.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        return newUri.build();
    }

    private void throwError() {
        throw new RuntimeException("网络请求错误");
    }

    public static class BaseResult {
        JsonElement data;
    }
}
