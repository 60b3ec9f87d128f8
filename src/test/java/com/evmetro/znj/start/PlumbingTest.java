package com.evmetro.znj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** HTTP and session plumbing, local state, and NavigationUtil's login gate. */
public class PlumbingTest extends AppTestBase {

    /**
     * Every request carries the app's headers; the session cookie the user centre sets at login is
     * sent to the API host, and a new HTTP client (as after a restart) still has it from storage.
     */
    @Test
    public void requestsCarryTheAppHeadersAndTheKeptSessionCookie() throws Exception {
        startApp();
        List<String> log = MainShellTest.okHttpLog();
        assertTrue(log.contains("HP_AppVersion: 1.0"));
        assertTrue(log.contains("HP_ModelVersion: " + Build.VERSION.RELEASE));
        assertTrue(log.contains("phoneModels: " + Build.MODEL));
        assertTrue(log.contains("User-Agent: Android versionName=1.0;systemVersion=" + Build.VERSION.RELEASE
                + ";phoneModels=" + Build.MODEL));

        // login on ucenter.app.example, then the profile from api.app.example needs its session
        assertEquals(1001, Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD).getUid());
        Field instance = RetrofitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(1001, LoginManager.getUserInfoFromServer().blockingFirst().getUid());
    }

    /**
     * Logged in, but the session cookie is gone: the mine tab's requests get the session-timeout
     * code 9001, which sends the user to login with no toast.
     */
    @Test
    public void lostSessionSendsTheUserToLogin() {
        MainActivity main = startApp();
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        RetrofitManager.getInstance().clearCookies();

        main.getBottomBar().getTabAtPosition(4).performClick();
        waitUntil("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = nextStarted(main);
        assertEquals(CMCCAuthLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(ShadowToast.showedToast("登录已过期，请重新登录"));
    }

    /**
     * Logged out, the mine tab's coupons go through the login gate, which parks the screen: a wrong
     * password is refused with the server's message; after login the coupons screen opens.
     */
    @Test
    public void loginGateOpensTheParkedScreenAfterLogin() {
        MainActivity main = startApp();
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        main.findViewById(R.id.user_info_coupon).performClick();
        idle();
        assertNotNull(LoginManager.callBack);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CMCCAuthLoginActivity carrier = follow(main, CMCCAuthLoginActivity.class);
        LoginActivity login = follow(carrier, LoginActivity.class);
        View page = login.getSupportFragmentManager().findFragmentByTag("WrapperLoginFragment")
                .getChildFragmentManager().findFragmentByTag("PhonePwdLoginFragment").getView();

        type(page, R.id.et_login_phone, Accounts.PLAIN_PHONE);
        type(page, R.id.et_login_pwd_or_sms, "wrong-pass");
        page.findViewById(R.id.btn_login_submit).performClick();
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(page, R.id.et_login_pwd_or_sms, Accounts.PASSWORD);
        page.findViewById(R.id.btn_login_submit).performClick();
        waitUntil("the login", login::isFinishing);
        AllCouponsActivity coupons = follow(main, AllCouponsActivity.class);
        assertEquals("优惠券", ((TextView) coupons.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(1001, LoginManager.getUid());
    }
}
