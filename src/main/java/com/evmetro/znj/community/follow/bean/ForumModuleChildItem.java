package com.evmetro.znj.community.follow.bean;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * A forum module the user follows, with the name and description its list row shows.
 */
public class ForumModuleChildItem extends ForumBaseBean {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
