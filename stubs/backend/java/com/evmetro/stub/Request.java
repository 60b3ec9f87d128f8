package com.evmetro.stub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** What a handler gets: one request the app sent, its URL rebuilt as the app wrote it. */
public final class Request {

    private final RecordedRequest raw;
    private final HttpUrl url;
    private final byte[] body;
    private final Sessions sessions;
    Map<String, String> vars = Collections.emptyMap();
    private Map<String, String> form;
    private Map<String, String> parts;
    private Map<String, String> files;

    Request(RecordedRequest raw, Sessions sessions) {
        this.raw = raw;
        this.sessions = sessions;
        this.body = raw.getBody().readByteArray();
        // through the HTTP proxy the request line holds the absolute URL; in a CONNECT tunnel, Host + path
        String target = raw.getRequestLine().split(" ")[1];
        HttpUrl absolute = HttpUrl.parse(target);
        String scheme = raw.getHandshake() != null ? "https://" : "http://";
        this.url = absolute != null ? absolute : HttpUrl.get(scheme + raw.getHeader("Host") + target);
    }

    public String method() {
        return raw.getMethod();
    }

    public HttpUrl url() {
        return url;
    }

    public String host() {
        return url.host();
    }

    public String path() {
        return url.encodedPath();
    }

    /** A "{name}" segment of the route's path. */
    public String var(String name) {
        return vars.get(name);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    /** A query parameter, else a form field, else a multipart field. */
    public String param(String name) {
        String value = query(name);
        if (value == null) {
            value = form(name);
        }
        return value != null ? value : part(name);
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    public String cookie(String name) {
        String header = raw.getHeader("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement json() {
        return body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(body());
    }

    public <T> T json(Class<T> type) {
        return Reply.GSON.fromJson(body(), type);
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded") && body.length > 0) {
                for (String pair : body().split("&")) {
                    int eq = pair.indexOf('=');
                    form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return form;
    }

    public String form(String name) {
        return form().get(name);
    }

    /** A multipart/form-data field's value (not a file part). */
    public String part(String name) {
        parseMultipart();
        return parts.get(name);
    }

    /** Whether a multipart file part (one with a filename) came under this name. */
    public boolean hasFile(String name) {
        parseMultipart();
        return files.containsKey(name);
    }

    /** The uid logged in by this request's session cookie, or null. */
    public Integer uid() {
        return sessions.uid(cookie(Sessions.COOKIE));
    }

    /** Logs uid in: the reply sets the session cookie for this host's domain (e.g. app.example). */
    public Reply logIn(int uid, Reply reply) {
        return reply.cookie(Sessions.COOKIE, sessions.open(uid), cookieDomain());
    }

    /** The host's last two labels, so a login on one host counts on its siblings. */
    private String cookieDomain() {
        String[] labels = host().split("\\.");
        if (labels.length < 2 || host().matches("[0-9.]+")) {
            return null;
        }
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    private void parseMultipart() {
        if (parts != null) {
            return;
        }
        parts = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        String type = header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0 || !type.startsWith("multipart/")) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps bytes as chars; field values are decoded as UTF-8 below
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String value = chunk.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                files.put(name, filename);
            } else {
                parts.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return method() + " " + url;
    }
}
