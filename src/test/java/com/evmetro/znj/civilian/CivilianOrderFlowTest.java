/*
 * Walks civilian orders from open to finish: a push intent opens an order's detail, from which the
 * user complains, confirms, rates and reviews. The order center list opens a cancellation that
 * needs a reason. openFromPush builds the same intent each time, so reopening an order reads its
 * changed state. For example, order 5004 goes from the confirm button to 去评价 to 查看评价 within one
 * test. Tests that read orders log in first; the logged-out one expects a session-expired toast
 * instead.
 */
package com.evmetro.znj.civilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.CancelOrderActivity;
import com.evmetro.znj.gov.civilianpeople.OrderCenterActivity;
import com.evmetro.znj.gov.civilianpeople.OrderComplainActivity;
import com.evmetro.znj.gov.civilianpeople.OrderDetailActivity;
import com.evmetro.znj.gov.civilianpeople.OrderScoreActivity;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

/** Order detail (from a push), cancel, confirm completion, rate, complain, and an existing evaluation. */
public class CivilianOrderFlowTest extends CivilianTestBase {

    /** A civilian push message as JPush hands it to MainActivity. */
    private OrderDetailActivity openFromPush(String orderId) {
        // The extra holds a JSON object whose uri field carries the order id as a query parameter.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"uri\":\"mhjy://order/detail?id=" + orderId + "\"}");
        MainActivity main = launch(MainActivity.class, push);
        // MainActivity handles the push by starting the order detail, which follow returns.
        return follow(main, OrderDetailActivity.class);
    }

    /** The pushed order's detail from the stand-in, then a complaint about it. */
    @Test
    public void pushOpensOrderDetailThenComplaint() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        OrderDetailActivity detail = openFromPush("5003");
        waitForText(detail, "CV202405045003");
        assertEquals("王师傅", text(detail, R.id.tv_service_person));
        assertEquals("13912345678", text(detail, R.id.tv_contact));
        assertEquals("通畅管道疏通", text(detail, R.id.tv_store_name));
        assertEquals("下水道疏通", text(detail, R.id.tv_servicename));
        assertEquals("江阴市人民路1号", text(detail, R.id.tv_address));
        assertEquals("2024-05-04 09:10:00", text(detail, R.id.tv_response_time));
        // A newly taken order can be cancelled but not yet confirmed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancelorder).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finish).getVisibility());

        tap(detail.findViewById(R.id.toolbar_right));
        OrderComplainActivity complain = follow(detail, OrderComplainActivity.class);
        assertEquals("接单时间：2024-05-04 09:10:00", text(complain, R.id.tv_response_time));
        assertEquals("CV202405045003", text(complain, R.id.tv_order_sn));
        // Submitting with no remark is refused first.
        tap(complain.findViewById(R.id.btn_order));
        waitForToast("请详细描述");
        ((EditText) complain.findViewById(R.id.edit_remark)).setText("师傅迟到了一个小时");
        tap(complain.findViewById(R.id.btn_order));
        waitForToast("提交成功");
        assertTrue(complain.isFinishing());
    }

    /** The stand-in answers a logged-out request for an order with the session-timeout code; the app shows its message. */
    @Test
    public void orderDetailRefusedWhenLoggedOut() {
        // No login happens here, so the detail request is refused.
        openFromPush("5003");
        waitForToast("登录已失效，请重新登录");
    }

    /** A reason is required; the cancelled order then shows it. */
    @Test
    public void cancelsOrderFromListWithReason() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        main = startApp();
        // Tab 4 is the fifth bottom tab, which holds the my-service entry.
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        tap(main.findViewById(R.id.layout_my_service));
        OrderCenterActivity center = follow(main, OrderCenterActivity.class);
        RecyclerView all = CivilianOrderTest.orderList(center, OrderCenterContract.Status.ALL);
        waitUntil("the order", () -> findText(all, "CV202405065001") != null);
        // The child at the index of CV202405065001 in orderSns is taken as that order's row.
        View first = all.getChildAt(CivilianOrderTest.orderSns(all).indexOf("CV202405065001"));
        tap(first.findViewById(R.id.tv_cancel_test));
        CancelOrderActivity cancel = follow(center, CancelOrderActivity.class);

        tap(cancel.findViewById(R.id.btn_cancelorder));
        waitForToast("请选择原因");
        // The choose field gets its click listener only once the reasons are ready, so the test
        // waits for it.
        waitUntil("the reasons", () -> cancel.findViewById(R.id.tv_choose).hasOnClickListeners());
        tap(cancel.findViewById(R.id.tv_choose));
        ListView reasons = ((AlertDialog) latestDialog()).getListView();
        assertEquals(3, reasons.getCount());
        // Index 2 picks the third of three reasons, 下错单了.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        idle();
        assertEquals("下错单了", text(cancel, R.id.tv_choose));
        ((EditText) cancel.findViewById(R.id.edit_remark)).setText("地址填错");
        tap(cancel.findViewById(R.id.btn_cancelorder));
        waitForToast("取消成功");
        assertTrue(cancel.isFinishing());

        // The same row, tapped after the cancel, opens the updated detail.
        tap(first);
        OrderDetailActivity detail = follow(center, OrderDetailActivity.class);
        waitForText(detail, "下错单了");
        assertEquals("地址填错", text(detail, R.id.tv_cancel_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.li_cancel_reason).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancelorder).getVisibility());
    }

    /** Confirm a served order, rate it (every row required), then view the evaluation; a second rating is refused. */
    @Test
    public void confirmsRatesAndViewsEvaluation() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        OrderDetailActivity served = openFromPush("5004");
        waitUntil("the confirm button", () -> served.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        tap(served.findViewById(R.id.btn_finish));
        waitForToast("确认成功");
        assertTrue(served.isFinishing());

        OrderDetailActivity done = openFromPush("5004");
        waitUntil("the rate button", () -> done.findViewById(R.id.btn_toscore).getVisibility() == View.VISIBLE);
        assertEquals("去评价", text(done, R.id.btn_toscore));
        tap(done.findViewById(R.id.btn_toscore));
        OrderScoreActivity score = follow(done, OrderScoreActivity.class);
        tap(score.findViewById(R.id.place));
        waitForToast("请对服务评价打分");
        // Stars per row, in the order of rows: service 5, speed 4, attitude 5, quality 3,
        // specification 4.
        int[] stars = {5, 4, 5, 3, 4};
        int[] rows = {R.id.star_service, R.id.star_speed, R.id.star_attitude, R.id.star_quality, R.id.star_specification};
        // Every row but the last is rated, so the next submit must name the missing specification
        // row in its toast.
        for (int i = 0; i < rows.length - 1; i++) {
            tapStar(score, rows[i], stars[i]);
        }
        tap(score.findViewById(R.id.place));
        waitForToast("请对服务人员服务规范打分");
        tapStar(score, rows[4], stars[4]);
        ((EditText) score.findViewById(R.id.edit_remark)).setText("修得很好");
        tap(score.findViewById(R.id.place));
        waitForToast("提交成功");
        assertTrue(score.isFinishing());
        // Submitting the rating closes both the score screen and the detail it came from.
        assertTrue(done.isFinishing());

        // The rated order's evaluation, as the stand-in keeps it
        OrderDetailActivity rated = openFromPush("5004");
        waitUntil("the evaluation button", () -> "查看评价".equals(text(rated, R.id.btn_toscore)));
        tap(rated.findViewById(R.id.btn_toscore));
        OrderScoreActivity view = follow(rated, OrderScoreActivity.class);
        waitUntil("the evaluation", () -> "修得很好".equals(text(view, R.id.edit_remark)));
        // Each row must show the saved count of lit stars; e.g. star_quality shows 3.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(stars[i], starsShown(view, rows[i]));
        }
        // Changing the stars on an existing evaluation is still refused on submit.
        for (int row : rows) {
            tapStar(view, row, 5);
        }
        tap(view.findViewById(R.id.place));
        waitForToast("该订单已评价");
    }

    /**
     * The children are the stars in order, so star n is child n - 1; e.g. 5 taps child 4.
     */
    private void tapStar(OrderScoreActivity score, int row, int number) {
        ((ViewGroup) score.findViewById(row)).getChildAt(number - 1).performClick();
        idle();
    }

    /**
     * Counts the children whose drawable was made from gov_star_on, so a row with 4 of 5 stars lit
     * returns 4.
     */
    private static int starsShown(OrderScoreActivity score, int row) {
        ViewGroup stars = score.findViewById(row);
        int on = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.gov_star_on) {
                on++;
            }
        }
        return on;
    }
}
