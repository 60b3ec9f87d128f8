package com.evmetro.stub;

import java.util.Collections;

/** Start of the app: splash ads, upgrade check. */
public final class StartApi implements Area {

    @Override
    public void register(Router router) {
        // liveness check for the tests' harness
        router.get("api.app.example", "/siteapp/ping", req -> Reply.ok(Collections.singletonMap("pong", true)));
    }
}
