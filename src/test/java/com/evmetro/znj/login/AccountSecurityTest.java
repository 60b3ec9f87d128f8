/*
 * Tests of the account-and-security screen opened from Mine through settings, and of the screens
 * its rows lead to. accountScreen logs in, opens the screen and waits for its password states.
 * Most rows first lead to SecurityVerificationActivity, where enterCode asks for an SMS code and
 * types the one Accounts recorded for that phone. After the check finishes, the next screen is
 * followed from the check itself, since the check is what starts it. The fingerprint test drives
 * the shadow fingerprint manager to supply the sensor's answers.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.Switch;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.account.ui.ChangeBoundTelActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Account and security (gesture pattern, fingerprint), change of bound phone, and the security-code step. */
public class AccountSecurityTest extends LoginTestBase {

    /** Logged in as phone: Mine, the settings icon, then "account and security". */
    private AccountAndSecurityActivity accountScreen(String phone) {
        Accounts.logIn(phone, Accounts.PASSWORD);
        MainActivity main = openMine();
        main.findViewById(R.id.user_info_settings_top).performClick();
        idle();
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_account_and_security);
        AccountAndSecurityActivity account = follow(settings, AccountAndSecurityActivity.class);
        // Both states are awaited, the label's text and a non-empty pay-password state, so the
        // assertions that follow never read blank fields.
        waitUntil("the password states", () -> text(account, R.id.account_update_login_pwd_label)
                .equals(account.getString(R.string.settings_update_login_pwd)) && !text(account, R.id.account_pay_password).isEmpty());
        return account;
    }

    /** Asks for the code on the security step and types what the SMS brought (or a wrong one first). */
    private void enterCode(SecurityVerificationActivity check, String phone) {
        click(check, R.id.confirm_login_obtain_vcode);
        // The disabled button marks the start of the countdown, so the code is read only after it
        // was requested.
        waitUntil("the resend countdown", () -> !check.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        type(check, R.id.security_edit_text, Accounts.lastCode(phone));
        click(check, R.id.security_button);
    }

    @Test
    public void overviewShowsAccountState() {
        AccountAndSecurityActivity account = accountScreen(Accounts.REAL_NAME_PHONE);
        // The real-name account starts with its pay password on and no gesture pattern.
        assertEquals("已启用", text(account, R.id.account_pay_password));
        assertEquals("未设置", text(account, R.id.account_unlock_pattern_state));
        assertEquals("no sensor on this device", View.GONE,
                account.findViewById(R.id.account_fingerprint_password_container).getVisibility());
    }

    @Test
    public void changeBoundPhone() {
        // This account starts with no pay password.
        AccountAndSecurityActivity account = accountScreen("13800000003");
        assertEquals("未设置", text(account, R.id.account_pay_password));
        click(account, R.id.account_change_tel_container);
        SecurityVerificationActivity check = follow(account, SecurityVerificationActivity.class);
        // The phone is shown with its middle four digits masked, so 13800000003 becomes
        // 138****0003.
        assertEquals("138****0003", text(check, R.id.security_tips_phone));
        click(check, R.id.confirm_login_obtain_vcode);
        waitUntil("the resend countdown", () -> !check.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        // A wrong code goes first; the check answers with a toast and stays open, so the right
        // code can be typed on the same screen.
        type(check, R.id.security_edit_text, "0000");
        click(check, R.id.security_button);
        waitForToast("验证码错误");
        type(check, R.id.security_edit_text, Accounts.lastCode("13800000003"));
        click(check, R.id.security_button);
        waitFinished(check);

        ChangeBoundTelActivity change = follow(check, ChangeBoundTelActivity.class);
        type(change, R.id.security_edit_text, Accounts.PLAIN_PHONE);
        // The field groups the digits 3-4-4 as they are typed, so 13800000001 shows as 138 0000
        // 0001.
        assertEquals("138 0000 0001", text(change, R.id.security_edit_text));
        confirm(change);
        // A number bound to another account is refused, and the same screen then takes another
        // number.
        waitForToast("该手机号已绑定其他账号");
        type(change, R.id.security_edit_text, "13900000003");
        confirm(change);
        // An unused number is accepted and leads to a second code check, this time for the new
        // phone.
        waitUntil("the binding step", () -> shadowOf(change).peekNextStartedActivity() != null);

        SecurityVerificationActivity bind = follow(change, SecurityVerificationActivity.class);
        assertEquals("139****0003", text(bind, R.id.security_tips_phone));
        enterCode(bind, "13900000003");
        waitForToast("手机号码绑定成功");
        follow(bind, AccountAndSecurityActivity.class);
        // The stored phone follows the change, and the account's password now works with the new
        // number.
        assertEquals("13900000003", SharedPreferenceManager.instance().getPhone());
        assertEquals("the account now logs in with the new phone", 1003,
                Accounts.logIn("13900000003", Accounts.PASSWORD).getUid());
    }

    /**
     * Taps submit, then OK on the confirmation dialog (the latest one ShadowDialog recorded), and
     * runs the queued work.
     */
    private void confirm(ChangeBoundTelActivity change) {
        click(change, R.id.security_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_ok).performClick();
        idle();
    }

    @Test
    public void securityStepBeforePasswordScreens() {
        AccountAndSecurityActivity account = accountScreen(Accounts.PLAIN_PHONE);
        click(account, R.id.account_update_login_password);
        SecurityVerificationActivity check = follow(account, SecurityVerificationActivity.class);
        enterCode(check, Accounts.PLAIN_PHONE);
        waitFinished(check);
        // The next screen is read from the check rather than from the account screen, because the
        // check starts it before finishing; its type extra is modifyPwd.
        Intent modify = nextStarted(check);
        assertEquals(ModifyLoginPasswordActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("modifyPwd", modify.getStringExtra("intent_key_type"));

        click(account, R.id.account_pay_password_container);
        SecurityVerificationActivity payCheck = follow(account, SecurityVerificationActivity.class);
        enterCode(payCheck, Accounts.PLAIN_PHONE);
        waitFinished(payCheck);
        Intent pay = nextStarted(payCheck);
        assertEquals(PaymentPasswordActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets a string extra, and only that it is non-empty is checked.
        assertFalse(pay.getStringExtra("intent_key_string").isEmpty());
    }

    @Test
    public void setsGesturePatternDrawnTwiceThenTurnsItOff() {
        AccountAndSecurityActivity account = accountScreen(Accounts.PLAIN_PHONE);
        click(account, R.id.account_gesture_password);
        SecurityVerificationActivity check = follow(account, SecurityVerificationActivity.class);
        enterCode(check, Accounts.PLAIN_PHONE);
        waitFinished(check);
        SetLockPatternActivity set = follow(check, SetLockPatternActivity.class);
        View grid = set.findViewById(R.id.set_lock_pattern_view);
        // Four cells are too few, so the tips report it and the drawing does not count as the
        // first one.
        draw(grid, new int[][] {{0, 0}, {0, 1}, {0, 2}, {1, 2}});
        assertEquals(string(R.string.gesture_dot_not_enough), text(set, R.id.set_lock_pattern_tips));
        draw(grid, PATTERN);
        assertEquals("请再次绘制手势密码", text(set, R.id.set_lock_pattern_tips));
        draw(grid, OTHER);
        assertEquals("两次绘制的手势不一致，请重新绘制", text(set, R.id.set_lock_pattern_tips));
        // After a mismatch, the first drawing starts over, so the pattern is drawn twice more
        // before it is set.
        draw(grid, PATTERN);
        draw(grid, PATTERN);
        assertEquals("手势密码设置成功", toast());
        assertTrue(set.isFinishing());
        assertEquals("kept where the unlock page reads it", PatternUtils.patternToSha1String(cells(PATTERN)),
                SharedPreferenceManager.instance().getPatternSha1());

        // with a pattern set, the row opens its status screen: change it, or turn it off
        click(account, R.id.account_gesture_password);
        GesturePwdStatusActivity status = follow(account, GesturePwdStatusActivity.class);
        // Changing the pattern goes straight to the set screen.
        click(status, R.id.gesture_pwd_modify);
        follow(status, SetLockPatternActivity.class);
        click(account, R.id.account_gesture_password);
        status = follow(account, GesturePwdStatusActivity.class);
        // Turning the pattern off clears the stored SHA-1 to null.
        click(status, R.id.gesture_pwd_close);
        assertNull(SharedPreferenceManager.instance().getPatternSha1());
    }

    /** The finger check comes first (no finger enrolled, a wrong one); then the fingerprint login page logs the user in. */
    @Test
    public void turnsOnFingerprintLogin() {
        // The sensor is reported present before the screen opens, so the fingerprint row is shown,
        // unlike in overviewShowsAccountState.
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        AccountAndSecurityActivity account = accountScreen(Accounts.PLAIN_PHONE);
        assertEquals("未设置", text(account, R.id.account_fingerprint_password));
        click(account, R.id.account_fingerprint_password);
        FingerPrintPasswordActivity fingerprint = follow(account, FingerPrintPasswordActivity.class);
        Switch toggle = fingerprint.findViewById(R.id.fingerprint_password_switch);
        // With no finger enrolled, the switch refuses with a toast and stays off.
        click(toggle);
        assertEquals(string(R.string.fingerprint_recognition_not_enrolled_1), toast());
        assertFalse(toggle.isChecked());

        // With one finger enrolled, the tap starts a check; a failure keeps the switch off, and
        // the success that follows turns it on.
        sensor.setDefaultFingerprints(1);
        click(toggle);
        sensor.authenticationFails();
        assertEquals(string(R.string.fingerprint_error), toast());
        assertFalse(toggle.isChecked());
        sensor.authenticationSucceeds();
        assertTrue(toggle.isChecked());

        // After the login is cleared, tapping Mine's not-logged-in entry opens the fingerprint
        // login page, because the setting is on.
        LoginManager.clear();
        MainActivity main = openMine();
        main.findViewById(R.id.user_info_has_not_login).performClick();
        idle();
        UnLockLoginActivity unlock = follow(main, UnLockLoginActivity.class);
        // A successful finger logs in the account that turned the setting on, uid 1001, and closes
        // the page.
        sensor.authenticationSucceeds();
        waitFinished(unlock);
        assertEquals(1001, LoginManager.getUid());
    }
}
