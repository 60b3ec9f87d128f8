/*
 * Holds one ad's id, title, image address, media type and show time on top of BaseAdBean's link
 * and click-log fields, and carries them through a Parcel.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;

/**
 * One ad: its image (or video when mediaType is 4), how long a splash shows it, and its link.
 */
public class AdInfo extends BaseAdBean {

    private String adId;
    private String title;
    private String imgUrl;
    private int mediaType;
    private int showTime;

    public AdInfo() {
    }

    /**
     * Reads the parent's fields first, then these five in the order writeToParcel writes them; a
     * change to one side must be made on the other.
     */
    protected AdInfo(Parcel in) {
        super(in);
        adId = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        mediaType = in.readInt();
        showTime = in.readInt();
    }

    /**
     * Hides BaseAdBean.CREATOR, so a Parcel read as AdInfo rebuilds the subclass with its own
     * fields.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeInt(mediaType);
        dest.writeInt(showTime);
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getShowTime() {
        return showTime;
    }
}
