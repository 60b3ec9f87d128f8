/*
 * Robolectric tests for the service detail, the shop list and the service search. Each shop-list
 * tab is a fragment with a ShopContract.Type argument; the helpers find that fragment's
 * RecyclerView and read the shop names of its laid-out rows, which gives an empty list while the
 * fragment has no view, so a wait on the size simply retries. The search test checks that history
 * entries are kept newest first, that a search by tap or by typing adds to them, and that clearing
 * them runs through two dialogs. It then opens the search again and uses the backend log to make
 * sure the history request has been answered before checking that the list stays empty.
 */
package com.evmetro.znj.civilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.civilianpeople.PlaceOrderActivity;
import com.evmetro.znj.gov.civilianpeople.ServiceDetailActivity;
import com.evmetro.znj.gov.civilianpeople.ServiceTypeSearchActivity;
import com.evmetro.znj.gov.civilianpeople.ShopListActivity;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonDialog;
import com.evmetro.znj.support.Accounts;

/** Service detail, choosing a shop (sorted by the tab, distances from the location), and search with history. */
public class CivilianServiceTest extends CivilianTestBase {

    @Test
    public void serviceDetailThenShopsSortedByTab() {
        // Location is granted so that the home can show its address and the shop list can work out
        // distances from the device.
        grantLocation();
        CivilianPeopleActivity home = openHome();
        // The distances checked below depend on the location, so the test waits until the home has
        // shown an address.
        waitUntil("the location", () -> ((TextView) home.findViewById(R.id.address)).getText().length() > 0);
        tapText(home, "日常保洁");
        ServiceDetailActivity detail = follow(home, ServiceDetailActivity.class);
        waitForText(detail, "¥80");
        assertEquals("日常保洁", ((TextView) detail.findViewById(R.id.tv_type_name)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.service_detail)).getLastLoadDataWithBaseURL().data.contains("客厅"));
        waitUntil("the protocol", () -> shadowOf((WebView) detail.findViewById(R.id.protocol_detail)).getLastLoadDataWithBaseURL() != null);

        tap(detail.findViewById(R.id.btn_ordershop));
        ShopListActivity shops = follow(detail, ShopListActivity.class);
        // overall: score out of 10 minus km from the device location
        waitUntil("the overall list", () -> shopNames(shops, ShopContract.Type.SUM).size() == 5);
        assertEquals(Arrays.asList("洁净家政服务店", "通畅管道疏通", "快修家电维修部", "邻里便民服务站", "远郊综合服务中心"),
                shopNames(shops, ShopContract.Type.SUM));
        // The nearest shop's distance is shown with one decimal and a km suffix.
        assertEquals("0.7km", ((TextView) list(shops, ShopContract.Type.SUM).getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());

        TabLayout tabs = shops.findViewById(R.id.tabLayout);
        // Tab 2 holds the price order and tab 1 the distance order; a tab's list fills only after
        // it is selected, hence each wait for all five shops.
        tabs.getTabAt(2).select();
        waitUntil("the price list", () -> shopNames(shops, ShopContract.Type.PRICE).size() == 5);
        assertEquals(Arrays.asList("远郊综合服务中心", "邻里便民服务站", "快修家电维修部", "洁净家政服务店", "通畅管道疏通"),
                shopNames(shops, ShopContract.Type.PRICE));
        tabs.getTabAt(1).select();
        waitUntil("the distance list", () -> shopNames(shops, ShopContract.Type.DISTANCE).size() == 5);
        // Distance order here happens to match the overall order above.
        assertEquals(Arrays.asList("洁净家政服务店", "通畅管道疏通", "快修家电维修部", "邻里便民服务站", "远郊综合服务中心"),
                shopNames(shops, ShopContract.Type.DISTANCE));

        // The second row of the price list is the shop picked, and the order form opens with that
        // shop and the service chosen earlier.
        tap(list(shops, ShopContract.Type.PRICE).getChildAt(1));
        PlaceOrderActivity order = follow(shops, PlaceOrderActivity.class);
        assertEquals("邻里便民服务站", ((TextView) order.findViewById(R.id.store_name)).getText().toString());
        assertEquals("日常保洁", ((TextView) order.findViewById(R.id.service_name)).getText().toString());
    }

    @Test
    public void searchesWithHistoryAndClearsIt() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        CivilianPeopleActivity home = openHome();
        tap(home.findViewById(R.id.search_input_box));
        ServiceTypeSearchActivity search = follow(home, ServiceTypeSearchActivity.class);
        RecyclerView history = search.findViewById(R.id.rv_history);
        // The plain account already has two saved history entries, newest first.
        waitUntil("the saved history", () -> texts(history).equals(Arrays.asList("空调", "保洁")));

        EditText box = search.findViewById(R.id.et_search);
        // Pressing search with an empty box shows a toast and runs no query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜索项");

        box.setText("疏通");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil("results for 疏通", () -> texts(results).equals(Arrays.asList("下水道疏通", "马桶疏通")));
        // The new term goes to the front of the history, ahead of the saved entries.
        assertEquals(Arrays.asList("疏通", "空调", "保洁"), texts(history));

        box.setText("修脚");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term with no match shows the empty-state text in place of results.
        waitForText(search, "未查询到相关信息");

        // Tapping a history entry fills the box with it and runs the search.
        tapText(history, "空调");
        waitUntil("results for 空调", () -> texts(results).equals(Arrays.asList("空调清洗")));
        assertEquals("空调", box.getText().toString());

        tap(search.findViewById(R.id.tv_clear));
        // Clear asks for confirmation first; OK swaps that dialog for a success dialog.
        CommonDialog.ClearDialog confirm = (CommonDialog.ClearDialog) latestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(latestDialog() instanceof CommonDialog.ClearSuccessDialog);
        // Advancing the main looper by 2.1 s lets the success dialog close itself, so its delay
        // must be at most 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(latestDialog().isShowing());
        waitUntil("the history emptied", () -> history.getChildCount() == 0);

        // the stand-in dropped the history too
        search.finish();
        // The mark is taken before the search reopens, so only requests made by the new screen
        // count.
        long mark = logMark();
        tap(home.findViewById(R.id.search_input_box));
        ServiceTypeSearchActivity again = follow(home, ServiceTypeSearchActivity.class);
        waitUntil("the history request", () -> loggedSince(mark, "/search/histories"));
        // The log line shows the answer went out; idle then runs the screen's handling of it
        // before the row count is read.
        idle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_history)).getChildCount());
    }

    /**
     * Finds the shop-list fragment whose type argument is the same constant and whose view exists,
     * and unwraps its pull-to-refresh widget; returns null if there is none yet.
     */
    private static RecyclerView list(ShopListActivity shops, ShopContract.Type type) {
        for (Fragment f : shops.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type == f.getArguments().getSerializable("type") && f.getView() != null) {
                return ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView)
                        f.getView().findViewById(R.id.recycler_view)).getRefreshableView();
            }
        }
        return null;
    }

    private static List<String> shopNames(ShopListActivity shops, ShopContract.Type type) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(shops, type);
        // A null list ends the loop at once, so the result is empty rather than an exception.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return names;
    }
}
