package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.jpush.HandlerJPushActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.support.AppTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the push-area tests share: the broadcasts the push SDK sends, and looking at and tapping screens. */
abstract class PushTestBase extends AppTestBase {

    static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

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

    /** The activity the app started last from anywhere (a receiver or a screen), or null. */
    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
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
        Intent handler = started();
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return follow(splash, MainActivity.class);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible text (the touch lands on it or its nearest clickable parent). */
    void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return app().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen shows text, laying it out as the next frames would (lists bind their rows). */
    void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            return texts(activity).contains(text);
        });
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The dialog shown last, which must be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps a button of the app's confirm dialog (R.id.dialog_confirm_ok or dialog_confirm_cancel). */
    void answerDialog(int button) {
        dialog().findViewById(button).performClick();
        idle();
    }

    static String dialogMessage() {
        return ((TextView) dialog().findViewById(R.id.dialog_confirm_message)).getText().toString();
    }
}
