/*
 * An OkHttp interceptor that moves a siteId query parameter into the host name before sending. It
 * then replaces the response body with just the JSON data member of the reply, with every string
 * inside it passed through Html.fromHtml. A missing body, empty envelope or absent data throws a
 * RuntimeException instead of returning a response. decodeHtml walks the JSON tree recursively and
 * is public static, so it can be used on its own.
 */
package com.evmetro.znj.gov.home.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GovResultInterceptor implements Interceptor {
    private Gson mGson = new Gson();
    private MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(retroRequest(chain.request()));
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throwError();
        }
        // string() consumes the body, so a new body has to be built for the returned response.
        String content = responseBody.string();
        // After JSON parsing, each string value in data goes through Html.fromHtml, which turns HTML
        // entities into their characters and drops tags; line breaks are kept.
        BaseResult result = mGson.fromJson(content, BaseResult.class);
        if (result == null || result.data == null) {
            throwError();
        }
        result.data = decodeHtml(result.data);
        // Only data is kept and the other envelope fields are dropped, so callers' types describe
        // the data part alone.
        ResponseBody newBody = ResponseBody.create(jsonMediaType, result.data.toString());
        return response.newBuilder()
                .body(newBody)
                .build();
    }

    /**
     * For example, with siteId=s1 and authority h:8080 the request goes to s1.h:8080 and the
     * siteId parameter is dropped; without siteId, or with it empty, the URL is unchanged.
     */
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
        // Distinct names only, and getQueryParameter returns the first value, so a repeated key
        // keeps just its first value.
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

    public static JsonElement decodeHtml(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            // fromHtml collapses a newline to a space; as <br> it comes back as a newline.
            return new JsonPrimitive(Html.fromHtml(element.getAsString().replace("\n", "<br>")).toString());
        }
        // Arrays and objects are changed in place and returned as they are; numbers, booleans and
        // JSON null come back unchanged.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, decodeHtml(array.get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(decodeHtml(entry.getValue()));
            }
        }
        return element;
    }

    public static class BaseResult {
        JsonElement data;
    }
}
