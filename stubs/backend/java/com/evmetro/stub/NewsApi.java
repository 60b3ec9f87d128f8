/*
 * Serves the app's news calls from the news seed, and keeps comments and replies posted during the
 * run in memory only.
 */
package com.evmetro.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * News (seed/news.json): categories, article lists paged by the create-time cursor the app sends,
 * article detail and the image-text page, comments with their replies (new ones kept for the run), the
 * search-engine news pages an article links to (news.chinaso.example), and the user's unread
 * message state.
 */
public final class NewsApi implements Area {

    private static final String API = "api.app.example";
    private static final int NO_ARTICLE = 4004;

    private final JsonArray categories;
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonObject remotePages;
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private int nextCommentId = 1;

    public NewsApi() {
        JsonObject seed = Seed.load("news").getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        seed.getAsJsonArray("articles").forEach(a -> articles.add(a.getAsJsonObject()));
        remotePages = seed.getAsJsonObject("remotePages");
        seed.getAsJsonArray("comments").forEach(c -> comments.add(c.getAsJsonObject()));
        seed.getAsJsonObject("unreadMessages").entrySet()
                .forEach(e -> unread.put(e.getKey(), e.getValue().getAsInt()));
    }

    /** The user's unread messages (the Mine tab's and the article menu's dot). */
    private int unreadCount(int uid) {
        return unread.getOrDefault(String.valueOf(uid), 0);
    }

    @Override
    public void register(Router router) {
        router.get(API, "/siteapp/gdmmArticleCat/list", req -> Reply.ok(categories));
        router.get(API, "/siteapp/gdmmArticle/list", this::articleList);
        router.post(API, "/siteapp/gdmmArticle/detail", req -> {
            JsonObject article = article(req.param("articleId"));
            return article == null ? Reply.fail(NO_ARTICLE, "文章不存在") : Reply.ok(article);
        });
        router.get(API, "/siteapp/gdmmArticle/shareImageText", this::sharePage);
        router.gdmm("list", "gdmmArticleComment", null, this::commentPage);
        router.gdmm("invoke", "gdmmArticleComment", "subCommentList",
                req -> Reply.ok(replies(req.param("commentId"))));
        router.gdmm("save", "gdmmArticleComment", null, this::saveComment);
        router.gdmm("invoke", "gdmmMsgPushLog", "hasNotRead", req -> {
            Integer uid = req.uid();
            if (uid == null) {
                return UserApi.notLoggedIn();
            }
            JsonObject state = new JsonObject();
            state.addProperty("hasNotRead", unreadCount(uid) > 0 ? 1 : 0);
            state.addProperty("notReadNum", unreadCount(uid));
            return Reply.ok(state);
        });
        router.route("*", "news.chinaso.example", "/newsdetail/{page}", req -> {
            JsonObject page = remotePages.getAsJsonObject(req.var("page").replace(".html", ""));
            return page == null ? Reply.status(404, "no such page") : Reply.text("text/html; charset=utf-8",
                    "<html><head><title>" + str(page, "title") + "</title><meta name=\"description\" content=\""
                            + str(page, "description") + "\"></head><body><h1>" + str(page, "title")
                            + "</h1><div class=\"content\">" + str(page, "content") + "</div></body></html>");
        });
    }

    /**
     * One page of a category's, a subject's or a keyword's articles, newest first: those created
     * before lastCreateTime (the last one the app shows), else from the start.
     */
    private Reply articleList(Request req) {
        String catId = req.param("catId");
        String subject = req.param("subjectArticleId");
        String keyword = req.param("keyword");
        String cursor = req.param("lastCreateTime");
        int pageSize = req.param("pageSize") == null ? 10 : Integer.parseInt(req.param("pageSize"));
        JsonArray page = new JsonArray();
        articles.stream()
                .filter(a -> subject != null ? subject.equals(str(a, "subjectArticleId"))
                        : keyword != null ? str(a, "title").contains(keyword)
                        : catId != null && catId.equals(str(a, "catId")))
                .filter(a -> cursor == null || Long.parseLong(str(a, "createTime")) < Long.parseLong(cursor))
                .sorted(Comparator.comparing((JsonObject a) -> Long.parseLong(str(a, "createTime"))).reversed())
                .limit(pageSize)
                .forEach(a -> {
                    JsonObject item = a.deepCopy();
                    item.remove("content");
                    page.add(item);
                });
        JsonObject data = new JsonObject();
        data.add("articleList", page);
        return Reply.ok(data);
    }

    private Reply sharePage(Request req) {
        JsonObject article = article(req.param("articleId"));
        return article == null ? Reply.status(404, "no such article") : Reply.text("text/html; charset=utf-8",
                "<html><head><title>" + str(article, "title") + "</title></head><body><h1>" + str(article, "title")
                        + "</h1>" + str(article, "content") + "</body></html>");
    }

    /** A page of an article's comments, newest first, each with its first reply and reply count. */
    private Reply commentPage(Request req) {
        String articleId = req.param("articleId");
        int page = Integer.parseInt(req.param("currentPage"));
        int size = Integer.parseInt(req.param("pageSize"));
        List<JsonObject> top = comments.stream()
                .filter(c -> articleId.equals(str(c, "articleId")) && !c.has("parentId"))
                .sorted(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "createTime"))).reversed())
                .skip((long) (page - 1) * size).limit(size)
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonObject comment : top) {
            JsonArray replies = replies(str(comment, "commentId"));
            JsonObject item = comment.deepCopy();
            item.addProperty("subCommentNum", replies.size());
            JsonArray first = new JsonArray();
            if (replies.size() > 0) {
                first.add(replies.get(0));
            }
            item.add("subCommentList", first);
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** All replies to a comment, oldest first. */
    private JsonArray replies(String commentId) {
        JsonArray out = new JsonArray();
        comments.stream()
                .filter(c -> commentId != null && commentId.equals(str(c, "parentId")))
                .sorted(Comparator.comparing((JsonObject c) -> Long.parseLong(str(c, "createTime"))))
                .forEach(out::add);
        return out;
    }

    /** A comment (type 1) or a reply to commentId (type 2) by the logged-in user. */
    private Reply saveComment(Request req) {
        UserApi.User user = UserApi.loggedIn(req);
        if (user == null) {
            return UserApi.notLoggedIn();
        }
        JsonObject article = article(req.param("articleId"));
        if (article == null) {
            return Reply.fail(NO_ARTICLE, "文章不存在");
        }
        if (!article.has("isComment") || article.get("isComment").getAsInt() != 1) {
            return Reply.fail(4005, "该文章不允许评论");
        }
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(4006, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        if ("2".equals(req.param("type"))) {
            JsonObject parent = comments.stream().filter(c -> str(c, "commentId").equals(req.param("commentId")))
                    .findFirst().orElse(null);
            if (parent == null) {
                return Reply.fail(4007, "评论不存在");
            }
            comment.addProperty("parentId", str(parent, "commentId"));
        }
        comment.addProperty("commentId", "n" + nextCommentId++);
        comment.addProperty("articleId", req.param("articleId"));
        comment.addProperty("uid", user.uid);
        comment.addProperty("nickName", user.nickName);
        comment.addProperty("headImg", user.headImg);
        comment.addProperty("content", content.trim());
        comment.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        comments.add(comment);
        return Reply.ok();
    }

    private JsonObject article(String articleId) {
        return articles.stream().filter(a -> str(a, "articleId").equals(articleId)).findFirst().orElse(null);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
