package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.jpush.HandlerJPushActivity;
import com.evmetro.znj.gov.civilianpeople.OrderDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.splash.SplashActivity;

import org.junit.Test;

/** The push SDK's notification broadcasts reaching the app while it is in front, and their opening. */
public class PushReceiveTest extends PushTestBase {

    /** The system notification the SDK has already shown (id) when it tells the app. */
    private static NotificationManager shown(int id) {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        manager.notify(id, new NotificationCompat.Builder(app()).setSmallIcon(R.drawable.logo).build());
        return manager;
    }

    @Test
    public void pushArrivingInFrontIsOfferedThenOpensItsArticle() {
        startApp();
        NotificationManager notifications = shown(7);
        send(push(RECEIVED, link(4, "2", "101"), "新区规划公布", 7));
        assertNull("shown in the app instead", shadowOf(notifications).getNotification(7));
        Intent handler = nextStartedFromApp();
        assertEquals(HandlerJPushActivity.class.getName(), handler.getComponent().getClassName());
        assertFalse(handler.getBooleanExtra("intent_key_boolean", true));

        HandlerJPushActivity offer = launch(HandlerJPushActivity.class, handler);
        assertEquals("新区规划公布", dialogMessage());
        answerDialog(R.id.dialog_confirm_ok);
        CommonAdActivity ad = follow(offer, CommonAdActivity.class);
        NewsDetailActivity article = follow(ad, NewsDetailActivity.class);
        waitForTextWithLayout(article, "城市新区规划公布");
    }

    @Test
    public void civilianDeclinedAndEmptyPushes() {
        startApp();
        // a civilian-service message keeps its system notification and opens nothing until tapped
        NotificationManager notifications = shown(8);
        String civilian = "{\"uri\":\"mhjy://order/detail?id=5003\"}";
        send(push(RECEIVED, civilian, "您的订单已接单", 8));
        assertNotNull(shadowOf(notifications).getNotification(8));
        assertNull(nextStartedFromApp());
        // tapped: the main screen opens with the message and opens the order
        send(push(OPENED, civilian, "您的订单已接单", 8));
        Intent main = nextStartedFromApp();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(civilian, main.getStringExtra("cn.jpush.android.EXTRA"));
        MainActivity opened = launch(MainActivity.class, main);
        Intent order = nextStarted(opened);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5003", order.getStringExtra("order_id"));

        // an offered push the user declines opens nothing
        send(push(RECEIVED, link(37, "1", "0"), "欢迎反馈意见", 9));
        HandlerJPushActivity offer = launch(HandlerJPushActivity.class, nextStartedFromApp());
        answerDialog(R.id.dialog_confirm_cancel);
        assertTrue(offer.isFinishing());
        assertNull(nextStartedFromApp());

        // a push without extras, and any push while the splash is in front, leave the notification alone
        send(push(RECEIVED, "", "空消息", 10));
        assertNull(nextStartedFromApp());
        launch(SplashActivity.class);
        shown(11);
        send(push(RECEIVED, link(37, "1", "0"), "欢迎反馈意见", 11));
        assertNotNull(shadowOf(notifications).getNotification(11));
        assertNull(nextStartedFromApp());
    }
}
