package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.account.ui.ChangeBoundTelActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J23 account and security, J24 change of bound phone, J25 / J32 the security-code step. */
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
        waitUntil("the password states", () -> text(account, R.id.account_update_login_pwd_label)
                .equals(account.getString(R.string.settings_update_login_pwd)) && !text(account, R.id.account_pay_password).isEmpty());
        return account;
    }

    /** Asks for the code on the security step and types what the SMS brought (or a wrong one first). */
    private void enterCode(SecurityVerificationActivity check, String phone) {
        click(check, R.id.confirm_login_obtain_vcode);
        waitUntil("the resend countdown", () -> !check.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        type(check, R.id.security_edit_text, Accounts.lastCode(phone));
        click(check, R.id.security_button);
    }

    @Test
    public void overviewShowsAccountState() {
        AccountAndSecurityActivity account = accountScreen(Accounts.REAL_NAME_PHONE);
        assertEquals("已启用", text(account, R.id.account_pay_password));
        assertEquals("未设置", text(account, R.id.account_unlock_pattern_state));
        assertEquals("no sensor on this device", View.GONE,
                account.findViewById(R.id.account_fingerprint_password_container).getVisibility());
    }

    @Test
    public void changeBoundPhone() {
        AccountAndSecurityActivity account = accountScreen("13800000003");
        assertEquals("未设置", text(account, R.id.account_pay_password));
        click(account, R.id.account_change_tel_container);
        SecurityVerificationActivity check = follow(account, SecurityVerificationActivity.class);
        assertEquals("138****0003", text(check, R.id.security_tips_phone));
        click(check, R.id.confirm_login_obtain_vcode);
        waitUntil("the resend countdown", () -> !check.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        type(check, R.id.security_edit_text, "0000");
        click(check, R.id.security_button);
        waitForToast("验证码错误");
        type(check, R.id.security_edit_text, Accounts.lastCode("13800000003"));
        click(check, R.id.security_button);
        waitFinished(check);

        ChangeBoundTelActivity change = follow(check, ChangeBoundTelActivity.class);
        type(change, R.id.security_edit_text, Accounts.PLAIN_PHONE);
        assertEquals("138 0000 0001", text(change, R.id.security_edit_text));
        confirm(change);
        waitForToast("该手机号已绑定其他账号");
        type(change, R.id.security_edit_text, "13900000003");
        confirm(change);
        waitUntil("the binding step", () -> shadowOf(change).peekNextStartedActivity() != null);

        SecurityVerificationActivity bind = follow(change, SecurityVerificationActivity.class);
        assertEquals("139****0003", text(bind, R.id.security_tips_phone));
        enterCode(bind, "13900000003");
        waitForToast("手机号码绑定成功");
        follow(bind, AccountAndSecurityActivity.class);
        assertEquals("13900000003", SharedPreferenceManager.instance().getPhone());
        assertEquals("the account now logs in with the new phone", 1003,
                Accounts.logIn("13900000003", Accounts.PASSWORD).getUid());
    }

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
        Intent modify = nextStarted(check);
        assertEquals(ModifyLoginPasswordActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("modifyPwd", modify.getStringExtra("intent_key_type"));

        click(account, R.id.account_pay_password_container);
        SecurityVerificationActivity payCheck = follow(account, SecurityVerificationActivity.class);
        enterCode(payCheck, Accounts.PLAIN_PHONE);
        waitFinished(payCheck);
        Intent pay = nextStarted(payCheck);
        assertEquals(PaymentPasswordActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(pay.getStringExtra("intent_key_string").isEmpty());
    }
}
