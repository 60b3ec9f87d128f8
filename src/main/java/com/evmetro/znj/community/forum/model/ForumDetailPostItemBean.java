package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * A post pinned on a forum module's page: its subject, pin type (1..3), attribute label (1 share,
 * 2 help, 3 like, 4 vote), whether it is a video, and its title colour ("#RRGGBB").
 */
public class ForumDetailPostItemBean extends ForumBaseBean {

    private String subject;
    private int topType;
    private int attribute;
    private int isVideo;
    private String color;

    public String getSubject() {
        return subject;
    }

    public int getTopType() {
        return topType;
    }

    public int getAttribute() {
        return attribute;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getColor() {
        return color;
    }
}
