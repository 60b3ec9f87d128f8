package com.evmetro.znj.mine.mainpage.model;

/**
 * One radio-forum post of a user: its title, text and date.
 */
public class PostItemBean {

    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
