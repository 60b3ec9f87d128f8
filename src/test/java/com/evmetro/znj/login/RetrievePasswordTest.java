package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** J8: forgot password, step 1 (code to the phone, checked, then the new-password screen). */
public class RetrievePasswordTest extends LoginTestBase {

    @Test
    public void codeCheckedThenNewPasswordScreen() {
        LoginActivity login = loginScreenFromMine(openMine());
        click(page(login, "PhonePwdLoginFragment"), R.id.tv_forget_pwd);
        RetrievePasswordActivity retrieve = follow(login, RetrievePasswordActivity.class);

        click(retrieve, R.id.retrieve_obtain_vcode);
        assertEquals(retrieve.getString(R.string.toast_input_phone_number), toast());
        type(retrieve, R.id.retrieve_phone, "13911112222");
        click(retrieve, R.id.retrieve_obtain_vcode);
        waitForToast("该手机号未注册");
        assertTrue(retrieve.findViewById(R.id.retrieve_obtain_vcode).isEnabled());

        type(retrieve, R.id.retrieve_phone, Accounts.PLAIN_PHONE);
        assertFalse("no code yet", retrieve.findViewById(R.id.retrieve_next).isEnabled());
        click(retrieve, R.id.retrieve_obtain_vcode);
        waitUntil("the resend countdown", () -> text(retrieve, R.id.retrieve_obtain_vcode).endsWith("秒后重新获取"));
        type(retrieve, R.id.retrieve_verify_code, "0000");
        click(retrieve, R.id.retrieve_next);
        waitForToast("验证码错误");

        String code = Accounts.lastCode(Accounts.PLAIN_PHONE);
        type(retrieve, R.id.retrieve_verify_code, code);
        click(retrieve, R.id.retrieve_next);
        waitFinished(retrieve);
        Intent modify = nextStarted(retrieve);
        assertEquals(ModifyLoginPasswordActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(Accounts.PLAIN_PHONE, modify.getStringExtra("intent_key_phone"));
        assertEquals(code, modify.getStringExtra("intent_key_string"));
    }
}
