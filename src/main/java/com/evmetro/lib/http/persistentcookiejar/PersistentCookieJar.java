/*
 * OkHttp cookie jar backed by an in-memory CookieCache and a CookiePersistor, with the constructor
 * copying persisted cookies into the cache. Responses add their cookies to both stores unless the
 * URL ends with one of two logout paths. Requests receive the cached cookies whose domain and path
 * match the URL. clearSession rebuilds the cache from the persistor, clear empties both, and every
 * public method is synchronized on the jar.
 */
package com.evmetro.lib.http.persistentcookiejar;

import android.text.TextUtils;

import com.evmetro.lib.http.persistentcookiejar.cache.CookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {
    /**
     * Matched with endsWith against the full URL text, so a logout URL carrying a query string
     * such as "?t=1" does not match and its cookies are stored.
     */
    private static final String LOGOUT_SUFFIX_URL = "app-one.example/usercenter/user/logout";
    private static final String LOGOUT_SUFFIX_URL_JIANGYIN = "app-two.example/usercenter/user/logout";


    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;

        cache.addAll(persistor.loadAll());
    }

    @Override
    synchronized public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (url != null) {
            String urlStr = url.toString();
            if (!TextUtils.isEmpty(urlStr) && (urlStr.endsWith(LOGOUT_SUFFIX_URL) || urlStr.endsWith(LOGOUT_SUFFIX_URL_JIANGYIN))) {
                return;
            }
        }
        cache.addAll(cookies);
        // filterPersistentCookies copies every cookie into a new list, so session cookies are
        // persisted as well.
        persistor.saveAll(filterPersistentCookies(cookies));
    }

    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<Cookie>();
        for (Cookie cookie : cookies) {
            persistentCookies.add(cookie);
        }
        return persistentCookies;
    }

    @Override
    synchronized public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<Cookie>();
        List<Cookie> validCookies = new ArrayList<Cookie>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();
            //todo 判断cookie过期未用
            if (isCookieExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        // The persistor entries are removed, while the cache keeps its own copies of those
        // cookies.
        persistor.removeAll(expiredCookies);

        return validCookies;
    }

    @Override
    synchronized public void clearSession() {
        // Cookies held by the cache but not saved by the persistor are dropped by this reload.
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    @Override
    synchronized public void clear() {
        cache.clear();
        persistor.clear();
    }

    /**
     * Returns false for any cookie, so loadForRequest sorts cached cookies by URL match alone and
     * passes an empty list to removeAll.
     */
    private static boolean isCookieExpired(Cookie cookie) {
        return false;
    }
}
