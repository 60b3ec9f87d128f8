package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * A forum post, as far as opening it needs (id and browse restrictions).
 */
public class ForumDetailInfo extends ForumBaseBean {
}
