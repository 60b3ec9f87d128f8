package com.evmetro.znj.news.widget;

/**
 * One item of a popup menu, known by its name.
 */
public class MenuInfo {

    private final String menuName;
    private int drawableId;
    private int unReadMsgNum;

    public MenuInfo(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Icon of the item (read by gov.civilianpeople.util.GovRightPopLayout); 0 when none.
     */
    public int getDrawableId() {
        return drawableId;
    }

    /**
     * Unread count shown on the item's badge; 0 shows none.
     */
    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }
}
