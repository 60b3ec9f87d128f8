/*
 * Walks a logged-in user to the payment password screen and drives the number pad that screen
 * starts, feeding it keys through onKey. The path runs Mine tab, settings, account and security,
 * then the SMS code check, then PaymentPasswordActivity, whose started intent is used to launch
 * PaymentActivity by hand. Because the two activities are launched separately, answer copies the
 * pad's result code and intent back to the screen that asked, as the system would. One test types
 * six digits, with a corrected slip, and expects the new state on a freshly launched account
 * screen. The other closes the pad early and expects the state to stay as it was.
 */
package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The payment password pad (PaymentActivity), as setting the payment password uses it. */
public class PaymentPadTest extends PushTestBase {

    /** Logged in: Mine, settings, account and security, once it shows the payment password state. */
    private AccountAndSecurityActivity accountScreen(MainActivity main) {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        // Tab positions count from zero, so 4 is the fifth tab, the one holding the user-info
        // settings entry clicked next.
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        click(main, R.id.user_info_settings_top);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_account_and_security);
        AccountAndSecurityActivity account = follow(settings, AccountAndSecurityActivity.class);
        // The state text fills in after the screen opens; an empty text means it has not arrived
        // yet, and the first test compares it to an exact value.
        waitUntil("the payment password state", () -> !text(account, R.id.account_pay_password).isEmpty());
        return account;
    }

    /** Payment password, the SMS code the stand-in sent, then the screen that sets the password and its pad. */
    private PaymentPasswordActivity throughCodeStep(AccountAndSecurityActivity account) {
        click(account, R.id.account_pay_password_container);
        SecurityVerificationActivity check = follow(account, SecurityVerificationActivity.class);
        click(check, R.id.confirm_login_obtain_vcode);
        // The obtain button turning disabled is taken as the sign that sending finished, so the
        // code read next is the one just sent.
        waitUntil("the code to be sent", () -> !check.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        ((TextView) check.findViewById(R.id.security_edit_text)).setText(Accounts.lastCode(Accounts.PLAIN_PHONE));
        click(check, R.id.security_button);
        // The code check answers later; waiting for any started activity lets follow then assert
        // that it is the password screen.
        waitUntil("the code check", () -> shadowOf(check).peekNextStartedActivity() != null);
        return follow(check, PaymentPasswordActivity.class);
    }

    /** Keys pressed on the pad's number keyboard. */
    private static void press(PaymentActivity pad, int... keys) {
        for (int key : keys) {
            // Character keys go in as their char codes, so '2' arrives as 50, while
            // Keyboard.KEYCODE_DELETE is a negative code. The null argument leaves out the
            // alternative key codes a keyboard view would pass.
            pad.onKey(key, null);
        }
    }

    /** What the pad hands back to the screen that asked for it. */
    private void answer(PaymentPasswordActivity screen, Intent padRequest, PaymentActivity pad) {
        // Without this the screen would never learn the pad's outcome; idle then runs whatever the
        // screen does with it.
        shadowOf(screen).receiveResult(padRequest, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        idle();
    }

    @Test
    public void sixDigitsOnThePadSetThePaymentPassword() {
        MainActivity main = startApp();
        AccountAndSecurityActivity account = accountScreen(main);
        assertEquals("未设置", text(account, R.id.account_pay_password));
        PaymentPasswordActivity screen = throughCodeStep(account);
        // The password screen starts the pad by itself, and this intent carries what makes the pad
        // show the set-password label instead of an amount.
        Intent padRequest = nextStarted(screen);
        PaymentActivity pad = launch(PaymentActivity.class, padRequest);
        assertEquals(string(R.string.pay_password_set_label), text(pad, R.id.payment_label));
        assertEquals("no amount to pay here", View.GONE, pad.findViewById(R.id.payment_price).getVisibility());

        // a slip corrected with the delete key; five digits are not yet a password
        press(pad, '2', '4', '9', Keyboard.KEYCODE_DELETE, '6', '8', '1');
        // After the delete the entry is 2, 4, 6, 8, 1, which is five digits, so the pad must still
        // be open.
        assertFalse(pad.isFinishing());
        // The sixth digit completes 2, 4, 6, 8, 1, 3, the password checked below.
        press(pad, '3');
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals("246813", shadowOf(pad).getResultIntent().getStringExtra("intent_key_string"));

        answer(screen, padRequest, pad);
        // Saving answers later, so the test waits for the screen to finish before reading the
        // toast.
        waitUntil("the password to be saved", screen::isFinishing);
        assertEquals(string(R.string.pay_password_set_success), toast());
        // A new account screen reads the state again; the old one would still show the text it
        // loaded before.
        AccountAndSecurityActivity again = launch(AccountAndSecurityActivity.class);
        waitUntil("the new state", () -> "已启用".equals(text(again, R.id.account_pay_password)));
    }

    @Test
    public void closingThePadSetsNothing() {
        MainActivity main = startApp();
        AccountAndSecurityActivity account = accountScreen(main);
        // The state is captured as it is, because this test does not depend on whether a password
        // was already set.
        String before = text(account, R.id.account_pay_password);
        PaymentPasswordActivity screen = throughCodeStep(account);
        Intent padRequest = nextStarted(screen);
        PaymentActivity pad = launch(PaymentActivity.class, padRequest);
        // Three digits are not enough to finish the pad, so only the close button ends it.
        press(pad, '1', '2', '3');
        click(pad, R.id.payment_close);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());
        answer(screen, padRequest, pad);
        // No wait is needed here: the screen finishes as soon as it receives the cancel.
        assertTrue(screen.isFinishing());
        AccountAndSecurityActivity again = launch(AccountAndSecurityActivity.class);
        waitUntil("the state", () -> !text(again, R.id.account_pay_password).isEmpty());
        assertEquals(before, text(again, R.id.account_pay_password));
    }
}
