package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.support.Accounts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J6 pattern-unlock login with its remaining tries, the fingerprint page and J7 overlay, logout and the session-timeout redirect. */
public class UnlockLoginTest extends LoginTestBase {

    /** An L: down the left column, along the bottom row. */
    private static final int[][] PATTERN = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    private static final int[][] OTHER = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}};

    /** The user logged in on this device before and set a pattern; the app has since forgotten the login. */
    private static void patternLeftFromEarlierLogin() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        List<PatternView.Cell> cells = new ArrayList<>();
        for (int[] c : PATTERN) {
            cells.add(PatternView.Cell.of(c[0], c[1]));
        }
        SharedPreferenceManager.instance().setPattern(cells);
    }

    private UnLockLoginActivity unlockScreenFromMine(MainActivity main) {
        main.findViewById(R.id.user_info_has_not_login).performClick();
        idle();
        return follow(main, UnLockLoginActivity.class);
    }

    @Test
    public void patternUnlockCountsTriesThenLogsIn() {
        patternLeftFromEarlierLogin();
        LoginManager.clear();
        UnLockLoginActivity unlock = unlockScreenFromMine(openMine());
        assertEquals("测试用户", text(unlock, R.id.unlock_login_phone));

        draw(unlock, new int[][] {{0, 0}, {0, 1}, {0, 2}, {1, 2}});
        assertEquals(unlock.getString(R.string.gesture_dot_not_enough), text(unlock, R.id.unlock_login_error_tips));
        draw(unlock, OTHER);
        assertEquals("密码错误，还可以再输入3次", text(unlock, R.id.unlock_login_error_tips));

        draw(unlock, PATTERN);
        waitFinished(unlock);
        assertEquals(1001, LoginManager.getUid());
    }

    @Test
    public void fifthWrongPatternSwitchesToLogin() {
        patternLeftFromEarlierLogin();
        LoginManager.clear();
        UnLockLoginActivity unlock = unlockScreenFromMine(openMine());
        for (int i = 0; i < 5; i++) {
            draw(unlock, OTHER);
        }
        assertTrue(unlock.isFinishing());
        follow(unlock, LoginActivity.class);
    }

    @Test
    public void logoutEndsSessionSoUnlockRedirectsToLogin() {
        patternLeftFromEarlierLogin();
        MainActivity main = openMine();
        main.findViewById(R.id.user_info_settings_top).performClick();
        idle();
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_logout);
        waitFinished(settings);
        assertFalse(LoginManager.checkLoginState());
        assertNull("the kept profile is gone", RealmHelper.getUserInfo());
        assertEquals("the device keeps the phone for the unlock page", Accounts.PLAIN_PHONE,
                SharedPreferenceManager.instance().getPhone());

        UnLockLoginActivity unlock = unlockScreenFromMine(main);
        draw(unlock, PATTERN);
        waitUntil("the redirect to login", () -> nextIs(unlock, CMCCAuthLoginActivity.class));
        assertFalse(LoginManager.checkLoginState());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CMCCAuthLoginActivity cmcc = follow(unlock, CMCCAuthLoginActivity.class);
        // the carrier screen gives way to the unlock page again, whose other way is the full login
        UnLockLoginActivity again = follow(cmcc, UnLockLoginActivity.class);
        click(again, R.id.unlock_switch_login_way);
        follow(again, LoginActivity.class);
    }

    @Test
    public void fingerprintPageOnDeviceWithoutSensorOffersOtherWays() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        LoginManager.clear();
        UnLockLoginActivity unlock = unlockScreenFromMine(openMine());
        assertEquals(unlock.getString(R.string.toast_device_support_error), toast());
        click(unlock, R.id.unlock_switch_login_way);
        follow(unlock, LoginActivity.class);
    }

    @Test
    public void fingerprintLockAfterAppWasLeft() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        SharedPreferenceManager.instance().setTimeStamp(System.currentTimeMillis() - 60_000);
        MainActivity main = startApp();
        main.getBottomBar().getTabAtPosition(1).performClick();
        idle();
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        assertEquals("测试用户", ((TextView) lock.findViewById(R.id.unlock_login_phone)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(main.getString(R.string.toast_device_support_error), toast());

        lock.findViewById(R.id.toolbar_left).performClick();
        idle();
        assertTrue("closing the check leaves the app", main.isFinishing());
    }

    private boolean nextIs(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(cls.getName());
    }

    /** Draws cells on the unlock page's grid with one finger. */
    private void draw(UnLockLoginActivity unlock, int[][] cells) {
        View grid = unlock.findViewById(R.id.unlock_login_pattern_view);
        float size = grid.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i][1] + 0.5f);
            float y = size * (cells[i][0] + 0.5f);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }
}
