/*
 * Tests unlock login for a user whose earlier login left a pattern or the fingerprint setting on
 * the device. Accounts.logIn and SharedPreferenceManager seed that state, and LoginManager.clear
 * then drops the session, so the Mine login entry opens UnLockLoginActivity. Patterns go through
 * LoginTestBase.draw as synthetic touches on the activity's pattern view. The tests cover the try
 * count, switching to password login, logout followed by unlock, and the fingerprint page and lock
 * dialog on a device without a sensor.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.support.Accounts;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Pattern-unlock login with its remaining tries, the fingerprint page and overlay, logout and unlock again. */
public class UnlockLoginTest extends LoginTestBase {

    /** The user logged in on this device before and set a pattern; the app has since forgotten the login. */
    private static void patternLeftFromEarlierLogin() {
        // Logging in first ties the pattern stored next to this account.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        // The stored pattern is the L shape; OTHER starts and ends on the same cells but takes a
        // different route.
        SharedPreferenceManager.instance().setPattern(cells(PATTERN));
    }

    private UnLockLoginActivity unlockScreenFromMine(MainActivity main) {
        main.findViewById(R.id.user_info_has_not_login).performClick();
        idle();
        return follow(main, UnLockLoginActivity.class);
    }

    @Test
    public void patternUnlockCountsTriesThenLogsIn() {
        patternLeftFromEarlierLogin();
        // The unlock page still shows the account's nickname afterwards, so clear leaves the
        // stored profile name in place.
        LoginManager.clear();
        UnLockLoginActivity unlock = unlockScreenFromMine(openMine());
        assertEquals("测试用户", text(unlock, R.id.unlock_login_phone));

        // Four dots are below the minimum, yet they count as a try: after this and one wrong
        // pattern, 3 tries remain, while a single wrong pattern on a fresh screen leaves 4.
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
        // The first wrong pattern leaves 4 tries, so the fifth uses the last one and the screen
        // finishes.
        for (int i = 0; i < 5; i++) {
            draw(unlock, OTHER);
        }
        assertTrue(unlock.isFinishing());
        // follow checks that the screen started in its place is LoginActivity.
        follow(unlock, LoginActivity.class);
    }

    /** Logout only stops sending the kept session: a wrong pattern counts down, the right one brings the same user back. */
    @Test
    public void afterLogoutPatternBringsSameUserBack() {
        // There is no clear call here: the logout through settings is what ends the session.
        patternLeftFromEarlierLogin();
        MainActivity main = openMine();
        main.findViewById(R.id.user_info_settings_top).performClick();
        idle();
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_logout);
        waitFinished(settings);
        assertFalse(LoginManager.checkLoginState());
        // A null from RealmHelper shows that logout removed the stored profile.
        assertNull("the kept profile is gone", RealmHelper.getUserInfo());
        assertEquals("the device keeps the phone for the unlock page", Accounts.PLAIN_PHONE,
                SharedPreferenceManager.instance().getPhone());

        UnLockLoginActivity unlock = unlockScreenFromMine(main);
        // On this new unlock screen the count starts again, leaving 4 after one wrong pattern.
        draw(unlock, OTHER);
        assertEquals("密码错误，还可以再输入4次", text(unlock, R.id.unlock_login_error_tips));
        draw(unlock, PATTERN);
        waitFinished(unlock);
        assertEquals("the stand-in's profile of the same user", 1001, LoginManager.getUid());
        // Both LoginManager and the Realm profile point to uid 1001 again.
        assertEquals(1001, RealmHelper.getUserInfo().getUid());
    }

    @Test
    public void fingerprintPageOnDeviceWithoutSensorOffersOtherWays() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        // The same seeding as above, but with the fingerprint lock switched on instead of a
        // pattern.
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        LoginManager.clear();
        UnLockLoginActivity unlock = unlockScreenFromMine(openMine());
        // The test device has no fingerprint sensor, so the page shows the support-error toast on
        // opening.
        assertEquals(unlock.getString(R.string.toast_device_support_error), toast());
        click(unlock, R.id.unlock_switch_login_way);
        follow(unlock, LoginActivity.class);
    }

    @Test
    public void fingerprintLockAfterAppWasLeft() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        // The timestamp is set one minute in the past, and the test expects the next touch to
        // raise the lock dialog.
        SharedPreferenceManager.instance().setTimeStamp(System.currentTimeMillis() - 60_000);
        MainActivity main = startApp();
        main.getBottomBar().getTabAtPosition(1).performClick();
        idle();
        long now = SystemClock.uptimeMillis();
        // A down and an up are sent to the activity itself, where the lock check is expected to
        // run.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        assertEquals("测试用户", ((TextView) lock.findViewById(R.id.unlock_login_phone)).getText().toString());
        // idleFor moves the main looper's clock 200 ms ahead, so delayed work runs, ending in the
        // support-error toast; a plain idle would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(main.getString(R.string.toast_device_support_error), toast());

        // The dialog's back arrow closes the check and finishes the main activity.
        lock.findViewById(R.id.toolbar_left).performClick();
        idle();
        assertTrue("closing the check leaves the app", main.isFinishing());
    }

    /**
     * Finds the pattern view on the unlock activity and hands it to the shared draw.
     */
    private void draw(UnLockLoginActivity unlock, int[][] cells) {
        draw(unlock.findViewById(R.id.unlock_login_pattern_view), cells);
    }
}
