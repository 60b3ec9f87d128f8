package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;

import java.util.List;

/**
 * A forum module's page header: name, logo, banner image, counts, pinned posts, whether the user
 * follows it (and the follow record id), its area, and an optional link that replaces the page.
 */
public class ForumDetailBaseInfoBean extends ForumBaseBean {

    private String name;
    private String description;
    private String logo;
    private String imgUrl;
    private String subjectNum;
    private String replyNum;
    private String todayPostNum;
    private List<ForumDetailPostItemBean> topPostList;
    private int isCollect;
    private String collectedid;
    private String areaId;
    private AdInfo linkObj;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubjectNum() {
        return subjectNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getTodayPostNum() {
        return todayPostNum;
    }

    public List<ForumDetailPostItemBean> getTopPostList() {
        return topPostList;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public String getAreaId() {
        return areaId;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }
}
