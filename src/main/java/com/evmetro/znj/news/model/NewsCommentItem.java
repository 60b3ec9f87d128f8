package com.evmetro.znj.news.model;

import java.util.List;

/**
 * A comment on an article, with the first of its replies (subCommentList) and how many replies
 * it has in all (subCommentNum).
 */
public class NewsCommentItem {

    private String commentId;
    private String nickName;
    private String headImg;
    private String content;
    private String createTime;
    private int subCommentNum;
    private List<NewsCommentItem> subCommentList;

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSubCommentNum() {
        return subCommentNum;
    }

    public List<NewsCommentItem> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<NewsCommentItem> subCommentList) {
        this.subCommentList = subCommentList;
    }
}
