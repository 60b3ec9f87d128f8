package com.evmetro.znj.main.model;

/**
 * Share pages: each has its path under the API host and the name of the query parameter that
 * carries the shared item.
 */
public enum ShareEnum {
    SHARE_ZNJ("share/download", null),
    NEWS("gdmmArticle/share", "articleId"),
    CHINA_NEWS("gdmmArticle/shareChinaso", "url"),
    IMAGE_TEXT_NEWS("gdmmArticle/shareImageText", "articleId"),
    INVITE("gdmmInvite/share", "uid"),
    COMMUNOTY_FORUM("gdmmForum/share", "forumId");

    private final String path;
    private final String paramName;

    ShareEnum(String path, String paramName) {
        this.path = path;
        this.paramName = paramName;
    }

    public String getPath() {
        return path;
    }

    public String getParamName() {
        return paramName;
    }
}
