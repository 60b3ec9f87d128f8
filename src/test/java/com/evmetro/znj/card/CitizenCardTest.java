/*
 * Tests the citizen card screens reached from the Gov home entry 市民卡, against card servers that
 * CardTestBase resets before each test. The private helpers open the card home. openBoundHome also
 * waits for the holder's name, which shows the bound card has loaded, and waitForNotBoundDialog
 * checks the prompt an unbound user gets. The tests cover binding with an SMS code (a wrong code
 * first, then the sent one), the profile and its balance, reporting a loss with the service
 * password, unbinding, and the hotline. Unbinding's result is passed back to the home by hand
 * because the unbind screen is launched from the captured intent.
 */
package com.evmetro.znj.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.citizenCard.CitizenCardBindActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardHomeActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardInfoActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardLostActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardUnbindActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

/** The citizen card from the Gov home entry 市民卡; the seed has the card bound to the real-name user. */
public class CitizenCardTest extends CardTestBase {

    /**
     * The real-name user's phone, used both to check the forms and to read back the SMS codes sent
     * to it.
     */
    private static final String PHONE = Accounts.REAL_NAME_PHONE;

    private CitizenCardHomeActivity openHome(MainActivity main) {
        tapService(main, "市民卡");
        return follow(main, CitizenCardHomeActivity.class);
    }

    private CitizenCardHomeActivity openBoundHome() {
        return openBoundHome(startAsRealNameUser());
    }

    private CitizenCardHomeActivity openBoundHome(MainActivity main) {
        CitizenCardHomeActivity home = openHome(main);
        // The holder's name appears only once the card data has arrived, so callers can read the
        // other fields at once.
        waitUntil("the card holder", () -> "张三".equals(text(home, R.id.tv_name)));
        return home;
    }

    private AlertDialog waitForNotBoundDialog() {
        // waitForDialog waits past the loading dialog until an AlertDialog is showing.
        AlertDialog dialog = waitForDialog(AlertDialog.class);
        assertEquals("请先绑定市民卡", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void homeShowsTheBoundCard() {
        CitizenCardHomeActivity home = openBoundHome();
        assertEquals("身份证号：" + ID, text(home, R.id.tv_id));
        assertEquals("市民卡号：JY3202810012345", text(home, R.id.tv_citizen_id));
    }

    @Test
    public void unboundUserBindsWithSmsCode() throws IOException {
        // the card was released elsewhere (the card server's own unbind)
        post("http://citizen-card.app.example/easy-service/invoke", "[{\"trcode\":\"LF003\",\"bizid\":\"100101100000930\","
                + "\"operid\":\"112\",\"certno\":\"" + ID + "\",\"name\":\"张三\",\"phone\":\"" + PHONE + "\",\"deviceid\":\"1002\"}]");
        // The release posted above removes the binding the reset restored, so this home finds no
        // card.
        CitizenCardHomeActivity home = openHome(startAsRealNameUser());
        waitForNotBoundDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the prompt closes the home and starts the bind screen.
        assertTrue(home.isFinishing());
        CitizenCardBindActivity bind = follow(home, CitizenCardBindActivity.class);
        // The bind form comes filled with the logged-in user's name, ID number and phone.
        assertEquals("张三", text(bind, R.id.et_name));
        assertEquals(ID, text(bind, R.id.et_id));
        assertEquals(PHONE, text(bind, R.id.et_phone));

        // A bind with no code typed is refused with a toast.
        click(bind, R.id.tv_bind);
        waitForToast("请填写短信验证码");
        click(bind, R.id.tv_send_code);
        waitForToast("验证码已发送");
        String code = smsCode(PHONE);
        // The typed code always differs from the sent one: a sent 000000 gets 111111, and any
        // other code, say 123456, gets 000000.
        type(bind, R.id.et_verification, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_bind);
        waitForToast("验证码错误");
        type(bind, R.id.et_verification, code);
        click(bind, R.id.tv_bind);
        waitForToast("提交成功");

        // A successful bind starts a fresh card home, which then shows the card number.
        CitizenCardHomeActivity bound = follow(bind, CitizenCardHomeActivity.class);
        waitUntil("the bound card", () -> "市民卡号：JY3202810012345".equals(text(bound, R.id.tv_citizen_id)));
    }

    @Test
    public void profileShowsHolderAndCakeBalance() {
        CitizenCardHomeActivity home = openBoundHome();
        click(home, R.id.tv_profile);
        CitizenCardInfoActivity info = follow(home, CitizenCardInfoActivity.class);
        // Balance and address load after the screen opens, so each is waited for; the remaining
        // fields are then checked directly.
        waitUntil("the balance", () -> "￥123.45".equals(text(info, R.id.tv_cake_balance)));
        waitUntil("the holder", () -> "江阴市澄江街道人民东路1号".equals(text(info, R.id.tv_address)));
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals(ID, text(info, R.id.tv_id));
        assertEquals("JY3202810012345", text(info, R.id.tv_citizen_id));
    }

    @Test
    public void reportLostChecksTheServicePassword() {
        CitizenCardHomeActivity home = openBoundHome();
        click(home, R.id.tv_report_lost);
        CitizenCardLostActivity lost = follow(home, CitizenCardLostActivity.class);
        click(lost, R.id.tv_report_lost);
        // An empty service password is refused before anything else.
        waitForToast("请输入服务密码");
        type(lost, R.id.et_service_password, "111111");
        click(lost, R.id.tv_report_lost);
        // A wrong password fails, and the one after it is accepted.
        waitForToast("挂失失败");
        type(lost, R.id.et_service_password, "246810");
        click(lost, R.id.tv_report_lost);
        waitForToast("挂失成功");
        // The screen finishes on success, but its button still works here, so the second report
        // below goes out for a card already lost.
        assertTrue(lost.isFinishing());
        // the card is now lost: a second report is refused
        click(lost, R.id.tv_report_lost);
        waitForToast("挂失失败");
    }

    @Test
    public void unbindWithSmsCodeClosesTheHome() {
        MainActivity main = startAsRealNameUser();
        CitizenCardHomeActivity home = openBoundHome(main);
        click(home, R.id.tv_unbind);
        Intent intent = nextStarted(home);
        // The unbind screen is launched from the captured intent, not started by the home.
        CitizenCardUnbindActivity unbind = launch(CitizenCardUnbindActivity.class, intent);
        assertEquals("张三", text(unbind, R.id.tv_name));
        assertEquals(PHONE, text(unbind, R.id.tv_phone));

        click(unbind, R.id.tv_unbind);
        Dialog dialog = waitForDialog(AlertDialog.class);
        ((EditText) dialog.findViewById(R.id.et_verify)).setText(smsCode(PHONE));
        // Filling in the code field is enough to unbind; no button is pressed before the success
        // toast.
        waitForToast("解绑成功");
        assertTrue(unbind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        // Because of the separate launch, the RESULT_OK is handed to the home by hand, and the
        // home closes on it.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());

        // the stand-in released the card: the entry asks to bind again
        openHome(main);
        // The same main screen is reused, and with the card released the entry shows the bind
        // prompt again.
        waitForNotBoundDialog();
    }

    @Test
    public void hotlineOpensTheDialer() {
        CitizenCardHomeActivity home = openBoundHome();
        click(home, R.id.tv_call);
        // The dial intent is read from the application's record of started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
