/*
 * Response wrapper whose data.noticeList the presenter hands to the view.
 */
package com.evmetro.znj.gov.trafficReport.model;

import java.util.List;

public class TrafficNoticeParent {
    public Data data;

    public static class Data {
        public List<TrafficNotice> noticeList;
    }
}
