package com.evmetro.znj.mine.mainpage.model;

/**
 * One radio-forum post of a user: its id, title, text, reply count and date.
 */
public class PostItemBean {

    private int postId;
    private String title;
    private String content;
    private int replyNum;
    private String createTime;

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
