/*
 * Store detail made of the store's own info and the list of services it offers; a third nested
 * type groups the same service entries under a category with names and a background image URL.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import java.util.List;

/**
 * 门店详情
 */

public class StoreDetail {
    public StoreInfoBean storeInfo;
    public List<ServicesListBean> serviceList;

    /**
     * Same fields as a store list row except that no distance text is carried.
     */
    public static class StoreInfoBean {
        public String id;
        public String storeName;
        public String location;
        public String areaAddress;
        public String detailAddress;
        public String tel;
        public String mobile;
        public String orderCount;
        public double score;
        public boolean onSale;
        public String storeLogo;
        public String streetAddress;
    }

    /**
     * One service offered by the store; its price is kept as a string.
     */
    public static class ServicesListBean {
        public String id;
        public String productName;
        public String productIcon;
        public String productSlogan;
        public String servicePrice;
        public String productImageUrl;
    }

    /**
     * Not referenced by StoreDetail's own fields; each category holds its own list of
     * ServicesListBean.
     */
    public static class ServiceCategoriesBean {

        public String id;
        public String categoryName;
        public String categoryNameEN;
        public List<ServicesListBean> servicesList;
        public String bgimageUrl;
    }
}
