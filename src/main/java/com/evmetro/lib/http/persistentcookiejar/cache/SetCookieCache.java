/*
 * Keeps in-memory cookies in insertion order, keyed by scheme, domain, path and name. Adding a
 * cookie with an existing key replaces the old value and keeps its place in the order.
 */
package com.evmetro.lib.http.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    /**
     * Iterates over a snapshot, so the jar may change the cache while reading it.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return new java.util.ArrayList<>(cookies.values()).iterator();
    }

    static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
