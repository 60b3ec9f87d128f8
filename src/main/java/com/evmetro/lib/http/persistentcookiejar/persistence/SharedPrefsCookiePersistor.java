/*
 * Each cookie becomes one string preference whose key encodes its origin and whose value is its
 * Set-Cookie text. loadAll rebuilds the cookies by parsing each value against a URL recovered from
 * its key and skips entries that fail to parse.
 */
package com.evmetro.lib.http.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps each cookie as its Set-Cookie text in the "CookiePersistence" preferences, keyed by
 * scheme, domain, path and name.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // Every preference in the file is read, so any other entry stored there is tried as a
        // cookie and dropped if it does not parse.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // String.valueOf turns a null value into the text null, which Cookie.parse rejects.
            Cookie cookie = decode(entry.getKey(), String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // A cookie with an existing key overwrites that entry, so saving a refreshed cookie
            // again still leaves one entry.
            editor.putString(key(cookie), cookie.toString());
        }
        // apply writes to disk in the background; the in-memory preferences change at once.
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Parses the stored Set-Cookie text against a URL on the cookie's own domain, which the key
     * names.
     */
    private static Cookie decode(String key, String setCookie) {
        int pathStart = key.indexOf('/', key.indexOf("://") + 3);
        if (pathStart < 0) {
            // A key with no path slash cannot name a URL, so the entry is skipped.
            return null;
        }
        HttpUrl url = HttpUrl.parse(key.substring(0, pathStart) + "/");
        // Cookie.parse returns null for text it cannot parse or whose domain does not match the
        // URL; either way the entry is skipped.
        return url == null ? null : Cookie.parse(url, setCookie);
    }
}
