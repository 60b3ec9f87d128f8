/*
 * Carries one first-level service category: its id, English and Chinese names, background image
 * address and a hot flag. The data sits in public fields, with plain getters and setters over
 * them.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class AllServiceItem {

    //        id: 第1级服务项目ID
    //        categoryNameEN: 第1级服务项目名称
    //        bgimageUrl: 第1级番位服务项目图标
    //        categoryName: 第1级服务项目名称(中文)
    //        status: 是否热门 true-热门; false-非热门;
    public String id;
    public String categoryNameEN;
    public String bgimageUrl;
    public String categoryName;
    /**
     * This is a boxed Boolean, so it stays null when the value is absent, and unboxing getStatus()
     * into a boolean would then throw.
     */
    public Boolean status;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCategoryNameEN(String categoryNameEN) {
        this.categoryNameEN = categoryNameEN;
    }

    public String getCategoryNameEN() {
        return categoryNameEN;
    }

    public void setBgimageUrl(String bgimageUrl) {
        this.bgimageUrl = bgimageUrl;
    }

    public String getBgimageUrl() {
        return bgimageUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
