package com.evmetro.znj.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

/**
 * Base for tests of the app against the backend stand-in. The main looper is PAUSED: network work
 * runs on Rx io threads and posts back to it, so wait with {@link #waitUntil}, which keeps idling it.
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
    protected com.evmetro.znj.main.ui.MainActivity startApp() {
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
        return follow(splash, com.evmetro.znj.main.ui.MainActivity.class);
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
}
