package com.evmetro.znj.card;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** Start as the real-name user, tap Gov home entries, read screens, toasts and dialogs. */
abstract class CardTestBase extends AppTestBase {

    static final String ID = "440402199003071232";

    /** Cards, bindings and approvals back to the stand-in's seed (the stand-in lives for the whole run). */
    @Before
    public void resetCardServers() throws IOException {
        post("http://card.stub.example/reset", "");
    }

    /** The real-name user logged in, the program started on its Gov home tab. */
    MainActivity startAsRealNameUser() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        return startApp();
    }

    /** Taps the Gov home grid entry with this title (once the stand-in's entries show). */
    void tapService(Activity main, String title) {
        waitUntil("the entry " + title, () -> find(main.getWindow().getDecorView(), title) != null);
        View view = find(main.getWindow().getDecorView(), title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The visible TextView showing exactly text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown dialog of this type (the loading dialog may come first). */
    <T extends Dialog> T waitForDialog(Class<T> type) {
        waitUntil("a dialog", () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The last SMS code the stand-in sent to phone, once it has sent one. */
    String smsCode(String phone) {
        waitUntil("an SMS code for " + phone, () -> !"null".equals(Accounts.lastCode(phone)));
        return Accounts.lastCode(phone);
    }

    /** A finger drag on view from y0 to y1. */
    void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        idle();
    }

    /** A request to the stand-in as another client of the same server would send it. */
    static String post(String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            String body = s.useDelimiter("\\A").next();
            assertNotNull(body);
            return body;
        }
    }
}
