package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.jpush.HandlerJPushActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.support.AppTestBase;

/** What the push-area tests share: the broadcasts the push SDK sends and the screens they open. */
abstract class PushTestBase extends AppTestBase {

    static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** A notification broadcast as the push SDK sends it: extras JSON, text and the notification's id. */
    static Intent push(String action, String extra, String alert, int notificationId) {
        return new Intent(action)
                .putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "智能江阴")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
    }

    /** The extras of a push that links to a module of the app (as the ad links do). */
    static String link(int module, String linkTo, String resourceId) {
        return "{\"linktype\":\"1\",\"linkmodule\":\"" + module + "\",\"linkto\":\"" + linkTo
                + "\",\"resourceid\":\"" + resourceId + "\"}";
    }

    void send(Intent broadcast) {
        app().sendBroadcast(broadcast);
        idle();
    }

    /**
     * Starts the program and opens a push about a module link while the app is in front: the push
     * handler screen opens the link at once, through the ad screen, to cls.
     */
    <T extends Activity> T openPushInFront(String extra, Class<T> cls) {
        return launch(cls, pushedLink(extra, cls));
    }

    /** As openPushInFront, up to the start of the linked screen: the intent that starts it. */
    Intent pushedLink(String extra, Class<?> cls) {
        startApp();
        send(push(OPENED, extra, "推送", 1));
        Intent handler = nextStartedFromApp();
        assertEquals(HandlerJPushActivity.class.getName(), handler.getComponent().getClassName());
        HandlerJPushActivity opened = launch(HandlerJPushActivity.class, handler);
        CommonAdActivity ad = follow(opened, CommonAdActivity.class);
        Intent target = nextStarted(ad);
        assertEquals(cls.getName(), target.getComponent().getClassName());
        return target;
    }

    /** The last start of service cls the app asked for (the system runs it when the test says), or null. */
    static Intent startedService(Class<?> cls) {
        Intent found = null;
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null; next = shadowOf(app()).getNextStartedService()) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /** The program started by intent at its launcher (e.g. a tapped notification): the splash, then main. */
    MainActivity throughSplash(Intent start) {
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, start);
        waitUntil("the splash to open main", () -> {
            passTime(500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return follow(splash, MainActivity.class);
    }

    static String dialogMessage() {
        return text(latestDialog().getWindow().getDecorView(), R.id.dialog_confirm_message);
    }
}
