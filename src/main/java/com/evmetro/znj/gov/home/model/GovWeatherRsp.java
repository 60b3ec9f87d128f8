/*
 * Weather reply: status in error, message in msg, and one DataBean per entry with day and night
 * text and codes.
 */
package com.evmetro.znj.gov.home.model;

import java.util.List;

public class GovWeatherRsp {
    public String error;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String date;
        public String city;
        public String minTmp;
        public String maxTmp;
        public String day;
        public String night;
        public int dayCode;
        public String nightCode;
    }
}
