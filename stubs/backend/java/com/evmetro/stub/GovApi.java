/*
 * Serves the gov template API, the gov view and click counters, weather, notices and live listings
 * from seeds loaded once per instance. app() takes the site from the host name and reads the
 * seed's sites entry for a site host, or the top-level seed for the main host, then dispatches on
 * the template query. Gov answers go through data(), where a null payload becomes data null with
 * msg 参数错误. View counts live in the info and activity seed objects themselves, so infoDetail and
 * info_views raise the same number, while ad views and module clicks go into in-memory maps.
 * Listings page by page (from 1) and pageSize (default 10); a page past the end answers an empty
 * list, and a malformed number falls back to the default. Weather dates start at today's date and
 * advance one day per seeded forecast.
 */
package com.evmetro.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Government services: the gov API (gov.app.example and its site hosts {siteId}.gov.app.example,
 * "app?template=...": nav, navnode, org, org_cxhl, node, ads, phone, infoList, activityList,
 * infoDetail; activityList by mobile; info_views; statistics/clickModule), weather and the traffic
 * notices and monitors on the API host. Seed: gov.json (navigation, ads, departments and their
 * sites), gov_info.json (infos and activities), gov_traffic.json (weather, notices, monitors).
 * The gov API answers {"data": ...}; data null is the app's error ("网络请求错误").
 */
public final class GovApi implements Area {

    private static final String HOST = "gov.app.example";
    private static final String API = "api.app.example";
    private static final int PAGE_SIZE = 10;

    private final JsonObject gov = Seed.load("gov").getAsJsonObject();
    private final List<JsonObject> infos = objects(Seed.load("gov_info").getAsJsonObject().getAsJsonArray("infos"));
    private final List<JsonObject> activities = objects(Seed.load("gov_info").getAsJsonObject().getAsJsonArray("activities"));
    private final JsonObject traffic = Seed.load("gov_traffic").getAsJsonObject();
    /** Views of banners and adverts by ad id (infos keep theirs in "views"). */
    private final Map<String, Integer> adViews = new HashMap<>();
    /** Clicks on counted services by moduleId. */
    private final Map<String, Integer> moduleClicks = new HashMap<>();

    @Override
    public void register(Router router) {
        for (String host : new String[] {HOST, "." + HOST}) {
            router.get(host, "/app", this::app);
            router.get(host, "/activityList", req -> {
                String mobile = req.query("mobile");
                if (mobile == null || mobile.isEmpty()) {
                    return data(null);
                }
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject activity : activities) {
                    if (activity.getAsJsonArray("signups").contains(new com.google.gson.JsonPrimitive(mobile))) {
                        mine.add(activity);
                    }
                }
                return data(page(mine, req, this::activityItem));
            });
        }
        router.get(HOST, "/info_views/{infoId}", req -> {
            String id = req.var("infoId");
            JsonObject info = find(infos, id);
            if (info == null) {
                info = find(activities, id);
            }
            int views;
            if (info != null) {
                views = info.get("views").getAsInt() + 1;
                info.addProperty("views", views);
            } else if (isAd(id)) {
                views = adViews.merge(id, 1, Integer::sum);
            } else {
                return data(null);
            }
            JsonObject counted = new JsonObject();
            counted.addProperty("infoId", id);
            counted.addProperty("views", views);
            return data(counted);
        });
        router.post(HOST, "/statistics/clickModule", req -> {
            String moduleId = req.form("moduleId");
            if (moduleId == null || moduleId.isEmpty()) {
                return data(null);
            }
            JsonObject counted = new JsonObject();
            counted.addProperty("moduleId", moduleId);
            counted.addProperty("moduleName", req.form("moduleName"));
            counted.addProperty("clicks", moduleClicks.merge(moduleId, 1, Integer::sum));
            return data(counted);
        });
        router.gdmm("list", "weather", null, req -> weather());
        router.get(API, "/siteapp/gdmmNotice/list", req -> {
            String type = req.query("type");
            if (type == null) {
                return Reply.fail(2000, "缺少参数type");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notice : objects(traffic.getAsJsonArray("notices"))) {
                if (notice.get("type").getAsString().equals(type) && notice.get("status").getAsInt() == 1) {
                    list.add(notice);
                }
            }
            list.sort(Comparator.comparingInt(n -> n.get("sort").getAsInt()));
            JsonObject result = new JsonObject();
            result.add("noticeList", Reply.GSON.toJsonTree(list));
            return Reply.ok(result);
        });
        router.get(API, "/siteapp/bcProgramLive/list", req -> {
            int typeId = intParam(req.query("typeId"), 0);
            int pageSize = intParam(req.query("pageSize"), PAGE_SIZE);
            int currentPage = intParam(req.query("currentPage"), 1);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject live : objects(traffic.getAsJsonArray("lives"))) {
                if (live.get("bcProgramTvLiveTypeId").getAsInt() == typeId && live.get("isShow").getAsInt() == 1) {
                    shown.add(live);
                }
            }
            int from = Math.min((currentPage - 1) * pageSize, shown.size());
            JsonObject map = new JsonObject();
            map.addProperty("nowDate", (int) (System.currentTimeMillis() / 1000));
            map.add("bcProgramLiveList", Reply.GSON.toJsonTree(shown.subList(from, Math.min(from + pageSize, shown.size()))));
            JsonObject body = new JsonObject();
            body.addProperty("serverTime", String.valueOf(System.currentTimeMillis() / 1000));
            body.addProperty("error", "0");
            body.addProperty("msg", "success");
            body.add("map", map);
            return Reply.json(body);
        });
    }

    /** "app?template=..." on the main host or a site host. */
    private Reply app(Request req) {
        String site = site(req.host());
        JsonObject siteData = site.isEmpty() ? gov : gov.getAsJsonObject("sites").getAsJsonObject(site);
        if (siteData == null) {
            return data(null);
        }
        String template = String.valueOf(req.query("template"));
        String code = req.query("code");
        switch (template) {
            case "nav":
                return data(listOf(siteData.getAsJsonObject("nav"), code));
            case "navnode":
                return data(siteData.has("navnode") ? siteData.getAsJsonObject("navnode").get(code) : null);
            case "ads":
                return data(listOf(gov.getAsJsonObject("ads"), code));
            case "phone":
                return data(gov.get("phone"));
            case "org":
                return data(gov.get("orgs"));
            case "org_cxhl":
                return data(gov.get("foodOrgs"));
            case "node":
                return data(siteData.has("nodes") ? siteData.get("nodes") : new JsonArray());
            case "infoList":
                return data(page(select(infos, site, code, req), req, this::newsItem));
            case "activityList":
                return data(page(select(activities, site, code, req), req, this::activityItem));
            case "infoDetail":
                return data(detail(req.query("infoId")));
            default:
                return data(null);
        }
    }

    /** The site of a site host ("jyga" of jyga.gov.app.example), "" for the main host. */
    private static String site(String host) {
        return host.endsWith("." + HOST) ? host.substring(0, host.length() - HOST.length() - 1) : "";
    }

    private static JsonElement listOf(JsonObject lists, String code) {
        return lists != null && code != null && lists.has(code) ? lists.get(code) : new JsonArray();
    }

    /** Entries of a code on the site (allSite=true: on every site), newest first. */
    private static List<JsonObject> select(List<JsonObject> all, String site, String code, Request req) {
        boolean allSites = "true".equals(req.query("allSite"));
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject entry : all) {
            if (entry.get("code").getAsString().equals(code)
                    && (allSites || entry.get("siteId").getAsString().equals(site))) {
                selected.add(entry);
            }
        }
        selected.sort(Comparator.comparing((JsonObject e) -> e.get("publishDate").getAsString()).reversed());
        return selected;
    }

    private interface Item {
        JsonObject of(JsonObject entry);
    }

    /** One page (page from 1, pageSize) of the entries, as the app's items. */
    private static JsonArray page(List<JsonObject> entries, Request req, Item item) {
        int pageSize = intParam(req.query("pageSize"), PAGE_SIZE);
        int from = Math.min((intParam(req.query("page"), 1) - 1) * pageSize, entries.size());
        JsonArray page = new JsonArray();
        for (JsonObject entry : entries.subList(from, Math.min(from + pageSize, entries.size()))) {
            page.add(item.of(entry));
        }
        return page;
    }

    private JsonObject newsItem(JsonObject info) {
        JsonObject item = new JsonObject();
        for (String field : new String[] {"infoId", "title", "url", "pageCode", "imgs", "createor", "views", "publishDate"}) {
            if (info.has(field)) {
                item.add(field, info.get(field));
            }
        }
        item.add("desc", info.get("description"));
        return item;
    }

    /** isCanSign: sign-up is open until the activity begins. */
    private JsonObject activityItem(JsonObject activity) {
        JsonObject item = new JsonObject();
        for (String field : new String[] {"infoId", "title", "img1", "url", "createor", "views", "publishDate", "beginDate"}) {
            item.add(field, activity.get(field));
        }
        item.addProperty("isCanSign", activity.get("beginDate").getAsString().compareTo(now()) > 0);
        return item;
    }

    /** An info's (or activity's) detail; reading it counts as a view. */
    private JsonObject detail(String infoId) {
        JsonObject entry = find(infos, infoId);
        if (entry == null) {
            entry = find(activities, infoId);
        }
        if (entry == null) {
            return null;
        }
        entry.addProperty("views", entry.get("views").getAsInt() + 1);
        JsonObject detail = new JsonObject();
        for (String field : new String[] {"infoId", "title", "createor", "url", "description", "views", "publishDate"}) {
            if (entry.has(field)) {
                detail.add(field, entry.get(field));
            }
        }
        if (!detail.has("description")) {
            detail.add("description", entry.get("title"));
        }
        return detail;
    }

    private boolean isAd(String id) {
        for (Map.Entry<String, JsonElement> code : gov.getAsJsonObject("ads").entrySet()) {
            if (find(objects(code.getValue().getAsJsonArray()), id, "id") != null) {
                return true;
            }
        }
        return false;
    }

    /** The weather service's own envelope: the forecast from today on. */
    private Reply weather() {
        JsonObject seed = traffic.getAsJsonObject("weather");
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JsonObject forecast : objects(seed.getAsJsonArray("days"))) {
            JsonObject copy = forecast.deepCopy();
            copy.addProperty("date", format.format(day.getTime()));
            copy.addProperty("city", seed.get("city").getAsString());
            days.add(copy);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject body = new JsonObject();
        body.addProperty("error", "200");
        body.addProperty("msg", "success");
        body.add("data", days);
        return Reply.json(body);
    }

    private static Reply data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        if (data == null) {
            body.addProperty("msg", "参数错误");
        }
        return Reply.json(body);
    }

    private static JsonObject find(List<JsonObject> entries, String id) {
        return find(entries, id, "infoId");
    }

    private static JsonObject find(List<JsonObject> entries, String id, String key) {
        for (JsonObject entry : entries) {
            if (entry.has(key) && entry.get(key).getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static int intParam(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
