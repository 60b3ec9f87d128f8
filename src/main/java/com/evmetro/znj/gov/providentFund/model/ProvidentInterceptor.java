/*
 * Rewrites each outgoing call into the encrypted form the service expects, and decrypts the reply.
 * intercept reads code, id, page and size from the query string and builds a ProvidentFundRequest
 * from them. It serializes that request with Gson, encrypts the JSON with AES, and posts it as a
 * text/html body to the same URL with the query removed. The reply body is read in full, decrypted
 * and put back, so later stages see the decrypted text.
 */
package com.evmetro.znj.gov.providentFund.model;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.evmetro.znj.gov.common.crypto.AES;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将请求的参数转换为请求需要的参数，将响应参数解密
 */

public class ProvidentInterceptor implements Interceptor {
    private static final String TAG = "ProvidentInterceptor";
    private MediaType mMediaType = MediaType.parse("text/html");
    private Gson mGson = new Gson();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Uri parse = Uri.parse(request.url().url().toString());
        // Integer.parseInt throws NumberFormatException when page or size is absent or not a
        // number. Every ProvidentService URL must therefore supply both, either fixed in the path
        // or through @Query.
        ProvidentFundRequest pfr = ProvidentFundRequest.newRequest(parse.getQueryParameter("code"),
                parse.getQueryParameter("id"),
                Integer.parseInt(parse.getQueryParameter("page")),
                Integer.parseInt(parse.getQueryParameter("size"))
        );
        String json = mGson.toJson(pfr);
        String encoded = AES.encrypt(json);
        //移除请求url参数
        Request.Builder builder = request.newBuilder()
                .url(parse.buildUpon()
                        .clearQuery()
                        .build()
                        .toString())
                .post(RequestBody.create(mMediaType, encoded));

        Response response = chain.proceed(builder.build());

        // string() reads the whole original body and closes it, so it can be consumed only once
        // and the reply is rebuilt with a fresh body.
        String decrypted = AES.decrypt(response.body().string());

        return response.newBuilder()
                .body(ResponseBody.create(mMediaType, decrypted))
                .build();
    }

    private String formatJson(String json) {
        try {
            return new JSONObject(json).toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
    }

    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            }
            return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
