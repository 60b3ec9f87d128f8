/*
 * A BaseAdBean that also carries a name, an attribute text and an image URL, and can be written to
 * and rebuilt from a Parcel. The parcel constructor reads the superclass part first, then the
 * three strings in the same order writeToParcel writes them, so both orders must stay matched.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * One entry of a category strip: its name, a short attribute text (e.g. a level) and its image;
 * tapping it follows its link like an ad.
 */
public class CategoryBean extends BaseAdBean {

    private String name;
    private String attribute;
    private String imgUrl;

    /**
     * This constructor is for building an entry through the setters.
     */
    public CategoryBean() {
    }

    protected CategoryBean(Parcel in) {
        // The BaseAdBean fields come first in the parcel, ahead of these three strings.
        super(in);
        name = in.readString();
        attribute = in.readString();
        imgUrl = in.readString();
    }

    /**
     * Rebuilds a parcel as a CategoryBean, through the parcel constructor.
     */
    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data is written first to match the read order in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(attribute);
        dest.writeString(imgUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
