/*
 * Drives the login flow from the Mine tab, through the carrier screen, to the password page, then
 * types into its fields. The first test checks the uid, the stored nickname and the Mine tab after
 * a successful login. The second checks the password length rule, the phone check, a refused
 * password and the show/hide eye. The fragments are found by tag through LoginTestBase.page.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** Carrier one-tap login falling back to phone + password login. */
public class PasswordLoginTest extends LoginTestBase {

    @Test
    public void carrierLoginFallsBackToPasswordLogin() {
        // The MainActivity is kept because the end of the test reads the Mine tab on that same
        // instance.
        MainActivity main = openMine();
        LoginActivity login = loginScreenFromMine(main);
        View page = page(login, "PhonePwdLoginFragment");
        type(page, R.id.et_login_phone, Accounts.PLAIN_PHONE);
        type(page, R.id.et_login_pwd_or_sms, Accounts.PASSWORD);
        click(page, R.id.btn_login_submit);
        // waitFinished polls until the login activity is finishing, so the uid and nickname
        // assertions only run after the login has completed.
        waitFinished(login);

        // 1001 is the uid the tests expect for Accounts.PLAIN_PHONE; the unlock tests assert the
        // same value.
        assertEquals(1001, LoginManager.getUid());
        assertEquals("测试用户", SharedPreferenceManager.instance().getNickName());

        // back on Mine (shown again): the account's profile from the stand-in
        main.getBottomBar().getTabAtPosition(2).performClick();
        main.getBottomBar().getTabAtPosition(4).performClick();
        // This polls rather than asserting once, so the nickname may arrive some time after the
        // tab switch.
        waitUntil("the nickname on Mine", () -> "测试用户".equals(text(main, R.id.user_info_nickname)));
        // With the logged-out entry gone, Mine is known to be showing the logged-in layout.
        assertEquals(View.GONE, main.findViewById(R.id.user_info_has_not_login).getVisibility());
    }

    @Test
    public void passwordRulesAndWrongPassword() {
        LoginActivity login = loginScreenFromMine(openMine());
        View page = page(login, "PhonePwdLoginFragment");
        type(page, R.id.et_login_phone, Accounts.PLAIN_PHONE);
        // A five-character password leaves submit disabled, so the rule is checked through
        // isEnabled without a click.
        type(page, R.id.et_login_pwd_or_sms, "12345");
        assertFalse("5 characters are too short", page.findViewById(R.id.btn_login_submit).isEnabled());

        // This number has ten digits, not eleven. toast() is read straight after the click, so the
        // phone check must show its toast synchronously.
        type(page, R.id.et_login_phone, "2380000000");
        type(page, R.id.et_login_pwd_or_sms, Accounts.PASSWORD);
        click(page, R.id.btn_login_submit);
        assertEquals(login.getString(R.string.login_check_phone_tips), toast());

        type(page, R.id.et_login_phone, Accounts.PLAIN_PHONE);
        type(page, R.id.et_login_pwd_or_sms, "wrong-pass");
        click(page, R.id.btn_login_submit);
        // This waits, unlike the check above, because the refusal toast comes later than the
        // click.
        waitForToast("账号或密码错误");
        assertFalse(LoginManager.checkLoginState());
        // A failed login leaves the login screen open.
        assertFalse(login.isFinishing());

        // The typed password starts out visible; each tap on the eye flips the transformation
        // method.
        TextView password = page.findViewById(R.id.et_login_pwd_or_sms);
        assertFalse("the typed password shows under the open eye",
                password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(page, R.id.iv_show_hide_pwd);
        assertTrue("the first tap masks the password",
                password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(page, R.id.iv_show_hide_pwd);
        assertFalse("the second tap shows it again",
                password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
