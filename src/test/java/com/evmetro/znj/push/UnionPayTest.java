/*
 * Logs in the real-name user, opens all orders from the mine tab and taps pay on the order listed
 * with "城市地图". UnionPayAssistActivity must receive a UnionPayInfo whose transaction number starts
 * "tnn5101_" and must pass it to PayActivity as "tn". The plugin's unpaid answer is then fed back,
 * so the test expects a failure toast, a finishing assist screen and the pay button still listed.
 */
package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmetro.lib.pay.unionpay.UnionPayInfo;
import com.evmetro.lib.pay.unionpay.activity.UnionPayAssistActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.support.Accounts;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;

/** UnionPay (UnionPayAssistActivity and the plugin it starts), from an order paid with UnionPay. */
public class UnionPayTest extends PushTestBase {

    @Test
    public void unionPayOrderEndsUnpaid() {
        MainActivity main = startApp();
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        click(main, R.id.user_info_query_all_order);
        UserOrderListActivity orders = follow(main, UserOrderListActivity.class);
        waitForTextWithLayout(orders, "城市地图");
        tapText(orders.getWindow().getDecorView(), string(R.string.user_order_pay));
        // The payment request is asynchronous, so the test polls until an activity start is
        // queued.
        waitUntil("the payment to start", () -> shadowOf(orders).peekNextStartedActivity() != null);

        // the server's transaction number goes to UnionPay, whose plugin takes the order
        UnionPayAssistActivity assist = follow(orders, UnionPayAssistActivity.class);
        UnionPayInfo info = assist.getIntent().getParcelableExtra("unionpay_info");
        assertTrue("the stand-in's number for order 5101", info.getTn().startsWith("tnn5101_"));
        Intent pluginRequest = nextStarted(assist);
        assertEquals(PayActivity.class.getName(), pluginRequest.getComponent().getClassName());
        assertEquals(info.getTn(), pluginRequest.getStringExtra("tn"));
        PayActivity plugin = launch(PayActivity.class, pluginRequest);

        // the plugin's answer: not paid
        shadowOf(assist).receiveResult(pluginRequest, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
        idle();
        assertEquals("银联支付失败", toast());
        assertTrue(assist.isFinishing());
        waitForTextWithLayout(orders, string(R.string.user_order_pay));
    }
}
