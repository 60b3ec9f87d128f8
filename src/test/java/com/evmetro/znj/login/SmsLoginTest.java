/*
 * Covers SMS-code login, reached by toggling from the password page, and the code dialog shown
 * when a phone has several accounts. It also opens the user agreement through a real tap on the
 * tips text. Codes are read with Accounts.lastCode. wrong derives a code that differs in one
 * digit. pointOn finds a screen point on a chosen character, so the touch reaches a span inside
 * the text.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Phone + SMS-code login, the password + code variant, and the user agreement. */
public class SmsLoginTest extends LoginTestBase {

    /**
     * The toggle on the password page brings up the SMS fragment; both fragments are afterwards
     * found by tag inside the wrapper.
     */
    private View smsPage(LoginActivity login) {
        click(page(login, "PhonePwdLoginFragment"), R.id.tv_toggle_login_mode);
        return page(login, "PhoneSmsLoginFragment");
    }

    @Test
    public void smsCodeLoginOpensAccountForNewPhone() {
        LoginActivity login = loginScreenFromMine(openMine());
        View page = smsPage(login);
        // This phone has no account; the test expects the login to create one, whose nickname ends
        // in the last four digits, 5678.
        type(page, R.id.et_login_phone, "13912345678");
        click(page, R.id.tv_obtain_verify_code);
        waitUntil("the resend countdown", () -> text(page, R.id.tv_obtain_verify_code).endsWith("秒后重新获取"));
        assertFalse(page.findViewById(R.id.tv_obtain_verify_code).isEnabled());
        // Toggling away and back, then reading the same page view, checks that leaving the page
        // restores the obtain button.
        click(page, R.id.tv_toggle_login_mode);
        click(page(login, "PhonePwdLoginFragment"), R.id.tv_toggle_login_mode);
        assertEquals("leaving the page resets the button", "获取验证码", text(page, R.id.tv_obtain_verify_code));

        String code = Accounts.lastCode("13912345678");
        // Only the sixth digit differs, so the code keeps its length and fails only on its value.
        type(page, R.id.et_login_pwd_or_sms, wrong(code));
        click(page, R.id.btn_login_submit);
        waitForToast("验证码错误");
        assertFalse(LoginManager.checkLoginState());

        type(page, R.id.et_login_pwd_or_sms, code);
        click(page, R.id.btn_login_submit);
        waitFinished(login);
        assertEquals("用户5678", SharedPreferenceManager.instance().getNickName());
        assertEquals("13912345678", SharedPreferenceManager.instance().getPhone());
    }

    @Test
    public void sharedPhoneConfirmsPasswordLoginWithCode() {
        LoginActivity login = loginScreenFromMine(openMine());
        View page = page(login, "PhonePwdLoginFragment");
        type(page, R.id.et_login_phone, "13800000005");
        type(page, R.id.et_login_pwd_or_sms, "other123456");
        click(page, R.id.btn_login_submit);
        waitForToast(login.getString(R.string.toast_login_multiple_accounts));
        // getLatestDialog is the most recently created dialog; finding login_vcode_edit in it
        // proves it is the code dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the code dialog", dialog.isShowing() && dialog.findViewById(R.id.login_vcode_edit) != null);
        dialog.findViewById(R.id.login_vcode_obtain).performClick();
        // The obtain button turning disabled is taken as the sign that the code went out.
        waitUntil("the code to be sent", () -> !dialog.findViewById(R.id.login_vcode_obtain).isEnabled());
        ((TextView) dialog.findViewById(R.id.login_vcode_edit)).setText(Accounts.lastCode("13800000005"));
        dialog.findViewById(R.id.login_vcode_submit).performClick();
        waitFinished(login);
        assertEquals("the password picks the account", 1006, LoginManager.getUid());
        assertEquals("家庭账号乙", SharedPreferenceManager.instance().getNickName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementOpensFromLoginTips() {
        LoginActivity login = loginScreenFromMine(openMine());
        TextView tips = smsPage(login).findViewById(R.id.tv_phone_sms_login_tips);
        // One past the opening mark is the first character of the linked title, so the touch lands
        // on the link and not on the mark.
        float[] at = pointOn(tips, tips.getText().toString().indexOf('《') + 1);
        float x = at[0];
        float y = at[1];
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on the span under that
        // point.
        tips.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tips.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        UserAgreementActivity agreement = follow(login, UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.toolbar_title));
        WebView web = agreement.findViewById(R.id.user_agreement_web);
        // The WebView shadow records the last URL loaded, which must be the agreement constant.
        assertEquals(Constants.Agreement.USER_AGREEMENT, shadowOf(web).getLastLoadedUrl());
    }

    /** Where the user touches character index of the view's text (its line, a x whose hit is it). */
    private static float[] pointOn(TextView view, int index) {
        // getLayout is only set once the view has been laid out.
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(index);
        // y is the vertical middle of the line; for example, a line spanning 40 to 80 gives 60.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // This scans every whole pixel from 0 to the view's width and returns the first x that the
        // layout maps to index.
        for (int x = 0; x <= view.getWidth(); x++) {
            if (layout.getOffsetForHorizontal(line, x) == index) {
                return new float[] {x, y};
            }
        }
        // No x maps to index, for instance when index is past the text.
        throw new AssertionError("no point on character " + index);
    }

    private static String wrong(String code) {
        // Keeps the first five characters and adds one to the sixth digit modulo ten, so "123459"
        // becomes "123450"; the code needs at least six characters, and anything after the sixth
        // is dropped.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }
}
