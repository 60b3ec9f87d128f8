/*
 * One page of stations near a point, each with a site name, coordinates, a bikes count and an
 * emptyPiles count.
 */
package com.evmetro.znj.gov.home.model;

import java.util.List;

/**
 * The data of app/app_get_near_station: one page of stations around a point.
 */
public class NearbyBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * Coordinates arrive as text; parse both to doubles before building a map point from them.
         */
        private String latitude;
        private String longitude;
        private String siteName;
        private int bikes;
        private int emptyPiles;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSiteName() {
            return siteName;
        }

        public int getBikes() {
            return bikes;
        }

        public int getEmptyPiles() {
            return emptyPiles;
        }
    }
}
