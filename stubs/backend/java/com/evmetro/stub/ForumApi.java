/*
 * Answers the community routes on the API host from the forum seed, and keeps only the follow
 * records as mutable state in memory. The constructor replays the seeded follows through follow(),
 * so they take ids 1, 2, … in seed order, and later follows continue that count. The module
 * detail, focusList and collect routes all read or change that one map, so a follow made through
 * collect shows at once in detail as isCollect 1 with its record id, and following a module twice
 * answers the existing id. checkPermissions checks the parameters first, then the login, then the
 * real-name condition, then the medal level, in that order. search lists matching subjects in
 * reverse seed order, one page at a time.
 */
package com.evmetro.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Community: forum modules (header, pinned posts, browse and posting conditions), posts, the
 * modules each user follows (follow records) and the post search. Seed: seed/forum.json.
 */
public final class ForumApi implements Area {

    /** Refusals the app tells apart (Constants.ApiErrorCode). */
    static final int NEED_REAL_NAME_AUTH = 30016;
    static final int NEED_UPGRADE_MEDAL_LEVEL = 30018;
    static final int NOT_FOUND = 4004;
    static final int BAD_PARAMS = 1001;
    /** sendCollect's type for a forum module. */
    static final int COLLECT_FORUM = 7;

    private static final String HOST = "api.app.example";

    private final JsonObject seed = Seed.load("forum").getAsJsonObject();
    /** Follow records: record id -> {uid, forumId}, in the order they were made. */
    private final Map<String, int[]> follows = new LinkedHashMap<>();
    private int nextFollowId = 1;

    public ForumApi() {
        for (JsonElement f : seed.getAsJsonArray("follows")) {
            follow(f.getAsJsonObject().get("uid").getAsInt(), f.getAsJsonObject().get("forumId").getAsInt());
        }
    }

    @Override
    public void register(Router router) {
        // a forum module's header, with whether the caller follows it (also the ad links' forum resolution)
        router.get(HOST, "/siteapp/gdmmForum/detail", req -> {
            JsonObject forum = find("forums", req.param("forumId"));
            if (forum == null) {
                return Reply.fail(NOT_FOUND, "版块不存在");
            }
            JsonObject out = forum.deepCopy();
            out.add("topPostList", topPosts(forum.get("id").getAsInt()));
            UserApi.User user = UserApi.loggedIn(req);
            String followId = user == null ? null : followId(user.uid, forum.get("id").getAsInt());
            out.addProperty("isCollect", followId == null ? 0 : 1);
            out.addProperty("collectedid", followId);
            return Reply.ok(out);
        });
        router.get(HOST, "/siteapp/gdmmForum/checkPermissions", this::checkPermissions);
        router.get(HOST, "/siteapp/gdmmForum/focusList", req -> {
            UserApi.User user = UserApi.loggedIn(req);
            if (user == null) {
                return UserApi.notLoggedIn();
            }
            List<JsonObject> out = new ArrayList<>();
            for (int[] follow : follows.values()) {
                if (follow[0] == user.uid) {
                    out.add(find("forums", String.valueOf(follow[1])));
                }
            }
            return Reply.ok(out);
        });
        router.post(HOST, "/siteapp/gdmmForum/collect", this::collect);
        router.get(HOST, "/siteapp/gdmmForum/search", this::search);
    }

    /**
     * Whether the user may browse (type 0) or post in (type 1) a module (postFlag 0) or a post
     * (postFlag 1): the first condition not met answers its code.
     */
    private Reply checkPermissions(Request req) {
        String type = req.param("type");
        String postFlag = req.param("postFlag");
        boolean browse = "0".equals(type);
        if (!browse && !"1".equals(type) || !"0".equals(postFlag) && !"1".equals(postFlag)) {
            return Reply.fail(BAD_PARAMS, "参数错误");
        }
        UserApi.User user = UserApi.loggedIn(req);
        if (user == null) {
            return UserApi.notLoggedIn();
        }
        JsonObject target = find("0".equals(postFlag) ? "forums" : "posts", req.param("id"));
        if (target == null) {
            return Reply.fail(NOT_FOUND, "0".equals(postFlag) ? "版块不存在" : "帖子不存在");
        }
        if (flag(target, browse ? "isCertificationBrowse" : "isCertificationPost") == 1 && user.authenticationName == null) {
            return Reply.fail(NEED_REAL_NAME_AUTH, browse ? "该版块需实名认证后浏览" : "实名认证后才能在该版块发帖");
        }
        if (user.medalLevel < flag(target, browse ? "userLevelBrowse" : "userLevelPost")) {
            return Reply.fail(NEED_UPGRADE_MEDAL_LEVEL, browse ? "您的等级不足，无法浏览该版块" : "您的等级不足，无法在该版块发帖");
        }
        return Reply.ok();
    }

    /** isCollect 0 follows module id (answers the follow record id); 1 drops record id (answers ""). */
    private Reply collect(Request req) {
        UserApi.User user = UserApi.loggedIn(req);
        if (user == null) {
            return UserApi.notLoggedIn();
        }
        if (!String.valueOf(COLLECT_FORUM).equals(req.param("type"))) {
            return Reply.fail(BAD_PARAMS, "参数错误");
        }
        String id = req.param("id");
        if ("0".equals(req.param("isCollect"))) {
            JsonObject forum = find("forums", id);
            if (forum == null) {
                return Reply.fail(NOT_FOUND, "版块不存在");
            }
            String existing = followId(user.uid, forum.get("id").getAsInt());
            return Reply.ok(existing != null ? existing : follow(user.uid, forum.get("id").getAsInt()));
        }
        if ("1".equals(req.param("isCollect"))) {
            int[] follow = follows.get(id);
            if (follow == null || follow[0] != user.uid) {
                return Reply.fail(NOT_FOUND, "未关注该版块");
            }
            follows.remove(id);
            return Reply.ok("");
        }
        return Reply.fail(BAD_PARAMS, "参数错误");
    }

    /** Posts whose subject holds the keyword, newest first, one page (page from 1). */
    private Reply search(Request req) {
        String keyword = req.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            return Reply.fail(BAD_PARAMS, "请输入搜索内容");
        }
        if (req.param("page") == null || req.param("pageSize") == null) {
            return Reply.fail(BAD_PARAMS, "参数错误");
        }
        int page = Integer.parseInt(req.param("page"));
        int pageSize = Integer.parseInt(req.param("pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("subject").getAsString().toLowerCase().contains(keyword.trim().toLowerCase())) {
                found.add(0, post.getAsJsonObject());
            }
        }
        int from = Math.min(found.size(), Math.max(0, (page - 1) * pageSize));
        return Reply.ok(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    /** A module's pinned posts (topType above 0), in seed order. */
    private JsonArray topPosts(int forumId) {
        JsonArray out = new JsonArray();
        for (JsonElement post : seed.getAsJsonArray("posts")) {
            JsonObject p = post.getAsJsonObject();
            if (p.get("forumId").getAsInt() == forumId && flag(p, "topType") > 0) {
                out.add(p);
            }
        }
        return out;
    }

    private String follow(int uid, int forumId) {
        String id = String.valueOf(nextFollowId++);
        follows.put(id, new int[] {uid, forumId});
        return id;
    }

    private String followId(int uid, int forumId) {
        for (Map.Entry<String, int[]> e : follows.entrySet()) {
            if (e.getValue()[0] == uid && e.getValue()[1] == forumId) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The seed entry (forums or posts) with this id, or null. */
    private JsonObject find(String kind, String id) {
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int flag(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }
}
