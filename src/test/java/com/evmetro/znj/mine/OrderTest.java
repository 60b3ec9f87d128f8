/*
 * Drives the order list opened from the Mine tab's order buttons, finding each tab's list through
 * its visible fragment, and the order detail screen. The tests confirm receipt of an order and
 * follow the trade-success screen to its detail. They also pay an unpaid order, meet the notice
 * for a late one and delete a cancelled order. From the detail screen they call the shop, cancel
 * the order and delete it. Rows leaving a list are awaited rather than asserted at once.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** My orders by tab, order rows (receive, delete, pay), order detail actions, and the trade-success header. */
public class OrderTest extends MineTestBase {

    /** Mine's order button (0 all, 1 awaiting delivery, 2 awaiting receipt) opens the list on that tab. */
    private UserOrderListActivity openOrders(int mineButton) {
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        // The index picks the button here and is also the tab index the list is started with: 2
        // opens awaiting receipt.
        int[] buttons = {R.id.user_info_query_all_order, R.id.user_info_waiting_delivery, R.id.user_info_receive_goods};
        click(main, buttons[mineButton]);
        Intent request = nextStarted(main);
        assertEquals(mineButton, request.getIntExtra("intent_key_index", -1));
        return launch(UserOrderListActivity.class, request);
    }

    /** The list of the tab on screen, once it shows text. */
    private RecyclerView page(UserOrderListActivity orders, String text) {
        // A one-element array, because the lambda below can't assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("\"" + text + "\" on the order tab", () -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Of the list fragments the pager holds, the one on screen is picked by its
                // user-visible hint; it is looked for on each poll, since its view may not exist
                // yet.
                if (f instanceof UserOrderListFragment && f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.order_list_recycler)).getRefreshableView();
                }
            }
            layout(orders.getWindow().getDecorView());
            return list[0] != null && shows(list[0], text);
        });
        return list[0];
    }

    private void selectTab(UserOrderListActivity orders, int index) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
    }

    @Test
    public void receivesGoodsThenShowsTradeSuccess() {
        UserOrderListActivity orders = openOrders(2);
        RecyclerView list = page(orders, "旅行手册");
        // The awaiting-receipt tab leaves out the unpaid banana order seen on tab 3.
        assertFalse("only orders awaiting receipt", texts(list).contains("香蕉"));
        tapText(row(list, "旅行手册"), string(R.string.user_order_confirm_receive));
        // Receipt is confirmed in a dialog, and the trade-success screen is started only after
        // that, hence the poll.
        answerDialog(R.id.dialog_confirm_ok);
        waitUntil("the trade-success screen", () -> shadowOf(orders).peekNextStartedActivity() != null);
        TradingSuccessActivity success = follow(orders, TradingSuccessActivity.class);
        waitForTextWithLayout(success, "立即评价");
        tapText(success, "订单详情");
        Intent detail = nextStarted(success);
        assertEquals(PhysicalOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail link carries the received order's id, 5004.
        assertEquals(5004, detail.getIntExtra("intent_key_order_id", 0));
        PhysicalOrderDetailActivity received = launch(PhysicalOrderDetailActivity.class, detail);
        waitForTextWithLayout(received, string(R.string.user_order_trade_complete));
        // The tab list still held from before drops the received order once it has reloaded.
        waitUntil("the received order to leave the tab", () -> !shows(list, "旅行手册"));
    }

    @Test
    public void paysWithinFifteenMinutesAndDeletesFinishedOrders() {
        UserOrderListActivity orders = openOrders(0);
        selectTab(orders, 3);
        RecyclerView unpaid = page(orders, "香蕉");
        tapText(row(unpaid, "香蕉"), string(R.string.user_order_pay));
        // The first pay ends in a WeChat payment failure toast, which marks the attempt as over.
        waitUntil("the payment to end", () -> "微信支付失败".equals(toast()));
        tapText(row(unpaid, "苹果"), string(R.string.user_order_pay));
        // The second unpaid order gets a reorder notice instead of a payment; after OK both unpaid
        // orders stay listed.
        waitUntil("the late order's notice", () -> latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.reorder_tip)));
        answerDialog(R.id.dialog_confirm_ok);
        assertTrue("unpaid orders stay", shows(unpaid, "香蕉"));

        selectTab(orders, 0);
        RecyclerView all = page(orders, "电影票");
        // A cancelled order shows its status and can be deleted from its row.
        assertTrue(texts(row(all, "电影票")).contains(string(R.string.user_order_canceled)));
        tapText(row(all, "电影票"), string(R.string.user_order_delete));
        answerDialog(R.id.dialog_confirm_ok);
        waitUntil("the order to be deleted", () -> !shows(all, "电影票"));
        selectTab(orders, 4);
        // Tab 4 is expected to list the coupon order.
        page(orders, "观影券");
    }

    @Test
    public void orderDetailCallsCancelsAndDeletes() {
        UserOrderListActivity orders = openOrders(0);
        RecyclerView all = page(orders, "大米");
        row(all, "大米").performClick();
        PhysicalOrderDetailActivity detail = follow(orders, PhysicalOrderDetailActivity.class);
        waitForTextWithLayout(detail, "拱北超市");
        assertTrue(texts(detail).toString(), texts(detail).contains("陈一 13800000001\n广东省 珠海市 香洲区 拱北迎宾南路1号"));
        assertTrue(texts(detail).contains(string(R.string.user_order_wait_pay)));

        click(detail, R.id.order_detail_tell);
        // The contact dialog shows the shop's phone number.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("0756-200034"));
        latestDialog().dismiss();

        tapText(detail, string(R.string.user_order_cancel));
        answerDialog(R.id.dialog_confirm_ok);
        // Cancelling changes the status in place; deleting the cancelled order then closes the
        // detail screen.
        waitForTextWithLayout(detail, string(R.string.user_order_canceled));
        tapText(detail, string(R.string.user_order_delete));
        answerDialog(R.id.dialog_confirm_ok);
        waitUntil("the detail to close", detail::isFinishing);
        // the list hears of it and reloads its tab
        waitUntil("the deleted order to leave the list", () -> !shows(all, "大米"));
    }
}
