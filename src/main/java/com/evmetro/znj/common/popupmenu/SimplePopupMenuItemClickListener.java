/*
 * Turns a tap on a popup menu item into navigation by matching the item's name against localized
 * strings for message, home, search and share, then closes the popup. The navigation steps are
 * protected, so a subclass can override them; the share step does nothing here.
 */
package com.evmetro.znj.common.popupmenu;

import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.news.widget.MenuInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 *
 * 默认的处理点击事件的
 */
public class SimplePopupMenuItemClickListener implements OnPopupItemClickListener {

    private Context mContext;
    private CustomPopWindow mPopupWindow;

    public SimplePopupMenuItemClickListener(Context context, CustomPopWindow popupWindow) {
        mContext = context;
        mPopupWindow = popupWindow;
    }


    @Override
    public void onItemClicked(MenuInfo menuInfo) {
        String name = menuInfo.getMenuName();
        // Each name is tested in its own if, not else-if, so a name equal to two of these strings
        // would run both actions; a null name matches none.
        if(Util.getString(R.string.msg_title).equals(name)){//Message
            toMesasgeMain();
        }
        if(Util.getString(R.string.home).equals(name)){//Home
            toMain();
        }
        if(Util.getString(R.string.search).equals(name)){//Search

            toSearch();
        }
        if(Util.getString(R.string.share).equals(name)){//share
           showShareDialog();
        }

        // The popup closes after every tap, whether or not a name matched.
        if (null != mPopupWindow) {
            mPopupWindow.dissmiss();
        }
    }

    protected void showShareDialog() {

    }

    protected void toSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 1);
        NavigationUtil.toSearchHome(mContext,bundle);
    }

    protected void toMesasgeMain() {
        // The cast requires mContext to be a BaseActivity; any other Context throws
        // ClassCastException here.
        NavigationUtil.toMessageMainWithLogin((BaseActivity) mContext);
    }

    protected void toMain() {
        NavigationUtil.toEnjoyPurchase(mContext);
    }


}
