package com.evmetro.znj.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evmetro.znj.main.ui.MainActivity;

/**
 * Base for tests of the app against the backend stand-in. The main looper is PAUSED: network work
 * runs on Rx io threads and posts back to it, so wait with {@link #waitUntil}, which keeps idling it.
 * Below the harness: what every area's tests do on screens (read texts, tap, type, wait for a text,
 * a toast or a dialog).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final long TIMEOUT_MS = 10_000;

    @Before
    public void startBackend() throws Exception {
        AppState.reset();
        BackendProcess.start();
    }

    /** Requests still in flight end within the test that made them, not in the next one. */
    @After
    public void finishRequests() {
        settleRequests();
    }

    /** Runs what is queued on the main looper. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, TIMEOUT_MS, condition);
    }

    /** Idles the main looper until condition holds; fails after timeoutMs. */
    protected void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (stand-in log: " + BackendProcess.log() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the program as a user does: the launcher SplashActivity, whose ad countdown runs out on
     * the looper's clock, then the screen it opens (MainActivity), which is returned.
     */
    protected MainActivity startApp() {
        com.evmetro.znj.splash.SplashActivity splash = launch(com.evmetro.znj.splash.SplashActivity.class);
        long end = System.currentTimeMillis() + 20_000;
        while (shadowOf(splash).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the splash opened nothing (stand-in log: " + BackendProcess.log() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return follow(splash, MainActivity.class);
    }

    /** The app as just installed: no preferences yet, so the next launch is a first install. */
    protected static void freshInstall() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Creates, starts, resumes and shows the activity, then lets its first requests settle. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settleRequests();
        return activity;
    }

    /**
     * Idles the main looper until the app has had no request in flight for a moment (at most 10 s):
     * a screen's several first requests have then all answered.
     */
    protected void settleRequests() {
        long end = System.currentTimeMillis() + 10_000;
        long quietSince = -1;
        while (System.currentTimeMillis() < end) {
            idle();
            long now = System.currentTimeMillis();
            if (runningCalls() > 0) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= 150) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int runningCalls() {
        try {
            java.lang.reflect.Field instance = com.evmetro.znj.util.RetrofitManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager == null) {
                return 0;
            }
            java.lang.reflect.Field client = manager.getClass().getDeclaredField("mClient");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(manager)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started (null when none), e.g. to read its extras. */
    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Follows the navigation: the next activity started from `from` must be cls; launches it. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** The next activity the app started from its application context (Router, receivers, NEW_TASK starts), or null. */
    protected static Intent nextStartedFromApp() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Advances the main looper's clock (layout frames, app delays and timers). */
    protected static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A string resource of the app, formatted with args when there are any. */
    protected static String string(int id, Object... args) {
        return args.length == 0 ? app().getString(id) : app().getString(id, args);
    }

    /** The user allows these runtime permissions. */
    protected static void grantPermissions(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** A request to the stand-in as another client of the same server would send it; its answer. */
    protected static String post(String url, String json) throws IOException {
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

    /** The visible texts under root (none when root is null), in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first visible TextView under root showing exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** What the TextView with this id (under root) shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user types text into the field with this id (under root). */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lays the window out again (480x800), as the next frame would: lists bind their new rows. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Clicks exactly this view, then runs what the click posted. */
    protected void click(View view) {
        assertNotNull("nothing to click", view);
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id + " on " + activity.getClass().getSimpleName(), view);
        click(view);
    }

    /**
     * A finger's tap on view: the view or its nearest clickable ancestor (a list row, a grid item, a tab)
     * takes it; then what the click posted runs.
     */
    protected void tap(View view) {
        assertNotNull("nothing to tap", view);
        View target = view;
        while (!clickable(target) && target.getParent() instanceof View && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        (clickable(target) ? target : view).performClick();
        idle();
    }

    private static boolean clickable(View view) {
        return view.isClickable() || view.hasOnClickListeners();
    }

    /** Taps the visible text under root (see {@link #tap}). */
    protected void tapText(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(root), view);
        tap(view);
    }

    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row (child of a RecyclerView or an AdapterView) that shows text, as a user does. */
    protected void tapItem(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no item \"" + text + "\" on screen: " + texts(root), view);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle();
    }

    /** Taps tab position (0..4) of the main screen's bottom bar. */
    protected void tapTab(MainActivity main, int position) {
        main.getBottomBar().getTabAtPosition(position).performClick();
        idle();
    }

    /** A finger drag on view from fromY to toY (view coordinates): a pull to refresh, or up to load more. */
    protected void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {fromY, fromY + (toY - fromY) / 10, fromY + (toY - fromY) / 2, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    /** Waits until text shows on the activity's screen. */
    protected void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
    }

    /** As waitForText, laying the screen out before each look as the next frames would (lists bind their rows). */
    protected void waitForTextWithLayout(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            layout(activity.getWindow().getDecorView());
            return findText(activity, text) != null;
        });
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\" (last: " + toast() + ")", () -> text.equals(toast()));
    }

    /** The dialog shown last, or null. */
    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog still showing that shows text, or null. */
    protected static Dialog dialogShowing(String text) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** Taps a button of the app's confirm dialog (R.id.dialog_confirm_ok or dialog_confirm_cancel). */
    protected void answerDialog(int button) {
        click(latestDialog().findViewById(button));
    }
}
