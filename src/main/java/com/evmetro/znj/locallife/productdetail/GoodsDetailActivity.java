/*
 * Shows a goods detail page titled from title_activity_goods_detail, with two toolbar actions. The
 * right text starts CustPushService with the goods id read from the intent and confirms with a
 * toast. The right icon builds a popup from MENU whose item clicks go to a
 * SimplePopupMenuItemClickListener, which is also handed the popup window.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.jpush.CustPushService;
import com.evmetro.znj.common.popupmenu.OnPopupItemClickListener;
import com.evmetro.znj.common.popupmenu.SimplePopupMenuItemClickListener;
import com.evmetro.znj.gov.civilianpeople.util.GovRightPopLayout;
import com.evmetro.znj.news.widget.MenuInfo;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 of "intent_key_goods_id": its title bar offers the snap-up reminder and the default
 * popup menu (messages, home, search, share).
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Order matters: a clicked item's tag is its index here, and the listener gets the MenuInfo at
     * that index, so tag 2 gives the search entry.
     */
    private static final int[] MENU = {R.string.msg_title, R.string.home, R.string.search, R.string.share};

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_goods_detail);
        // Defaults to -1 when the extra is absent, and that -1 is passed on to the service
        // unchanged.
        int goodsId = getIntent().getIntExtra("intent_key_goods_id", -1);
        // the snap-up reminder (CustPushService had no starter)
        toolbar.setRightText(getString(R.string.goods_snapup_remind), R.color.common_text_dark, v -> {
            startService(new Intent(this, CustPushService.class).putExtra("intent_key_goods_id", goodsId));
            ToastUtil.showShortToast(R.string.goods_snapup_remind_set);
        });
        // the default popup menu (SimplePopupMenuItemClickListener had no user)
        toolbar.setUpRigthIcon(R.drawable.ic_more, this::showPopupMenu);
    }

    private void showPopupMenu(View anchor) {
        // Inflated with no parent on every icon tap, so each tap builds a fresh popup content and
        // window.
        GovRightPopLayout content = (GovRightPopLayout) LayoutInflater.from(this).inflate(R.layout.layout_gov_right_pop, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(content)
                .setFocusable(true).setOutsideTouchable(true).create();
        OnPopupItemClickListener listener = new SimplePopupMenuItemClickListener(this, popWindow);
        List<MenuInfo> menus = new ArrayList<>();
        for (int name : MENU) {
            menus.add(new MenuInfo(getString(name)));
        }
        // Each item view's tag must be an Integer index into menus, or the cast or the get throws.
        content.showContent(menus, v -> listener.onItemClicked(menus.get((Integer) v.getTag())));
        popWindow.showAsDropDownZheng(anchor);
    }
}
