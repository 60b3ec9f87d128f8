/*
 * One notice record; the presenter passes lists of these to the view.
 */
package com.evmetro.znj.gov.trafficReport.model;

import java.util.List;

public class TrafficNotice {
    public int id;
    /**
     * 通告分类
     */
    public int type;
    public int sort;
    public String title;
    public int status;
    /**
     * Timestamps are longs.
     */
    public long createTime;
    public long updateTime;
    public String content;
    public String imgUrl;
    public int sourceId;
    public String sourceName;
    public String sourceImgUrl;
    public int uid;
    public String contentWord;
    public List<String> contentImage;
}
