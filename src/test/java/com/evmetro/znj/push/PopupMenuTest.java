/*
 * Opens a goods page through a pushed module link and checks what each item of its title-bar popup
 * menu starts. choose opens the menu, asserts that all four rows appear in order, taps one, checks
 * that the menu closed and returns the next intent the page started. Search and home carry extras
 * chosen by the menu, sharing starts nothing, and messages lead to login because the test never
 * logs in.
 */
package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;

import java.util.Arrays;

import org.junit.Test;

/** The default actions of the popup menu on a goods page (SimplePopupMenuItemClickListener). */
public class PopupMenuTest extends PushTestBase {

    /** Opens the menu from the title bar's more icon and taps item; the menu is gone afterwards. */
    private Intent choose(GoodsDetailActivity goods, String item) {
        click(goods, R.id.toolbar_right);
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        View rows = menu.getContentView();
        assertEquals(Arrays.asList("消息", "首页", "搜索", "分享"), texts(rows));
        tapText(rows, item);
        assertFalse(menu.isShowing());
        // This is null when the tapped item starts nothing, which the sharing check relies on.
        return nextStarted(goods);
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        GoodsDetailActivity goods = openPushInFront(link(12, "2", "8801"), GoodsDetailActivity.class);

        Intent search = choose(goods, "搜索");
        assertEquals(SearchHomeActivity.class.getName(), search.getComponent().getClassName());
        // A default of 0 is passed to getIntExtra, so a missing extra fails the check instead of
        // passing by chance.
        assertEquals(1, search.getIntExtra("intent_key_type", 0));

        Intent home = choose(goods, "首页");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The same applies here: without the extra the result would be 0, not 3.
        assertEquals("the local-life tab", 3, home.getIntExtra("intent_key_fragment_pos", 0));

        assertNull("sharing has no default", choose(goods, "分享"));

        // messages need a login first
        Intent messages = choose(goods, "消息");
        assertEquals(CMCCAuthLoginActivity.class.getName(), messages.getComponent().getClassName());
    }
}
