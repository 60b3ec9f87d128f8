package com.evmetro.znj.common.popupmenu;

import com.evmetro.znj.news.widget.MenuInfo;

/**
 * Hears a tap on an item of a popup menu.
 */
public interface OnPopupItemClickListener {

    void onItemClicked(MenuInfo menuInfo);
}
