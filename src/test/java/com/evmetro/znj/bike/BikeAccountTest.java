package com.evmetro.znj.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.BikeLoginActivity;
import com.evmetro.znj.gov.home.BikeMainActivity;
import com.evmetro.znj.support.Accounts;

/** Bike account login/register, and cancelling the bike account. */
public class BikeAccountTest extends BikeTestBase {

    /** The real-name user already has a bike account: login keeps its member id and token. */
    @Test
    public void registeredUserLogsIn() {
        BikeLoginActivity login = openBike(Accounts.REAL_NAME_PHONE);
        assertEquals("正在登录中...", text(login.getWindow().getDecorView(), R.id.tv_progress));
        BikeMainActivity bike = bikeMain(login);
        assertEquals("BM00002", PreferenceUtils.getString(BikeLoginActivity.MEMBER_ID, "", bike));
        assertEquals(32, PreferenceUtils.getString(BikeLoginActivity.TOKEN, "", bike).length());
    }

    /**
     * Cancelling, then registering again: the drawer's 注销账户 cancels the bike account on the server; the
     * next entry finds no account (201), registers the user and logs in under a new member id.
     */
    @Test
    public void cancelledAccountIsRegisteredAgain() {
        BikeMainActivity bike = enterHome(Accounts.PLAIN_PHONE);
        String firstMember = PreferenceUtils.getString(BikeLoginActivity.MEMBER_ID, "", bike);
        assertTrue(firstMember.startsWith("BM"));

        bike.findViewById(R.id.toolbar_right).performClick();
        settle(bike);
        assertTrue(((DrawerLayout) bike.findViewById(R.id.drawer)).isDrawerOpen(Gravity.END));
        ((NavigationView) bike.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.drawer_sign_out, 0);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定注销公共自行车账户吗？", text(confirm, R.id.dialog_confirm_message));
        confirm.findViewById(R.id.dialog_confirm_ok).performClick();
        waitUntil("the bike screen to close", bike::isFinishing);
        assertNull(PreferenceUtils.getString(BikeLoginActivity.MEMBER_ID, null, bike));
        assertNull(PreferenceUtils.getString(BikeLoginActivity.TOKEN, null, bike));

        BikeLoginActivity again = tapBikeItem(main);
        loggedIn(again);
        String secondMember = PreferenceUtils.getString(BikeLoginActivity.MEMBER_ID, "", again);
        assertTrue(secondMember.startsWith("BM"));
        assertNotEquals(firstMember, secondMember);
        // the permissions are held: the agreement opens again at once, and 同意 leads to the bike home
        BikeMainActivity back = follow(again, BikeMainActivity.class);
        latestDialog().findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(home(back).isVisible());
    }
}
