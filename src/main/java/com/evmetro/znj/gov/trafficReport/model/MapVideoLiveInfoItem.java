/*
 * Response model for the live-programme list endpoints. The top-level fields carry the server's
 * status, and map holds the server date and the programme entries that TrafficMapPresenter passes
 * to the view as monitors.
 */
package com.evmetro.znj.gov.trafficReport.model;

import java.util.List;

public class MapVideoLiveInfoItem {

    public String serverTime;
    public String error;
    public String msg;
    public Object data;
    public MapBean map;

    public static class MapBean {
        public int nowDate;
        public List<BcProgramLiveListBean> bcProgramLiveList;
    }

    public static class BcProgramLiveListBean {
        public int createTime;
        public String logo;
        public String displayType;
        public String url;
        public int endTime;
        public int bcProgramTvLiveId;
        public String name;
        public int isShow;
        public int interact;
        public int isLive;
        /**
         * Starts as an empty string, so a newly built instance never has a null title.
         */
        public String title = "";
        public int startTime;
        public int updateTime;
        public String topicId;
        public int bcProgramTvLiveTypeId;
        public String location;
        public int id;
        public String description;
        public String number;
        public int fmId;
        public int view;
        public int channelId;
        /**
         * Like title, starts as an empty string rather than null.
         */
        public String banner = "";
        public String shareImg;
        public String isInTime;
    }
}
