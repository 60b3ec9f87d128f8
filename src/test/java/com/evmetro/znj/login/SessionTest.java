/*
 * Checks the follow-up that the login gate parks in LoginManager.callBack. The orders entry on
 * Mine, clicked while logged out, leads through the carrier screen to login. After a successful
 * login, the orders list opens and callBack is null. Backing out of login leaves callBack null,
 * starts nothing, and leaves Mine logged out.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The login gate parks the follow-up and runs it after login; leaving the login drops it. */
public class SessionTest extends LoginTestBase {

    @Test
    public void gatedButtonOpensItsScreenAfterLogin() {
        MainActivity main = openMine();
        // The orders entry is gated: while logged out it leads to the carrier screen instead of
        // the orders list.
        main.findViewById(R.id.user_info_order).performClick();
        idle();
        LoginActivity login = throughCarrierLogin(main);
        View page = page(login, "PhonePwdLoginFragment");
        type(page, R.id.et_login_phone, Accounts.REAL_NAME_PHONE);
        type(page, R.id.et_login_pwd_or_sms, Accounts.PASSWORD);
        click(page, R.id.btn_login_submit);
        waitFinished(login);
        // follow asserts that the orders list was started from the login activity, so the parked
        // action ran when login closed.
        follow(login, UserOrderListActivity.class);
        assertNull("the parked action ran once", LoginManager.callBack);
    }

    @Test
    public void leavingLoginDropsParkedAction() {
        MainActivity main = openMine();
        main.findViewById(R.id.user_info_order).performClick();
        idle();
        LoginActivity login = throughCarrierLogin(main);
        // idle after onBackPressed lets the finish and its cleanup run before callBack is read.
        login.onBackPressed();
        idle();
        assertNull(LoginManager.callBack);
        // nextStarted returning null means the login screen started no activity.
        assertNull("nothing opens", nextStarted(login));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_info_has_not_login).getVisibility());
    }
}
