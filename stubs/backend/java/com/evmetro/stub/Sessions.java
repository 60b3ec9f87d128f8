package com.evmetro.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Logged-in users by session cookie (ZNJSESSION), for the run. */
final class Sessions {

    static final String COOKIE = "ZNJSESSION";

    private final Map<String, Integer> uids = new HashMap<>();

    String open(int uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        uids.put(token, uid);
        return token;
    }

    Integer uid(String token) {
        return token == null ? null : uids.get(token);
    }
}
