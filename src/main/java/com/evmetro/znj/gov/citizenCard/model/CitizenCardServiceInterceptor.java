/*
 * Rewrites each outgoing request so every query parameter becomes a key of one JSON object, posted
 * as a one-element JSON array to the same URL with its query removed.
 */
package com.evmetro.znj.gov.citizenCard.model;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CitizenCardServiceInterceptor implements Interceptor {

    private static final MediaType jsonMediaType = MediaType.parse("application/json");

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Uri url = Uri.parse(request.url().url().toString());
        // Names come decoded. getQueryParameter returns the first value, so a repeated key keeps
        // only its first value.
        Set<String> keys = url.getQueryParameterNames();
        JSONObject object = new JSONObject();
        for (String key : keys) {
            try {
                object.put(key, url.getQueryParameter(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: …/invoke?trcode=LF004&certno=A becomes …/invoke with a one-element array body
        // holding trcode LF004 and certno A.
        url = url.buildUpon().clearQuery().build();
        // Any body the original request had is replaced, and the method becomes POST.
        return chain.proceed(request.newBuilder()
                .url(url.toString())
                .post(RequestBody.create(jsonMediaType, "[" + object.toString() + "]"))
                .build());
    }
}
