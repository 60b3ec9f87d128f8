package com.evmetro.lib.http.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /**
     * Forgets the cookies held only in memory, keeping the persisted ones.
     */
    void clearSession();

    /**
     * Forgets every cookie, in memory and persisted.
     */
    void clear();
}
