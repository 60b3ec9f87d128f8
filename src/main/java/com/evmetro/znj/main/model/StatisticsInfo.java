/*
 * Holds a user's label, medal, collection and post counts as plain fields with getters and
 * setters.
 */
package com.evmetro.znj.main.model;

/**
 * 签到，徽章等统计信息
 */

public class StatisticsInfo {
    //标签数量
    private String labelNum;
    //勋章数量
    private String medalNum;
    //收藏数量
    private String collectNum;
    //帖子数量
    private String postNum;

    /**
     * Counts are stored as strings, so arithmetic needs parsing first, and a field never set stays
     * null.
     */
    public String getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(String labelNum) {
        this.labelNum = labelNum;
    }

    public String getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(String medalNum) {
        this.medalNum = medalNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }
}
