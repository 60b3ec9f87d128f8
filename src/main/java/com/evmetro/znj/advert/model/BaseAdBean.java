/*
 * Holds the link target and click-log identifiers shared by ads and pushes, and flattens them into
 * a Parcel for intents and bundles. The Parcel constructor and writeToParcel must list the nine
 * fields in the same order. Subclasses such as AdInfo call both first and then append their own
 * fields after them.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an ad or push leads: linkType "1" opens an app module (linkModid, linkTo, resourceId),
 * "2" a web page (linkUrl). The action fields name the click for the click log.
 */
public class BaseAdBean implements Parcelable {

    private String linkType;
    private String resourceId;
    private String linkTo;
    /**
     * The only int field, so it is the one read and written with readInt and writeInt rather than
     * as a string.
     */
    private int linkModid;
    private String linkUrl;
    private String actionType;
    private String actionId;
    private String actionModule;
    private String actionCode;

    public BaseAdBean() {
    }

    /**
     * A Parcel carries no field names, so these reads must match writeToParcel one for one; a
     * swapped pair would load the values into the wrong fields.
     */
    protected BaseAdBean(Parcel in) {
        linkType = in.readString();
        resourceId = in.readString();
        linkTo = in.readString();
        linkModid = in.readInt();
        linkUrl = in.readString();
        actionType = in.readString();
        actionId = in.readString();
        actionModule = in.readString();
        actionCode = in.readString();
    }

    public static final Creator<BaseAdBean> CREATOR = new Creator<BaseAdBean>() {
        @Override
        public BaseAdBean createFromParcel(Parcel in) {
            return new BaseAdBean(in);
        }

        @Override
        public BaseAdBean[] newArray(int size) {
            return new BaseAdBean[size];
        }
    };

    /**
     * Any new field must be appended here and read at the same point in the Parcel constructor,
     * before AdInfo's fields follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkType);
        dest.writeString(resourceId);
        dest.writeString(linkTo);
        dest.writeInt(linkModid);
        dest.writeString(linkUrl);
        dest.writeString(actionType);
        dest.writeString(actionId);
        dest.writeString(actionModule);
        dest.writeString(actionCode);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public int getLinkModid() {
        return linkModid;
    }

    public void setLinkModid(int linkModid) {
        this.linkModid = linkModid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionModule() {
        return actionModule;
    }

    public void setActionModule(String actionModule) {
        this.actionModule = actionModule;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
}
