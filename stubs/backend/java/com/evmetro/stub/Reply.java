package com.evmetro.stub;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/** What a handler answers: status, headers (Set-Cookie too) and body. */
public final class Reply {

    public static final Gson GSON = new Gson();

    private int status = 200;
    private final List<String[]> headers = new ArrayList<>();
    private String body = "";

    /** Any object (bean, Map, List, JsonElement) written as JSON. */
    public static Reply json(Object value) {
        return text("application/json; charset=utf-8", GSON.toJson(value));
    }

    public static Reply text(String contentType, String body) {
        Reply reply = new Reply();
        reply.body = body;
        return reply.header("Content-Type", contentType);
    }

    public static Reply status(int status, String body) {
        Reply reply = text("text/plain; charset=utf-8", body);
        reply.status = status;
        return reply;
    }

    /** The lib envelope (BaseJsonCallback / JsonCallback) with data. */
    public static Reply ok(Object data) {
        JsonObject envelope = envelope(200, true, "success");
        if (data != null) {
            envelope.add("data", GSON.toJsonTree(data));
        }
        return json(envelope);
    }

    /** The lib envelope, success without data. */
    public static Reply ok() {
        return ok(null);
    }

    /** The lib envelope for a refusal: the app shows msg (code decides what else it does). */
    public static Reply fail(int code, String msg) {
        return json(envelope(code, false, msg));
    }

    private static JsonObject envelope(int code, boolean success, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("isSuccess", success);
        envelope.addProperty("msg", msg);
        envelope.addProperty("serverTime", System.currentTimeMillis());
        return envelope;
    }

    public Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    /** Set-Cookie name=value for the domain (null: this host only), path "/". */
    public Reply cookie(String name, String value, String domain) {
        return header("Set-Cookie", name + "=" + value + (domain != null ? "; Domain=" + domain : "") + "; Path=/");
    }

    public int status() {
        return status;
    }

    MockResponse toMockResponse() {
        MockResponse response = new MockResponse().setResponseCode(status).setBody(body);
        for (String[] header : headers) {
            response.addHeader(header[0], header[1]);
        }
        return response;
    }
}
