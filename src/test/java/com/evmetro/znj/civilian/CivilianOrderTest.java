/*
 * Robolectric tests that drive the convenience-service screens through their UI, following each
 * activity one screen starts and handing result intents back by hand where one screen returns data
 * to another. The first test walks from the convenience home through service detail, shop list and
 * order form, checking the form's refusals in the order it gives them (address first, then
 * agreement) before a full submission. It then checks that the earlier screens finish and that the
 * new order heads the order center's list. The second test reads another account's fixed set of
 * seven orders and checks each status tab's filtered list. The static helpers find a tab's list by
 * its fragment's status argument, collect order numbers from laid-out rows, and search a view tree
 * for a view of a given class.
 */
package com.evmetro.znj.civilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.civilianpeople.OrderCenterActivity;
import com.evmetro.znj.gov.civilianpeople.PlaceOrderActivity;
import com.evmetro.znj.gov.civilianpeople.ProtocolActivity;
import com.evmetro.znj.gov.civilianpeople.ServiceDetailActivity;
import com.evmetro.znj.gov.civilianpeople.ShopListActivity;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.support.Accounts;

/** Placing an order, the service protocol page, and the order center from the Mine tab. */
public class CivilianOrderTest extends CivilianTestBase {

    @Test
    public void placesOrderWithAddressTimeAndAgreement() {
        // The plain account is logged in before any screen opens, so the order placed below is
        // listed in this account's order center at the end.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        CivilianPeopleActivity home = openHome();
        tapText(home, "空调清洗");
        ServiceDetailActivity detail = follow(home, ServiceDetailActivity.class);
        waitForText(detail, "¥120");
        tap(detail.findViewById(R.id.btn_ordershop));
        ShopListActivity shops = follow(detail, ShopListActivity.class);
        waitUntil("the shops", () -> findText(shops, "快修家电维修部") != null);
        tapText(shops, "快修家电维修部");
        PlaceOrderActivity order = follow(shops, PlaceOrderActivity.class);

        // With every field empty, submission stops at the address check; the agreement toast can
        // only appear once an address is set.
        tap(order.findViewById(R.id.btn_placeorder));
        waitForToast("请选择地址");

        tap(order.findViewById(R.id.li_address));
        // The address row starts the address book; Robolectric does not run started activities, so
        // the intent is taken from the started queue and launched by hand.
        Intent toBook = nextStarted(order);
        AddressManageActivity book = launch(AddressManageActivity.class, toBook);
        waitForText(book, "陈一");
        tapText(book, "陈一");
        // Tapping a contact sets the book's result; receiveResult passes that code and intent to
        // the form as onActivityResult, keyed by the same intent that started the book.
        shadowOf(order).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle();
        // Both the address text and the contact name come from the contact chosen in the book.
        assertEquals("香洲区拱北迎宾南路1号", ((TextView) order.findViewById(R.id.choose_address)).getText().toString());
        assertEquals("陈一", ((EditText) order.findViewById(R.id.edit_username)).getText().toString());

        tap(order.findViewById(R.id.btn_placeorder));
        waitForToast("请同意协议");

        // The agreement's page
        tap(order.findViewById(R.id.tv_protocol));
        ProtocolActivity protocol = follow(order, ProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.webview_procol);
        // The protocol HTML goes through loadDataWithBaseURL, so the wait lasts until the WebView
        // shadow has recorded that call.
        waitUntil("the protocol page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("便民服务协议"));
        // Finishing the protocol screen returns to the order form, which keeps the address already
        // filled in.
        protocol.finish();

        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        tap(order.findViewById(R.id.choose_time));
        // A date one day after the run date, so the same code works on any day the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        AlertDialog picker = (AlertDialog) latestDialog();
        ((DatePicker) findOf(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // The picker dialog's date and time views are found by type, searching down from the
        // dialog's decor view.
        TimePicker time = (TimePicker) findOf(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(10);
        time.setMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field shows the date as yyyy年MM月dd日, with zero-padded month and day, followed by the
        // fixed 10:30:00; the picker sets no seconds, so they are always 00.
        String when = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(tomorrow.getTime()) + " 10:30:00";
        assertEquals(when, ((EditText) order.findViewById(R.id.choose_time)).getText().toString());
        ((EditText) order.findViewById(R.id.edit_remark)).setText("请带上梯子");

        // Address, agreement and time are all set now, so this submission succeeds.
        tap(order.findViewById(R.id.btn_placeorder));
        waitForToast("订单提交成功");
        // On success the form, the shop list and the service detail all finish, which leaves the
        // convenience home under the order center.
        assertTrue(order.isFinishing());
        assertTrue(shops.isFinishing());
        assertTrue(detail.isFinishing());
        OrderCenterActivity center = follow(order, OrderCenterActivity.class);
        RecyclerView all = orderList(center, OrderCenterContract.Status.ALL);
        // The list fills asynchronously, so the wait checks both that a row exists and that the
        // first row is the new order.
        waitUntil("the new order", () -> all.getChildCount() > 0 && findText(all.getChildAt(0), "快修家电维修部") != null);
        // containsAll lets the row hold other texts, such as the order number; 暂无 appears because
        // no worker has taken the order yet.
        assertTrue(texts(all.getChildAt(0)).containsAll(Arrays.asList("待接单", "服务项目：空调清洗",
                "服务地址：香洲区拱北迎宾南路1号", "服务人员：暂无", "预约服务时间：" + when)));
    }

    /** The Mine tab's "my services"; each tab lists the orders in its states (the real-name user's orders, which no other test changes). */
    @Test
    public void orderCenterFromMineTabListsByStatus() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        main = startApp();
        // Position 4 of the bottom bar is the Mine tab, which holds the my-services entry.
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        View myServices = main.findViewById(R.id.layout_my_service);
        tap(myServices);
        OrderCenterActivity center = follow(main, OrderCenterActivity.class);
        TabLayout tabs = center.findViewById(R.id.tabLayout);
        // The tab index doubles as a Status ordinal in the loop below, so these six tabs must
        // follow the enum's declaration order.
        assertEquals(6, tabs.getTabCount());

        RecyclerView all = orderList(center, OrderCenterContract.Status.ALL);
        // The all list shows the seven orders newest order number first.
        waitUntil("all seven orders", () -> all.getChildCount() == 7);
        assertEquals(Arrays.asList("CV202405065101", "CV202405055102", "CV202405045103", "CV202405035104",
                "CV202405025105", "CV202405015106", "CV202404305107"), orderSns(all));
        // Each row's buttons depend on its status: the waiting order offers cancel, the fourth row
        // finish, the fifth comment, and the sixth no comment.
        View waiting = all.getChildAt(0);
        assertEquals("待接单", text(waiting, R.id.tv_status_test));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_cancel_test).getVisibility());
        assertEquals(View.VISIBLE, all.getChildAt(3).findViewById(R.id.tv_finish).getVisibility());
        assertEquals(View.VISIBLE, all.getChildAt(4).findViewById(R.id.tv_comment).getVisibility());
        assertEquals(View.GONE, all.getChildAt(5).findViewById(R.id.tv_comment).getVisibility());
        assertEquals("服务人员：王师傅 ,13912345678", text(all.getChildAt(2), R.id.tv_service_provider));

        // The first number of each pair is a tab index; its second number equals the length of the
        // sns row at the same index, and that row holds the tab's order numbers in list order.
        int[][] expected = {{2, 2}, {3, 1}, {4, 2}, {5, 1}};
        String[][] sns = {{"CV202405055102", "CV202405045103"}, {"CV202405035104"},
                {"CV202405025105", "CV202405015106"}, {"CV202404305107"}};
        for (int i = 0; i < expected.length; i++) {
            int tab = expected[i][0];
            tabs.getTabAt(tab).select();
            OrderCenterContract.Status status = OrderCenterContract.Status.values()[tab];
            // A tab's fragment may have no view until its tab has been selected, so orderList can
            // return null here and is checked before the row count.
            waitUntil("tab " + tab, () -> orderList(center, status) != null && orderList(center, status).getChildCount() > 0);
            assertEquals(Arrays.asList(sns[i]), orderSns(orderList(center, status)));
        }
        // orderList returns null for a fragment without a view, so this line depends on the CANCEL
        // fragment's view having been created by the tab selections above.
        assertEquals("已取消", text(orderList(center, OrderCenterContract.Status.CANCEL).getChildAt(0), R.id.tv_status_test));
    }

    /**
     * Scans the order center's fragments for the one whose status argument is the same enum
     * constant and whose view exists, then unwraps the pull-to-refresh widget to its RecyclerView;
     * returns null if none matches.
     */
    static RecyclerView orderList(Activity center, OrderCenterContract.Status status) {
        for (Fragment f : ((OrderCenterActivity) center).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && status == f.getArguments().getSerializable("status") && f.getView() != null) {
                return ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView)
                        f.getView().findViewById(R.id.recycler_view)).getRefreshableView();
            }
        }
        return null;
    }

    /**
     * Reads only laid-out rows; the tall screen set in the base class lets every order be laid
     * out, so the count covers the whole list.
     */
    static java.util.List<String> orderSns(RecyclerView list) {
        java.util.List<String> sns = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            sns.add(text(list.getChildAt(i), R.id.tv_order_sn));
        }
        return sns;
    }

    /**
     * Depth-first, parents before children; returns the root itself if it matches, the first match
     * in child order otherwise, and null if nothing matches.
     */
    static View findOf(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findOf(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
