package com.evmetro.znj.main.model;

/**
 * A news tab: an article list of a category, of a subject (subjectArticleId) or of a keyword, or,
 * with linkType "1" or "2", a web page (linkUrl).
 */
public class NewsCategory {

    private String catId;
    private String title;
    private String subjectArticleId;
    private String keyword;
    private String linkType;
    private String linkUrl;

    public String getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubjectArticleId() {
        return subjectArticleId;
    }

    public void setSubjectArticleId(String subjectArticleId) {
        this.subjectArticleId = subjectArticleId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
