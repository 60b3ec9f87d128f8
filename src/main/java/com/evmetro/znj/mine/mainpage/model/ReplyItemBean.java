package com.evmetro.znj.mine.mainpage.model;

/**
 * One reply of a user in the radio forum: the reply text and date, and the title of the post it answers.
 */
public class ReplyItemBean {

    private String postTitle;
    private String content;
    private String createTime;

    public String getPostTitle() {
        return postTitle;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
