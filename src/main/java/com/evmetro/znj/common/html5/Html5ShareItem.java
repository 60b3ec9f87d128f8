/*
 * Carries the share data for a web page from the screen that opens it to Html5Activity, as an
 * intent extra. The five strings are written to and read from the parcel in one fixed order, and
 * that order is the parcel format. Adding, removing or reordering a field therefore means changing
 * the Parcel constructor and writeToParcel together.
 */
package com.evmetro.znj.common.html5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the web screen shares of its page: title, text, image and the address shared.
 */
public class Html5ShareItem implements Parcelable {

    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private String linkUrl;

    public Html5ShareItem() {
    }

    /**
     * Reads the fields back in writeToParcel's order; a null string written there comes back as
     * null.
     */
    protected Html5ShareItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        imgUrl = in.readString();
        shareUrl = in.readString();
        linkUrl = in.readString();
    }

    public static final Creator<Html5ShareItem> CREATOR = new Creator<Html5ShareItem>() {
        @Override
        public Html5ShareItem createFromParcel(Parcel in) {
            return new Html5ShareItem(in);
        }

        @Override
        public Html5ShareItem[] newArray(int size) {
            return new Html5ShareItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeString(shareUrl);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents are reported.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
