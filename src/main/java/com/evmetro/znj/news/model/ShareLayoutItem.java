package com.evmetro.znj.news.model;

/**
 * One entry of a share panel: its icon, its label and the type handed back when it is tapped.
 */
public class ShareLayoutItem {

    private int drawableId;
    private String title;
    private int type;

    public ShareLayoutItem(int drawableId, String title, int type) {
        this.drawableId = drawableId;
        this.title = title;
        this.type = type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
