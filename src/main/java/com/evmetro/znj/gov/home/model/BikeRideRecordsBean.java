/*
 * Holds one page of ride history parsed from the reply. pageNo and pageSize describe the page, and
 * each record gives a bike number, start and end site names and times, and the total riding time.
 */
package com.evmetro.znj.gov.home.model;

import java.util.List;

/**
 * The data of app/riding_info: one page of a member's rides.
 */
public class BikeRideRecordsBean {
    private int pageNo;
    private int pageSize;
    private List<RecordsBean> records;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String bikeNo;
        private String startSiteName;
        private String startTime;
        private String endSiteName;
        private String endTime;
        /**
         * Riding time in seconds.
         */
        private String timeTotal;

        public String getBikeNo() {
            return bikeNo;
        }

        public String getStartSiteName() {
            return startSiteName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndSiteName() {
            return endSiteName;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns text, so callers parse it before doing arithmetic; for example, "125" is 2 min 5
         * s.
         */
        public String getTimeTotal() {
            return timeTotal;
        }
    }
}
