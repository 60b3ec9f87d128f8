/*
 * An OkHttp interceptor that reads the level once per call and logs the request line, adding
 * headers and then the body at the higher levels. It then times chain.proceed and logs the
 * response in the same way. A body is logged only when its first bytes look like text. The
 * response body is buffered in full, so logging does not consume what the caller reads.
 */
package com.evmetro.lib.http.logging;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response through android.util.Log, in as much detail as the level
 * asks for.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** Nothing is logged. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Lines and headers. */
        HEADERS,
        /** Lines, headers and text bodies. */
        BODY
    }

    private final String tag;
    /**
     * Volatile, so a level set from another thread applies to the next request.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor() {
        this("OkHttp");
    }

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied once, so a concurrent setLevel cannot change the level partway through a call.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // BODY includes the headers as well.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null) {
                // The body is copied into a separate buffer for logging; the request is passed on
                // as it was.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (isPlaintext(buffer)) {
                    log(buffer.readString(charset(requestBody.contentType())));
                } else {
                    // contentLength is -1 when the length is unknown.
                    log("(binary " + requestBody.contentLength() + "-byte body omitted)");
                }
            }
            log("--> END " + request.method());
        }

        // The timing covers only the network call, not the request logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Failures are logged and rethrown unchanged, so callers see the same exception.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // For example, 1,250,000,000 ns elapsed becomes 1250 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null) {
                // Reads the body into the source's buffer and logs a copy, so the caller still
                // gets the whole body.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                if (isPlaintext(buffer)) {
                    // The clone is read, so the source buffer keeps its bytes for the caller.
                    log(buffer.clone().readString(charset(responseBody.contentType())));
                } else {
                    // The size reported is the number of bytes buffered, not a Content-Length
                    // header.
                    log("(binary " + buffer.size() + "-byte body omitted)");
                }
            }
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private void log(String message) {
        Log.d(tag, message);
    }

    private static Charset charset(MediaType contentType) {
        // Uses the Content-Type charset, falling back to UTF-8 when the type or its charset is
        // absent.
        Charset charset = contentType != null ? contentType.charset(UTF8) : null;
        return charset != null ? charset : UTF8;
    }

    /**
     * True when the first 64 code points hold no control characters other than whitespace.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most 64 bytes, leaving the caller's buffer unread.
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64));
            // At most 16 code points are checked; a UTF-8 code point takes up to 4 bytes, and 16 ×
            // 4 = 64.
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // For example, a NUL byte fails the test, while tab, newline and carriage return
                // pass as whitespace.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A UTF-8 sequence cut short by the 64-byte limit ends up here, so that body is
            // treated as binary.
            return false;
        }
    }
}
