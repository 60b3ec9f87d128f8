/*
 * Tests the goods page's snap-up reminder. Tapping the toolbar's reminder item shows a toast and
 * asks for a CustPushService start carrying goods id 8801, which the tests then run by hand. With
 * the goods page in front, the service leads to HandlerJPushActivity offering the goods in a
 * dialog. Once the page is paused and stopped, it posts an auto-cancelling notification instead,
 * and a tap on it goes through the splash to main. Either way the goods open through
 * CommonAdActivity and then GoodsDetailActivity.
 */
package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.jpush.CustPushService;
import com.evmetro.znj.common.jpush.HandlerJPushActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The snap-up reminder a goods page sets (CustPushService): offered in the app, or a notification. */
public class SnapUpReminderTest extends PushTestBase {

    /**
     * The pushed link that opens the goods page; 8801 is the goods id that the reminder intent and
     * the finally opened page are both checked against.
     */
    private static final String GOODS_PUSH = link(12, "2", "8801");

    /** Taps the goods page's reminder: the reminder service start it asked for. */
    private Intent remind(Activity goods) {
        assertTrue(texts(goods).contains(string(R.string.goods_snapup_remind)));
        goods.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        assertEquals(string(R.string.goods_snapup_remind_set), toast());
        // Robolectric only records the service start, so the intent is returned for run() to
        // execute.
        Intent reminder = startedService(CustPushService.class);
        assertEquals(8801, reminder.getIntExtra("intent_key_goods_id", 0));
        return reminder;
    }

    /** The system runs the reminder service. */
    private static void run(Intent reminder) {
        // Creates the service and calls its start command with flags 0 and start id 1, as the
        // system would for the recorded start.
        Robolectric.buildIntentService(CustPushService.class, reminder).create().startCommand(0, 1);
    }

    /** The goods screen a reminder (or its notification) led to. */
    private void opensGoods(Activity from) {
        CommonAdActivity ad = follow(from, CommonAdActivity.class);
        assertEquals(8801, follow(ad, GoodsDetailActivity.class).getIntent().getIntExtra("intent_key_goods_id", 0));
    }

    @Test
    public void reminderInFrontOffersTheGoods() {
        GoodsDetailActivity goods = openPushInFront(GOODS_PUSH, GoodsDetailActivity.class);
        run(remind(goods));
        // Polls until the service has asked the application to start an activity; that intent is
        // then launched by hand as HandlerJPushActivity.
        waitUntil("the reminder", () -> shadowOf(app()).peekNextStartedActivity() != null);
        HandlerJPushActivity offer = launch(HandlerJPushActivity.class, nextStartedFromApp());
        assertEquals(string(R.string.product_detail_snapup_tips), dialogMessage());
        answerDialog(R.id.dialog_confirm_ok);
        opensGoods(offer);
    }

    @Test
    public void reminderAfterLeavingTheAppIsANotification() throws Exception {
        run(reminderAfterLeaving());
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        waitUntil("the notification", () -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(string(R.string.app_name), shadowOf(shown).getContentTitle().toString());
        assertEquals(string(R.string.product_detail_snapup_tips), shadowOf(shown).getContentText().toString());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // tapped: the app starts at its splash and opens the goods
        shown.contentIntent.send();
        idle();
        Intent start = nextStartedFromApp();
        MainActivity main = throughSplash(start);
        opensGoods(main);
    }

    /** Two reminders while the app is in the background: each notification still opens the app. */
    @Test
    public void bothOfTwoReminderNotificationsOpen() throws Exception {
        // The same intent is run twice, so two notifications come from one goods id.
        Intent reminder = reminderAfterLeaving();
        run(reminder);
        run(reminder);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        waitUntil("two notifications", () -> shadowOf(notifications).size() == 2);
        // Each notification's pending intent is sent in turn, and every one must start
        // SplashActivity, not only the first.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            shown.contentIntent.send();
            idle();
            Intent start = nextStartedFromApp();
            assertNotNull("the tap started nothing", start);
            assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        }
    }

    /** Sets the reminder on a pushed goods page; the user then leaves the app before it runs. */
    private Intent reminderAfterLeaving() {
        ActivityController<GoodsDetailActivity> goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                pushedLink(GOODS_PUSH, GoodsDetailActivity.class)).setup();
        idle();
        Intent reminder = remind(goods.get());
        // Pausing and stopping the page puts the app in the background before the service runs,
        // which is the case where this test expects a notification.
        goods.pause().stop();
        return reminder;
    }
}
