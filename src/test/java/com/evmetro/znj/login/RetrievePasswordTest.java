/*
 * Walks the forgot-password flow. It starts from the password page's link into
 * RetrievePasswordActivity, which requests and checks a code. It continues to
 * ModifyLoginPasswordActivity, which sets the new password, and ends back on the same
 * LoginActivity, which stays alive underneath throughout. The final login proves that the old
 * password is refused and the new one is accepted for the same uid.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** Forgot password: code to the phone, checked, then the new password, which logs in. */
public class RetrievePasswordTest extends LoginTestBase {

    /** A seeded account only this test changes (uid 1008). */
    private static final String PHONE = "13800000008";

    @Test
    public void forgottenPasswordResetThenLogsIn() {
        LoginActivity login = loginScreenFromMine(openMine());
        click(page(login, "PhonePwdLoginFragment"), R.id.tv_forget_pwd);
        // follow returns the activity started from login; login itself is reused at the end of the
        // test.
        RetrievePasswordActivity retrieve = follow(login, RetrievePasswordActivity.class);

        click(retrieve, R.id.retrieve_obtain_vcode);
        // With the phone empty, the obtain button answers at once with a toast, so no waiting is
        // needed.
        assertEquals(retrieve.getString(R.string.toast_input_phone_number), toast());
        type(retrieve, R.id.retrieve_phone, "13911112222");
        click(retrieve, R.id.retrieve_obtain_vcode);
        waitForToast("该手机号未注册");
        // After an unregistered number is refused, the obtain button stays enabled so the user can
        // try again.
        assertTrue(retrieve.findViewById(R.id.retrieve_obtain_vcode).isEnabled());

        type(retrieve, R.id.retrieve_phone, PHONE);
        // A valid phone alone does not enable Next; a code must be typed.
        assertFalse("no code yet", retrieve.findViewById(R.id.retrieve_next).isEnabled());
        click(retrieve, R.id.retrieve_obtain_vcode);
        // The countdown suffix on the button is the sign that the code was sent.
        waitUntil("the resend countdown", () -> text(retrieve, R.id.retrieve_obtain_vcode).endsWith("秒后重新获取"));
        type(retrieve, R.id.retrieve_verify_code, "0000");
        click(retrieve, R.id.retrieve_next);
        waitForToast("验证码错误");

        // Accounts.lastCode(PHONE) supplies the code that the earlier request produced, so this
        // attempt matches.
        type(retrieve, R.id.retrieve_verify_code, Accounts.lastCode(PHONE));
        click(retrieve, R.id.retrieve_next);
        waitFinished(retrieve);
        ModifyLoginPasswordActivity modify = follow(retrieve, ModifyLoginPasswordActivity.class);
        // Five characters are refused synchronously by the length rule; the new password is then
        // ten characters long.
        type(modify, R.id.modify_login_password, "12345");
        click(modify, R.id.modify_login_password_submit);
        assertEquals("密码长度为6-20位", toast());
        type(modify, R.id.modify_login_password, "newpass888");
        click(modify, R.id.modify_login_password_submit);
        waitForToast("登录密码设置成功");
        waitFinished(modify);

        // back on the login page: the old password is refused, the new one logs in
        View page = page(login, "PhonePwdLoginFragment");
        type(page, R.id.et_login_phone, PHONE);
        // Accounts.PASSWORD was this account's password before the reset.
        type(page, R.id.et_login_pwd_or_sms, Accounts.PASSWORD);
        click(page, R.id.btn_login_submit);
        waitForToast("账号或密码错误");
        type(page, R.id.et_login_pwd_or_sms, "newpass888");
        click(page, R.id.btn_login_submit);
        waitFinished(login);
        // 1008 is the uid noted for PHONE.
        assertEquals(1008, LoginManager.getUid());
    }
}
