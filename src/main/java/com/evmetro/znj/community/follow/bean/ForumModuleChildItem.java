package com.evmetro.znj.community.follow.bean;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * A forum module the user follows.
 */
public class ForumModuleChildItem extends ForumBaseBean {
}
