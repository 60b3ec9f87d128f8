package com.evmetro.znj.news.model;

/**
 * A local article: its HTML content (and the page made of it, formatHtml), title, source,
 * the description and image its share uses, its audio and whether it takes comments.
 */
public class NewsContentItem {

    private String title;
    private String source;
    private String content;
    private String description;
    private String imgUrl;
    private String audioUrl;
    private int isComment;
    private String formatHtml;
    private String serverTime;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * 1 when the article takes comments.
     */
    public int getIsComment() {
        return isComment;
    }

    public String getFormatHtml() {
        return formatHtml;
    }

    public void setFormatHtml(String formatHtml) {
        this.formatHtml = formatHtml;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
