package com.evmetro.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Start of the app: the ad places every screen asks for (splash, news, mine, orders, forums:
 * seed/ads.json) and the version server's upgrade check (seed/start_versions.json).
 */
public final class StartApi implements Area {

    private static final int BAD_PARAMS = 1001;
    /** Seed fields that place an ad; the app reads the others (AdInfo). */
    private static final String[] PLACE_FIELDS = {"module", "code", "position", "sort", "startDate", "endDate"};

    private final List<JsonObject> ads = new ArrayList<>();
    private final List<JsonObject> versions = new ArrayList<>();

    public StartApi() {
        Seed.load("ads").getAsJsonArray().forEach(a -> ads.add(a.getAsJsonObject()));
        Seed.load("start_versions").getAsJsonArray().forEach(v -> versions.add(v.getAsJsonObject()));
    }

    @Override
    public void register(Router router) {
        // liveness check for the tests' harness
        router.get("api.app.example", "/siteapp/ping", req -> Reply.ok(Collections.singletonMap("pong", true)));
        router.gdmm("list", "gdmmAd", null, this::adList);
        router.get("ver.app.example", "/version/update", this::upgrade);
    }

    /**
     * The running ads of one place (module + code), by sort; a position narrows them to the ads of
     * that slot and those placed on every slot of the place (no position).
     */
    private Reply adList(Request req) {
        String module = req.param("module");
        String code = req.param("code");
        String position = req.param("position");
        if (module == null || code == null) {
            return Reply.fail(BAD_PARAMS, "缺少广告位参数");
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ad : ads) {
            if (module.equals(str(ad, "module")) && code.equals(str(ad, "code"))
                    && (position == null || str(ad, "position") == null || position.equals(str(ad, "position")))
                    && (str(ad, "startDate") == null || !today.isBefore(LocalDate.parse(str(ad, "startDate"))))
                    && (str(ad, "endDate") == null || !today.isAfter(LocalDate.parse(str(ad, "endDate"))))) {
                found.add(ad);
            }
        }
        found.sort(Comparator.comparingInt(ad -> ad.get("sort").getAsInt()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : found) {
            JsonObject info = ad.deepCopy();
            for (String field : PLACE_FIELDS) {
                info.remove(field);
            }
            out.add(info);
        }
        return Reply.ok(out);
    }

    /** Whether the platform's newest version is newer than the one the app runs, and that version. */
    private Reply upgrade(Request req) {
        String platform = req.param("platform");
        String running = req.param("versionName");
        if (platform == null || running == null || !running.matches("\\d+(\\.\\d+)*")) {
            return Reply.fail(BAD_PARAMS, "版本号无效");
        }
        JsonObject newest = null;
        for (JsonObject version : versions) {
            if (platform.equals(str(version, "platform"))
                    && (newest == null || compare(str(version, "versionName"), str(newest, "versionName")) > 0)) {
                newest = version;
            }
        }
        JsonObject info = new JsonObject();
        boolean newer = newest != null && compare(str(newest, "versionName"), running) > 0;
        info.addProperty("hasNewVersion", newer ? 1 : 0);
        if (newer) {
            info.addProperty("versionName", str(newest, "versionName"));
            info.addProperty("content", str(newest, "content"));
            info.addProperty("downloadUrl", str(newest, "downloadUrl"));
        }
        return Reply.ok(info);
    }

    /** Compares dotted version names number by number ("1.10" is after "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
