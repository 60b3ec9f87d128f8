/*
 * Checks the Mine tab of the main screen: what it shows logged out and logged in, the counts the
 * server returns, the real-name badge, and the gov entries that need a login, a real name or a
 * permission. Each test starts the app on tab 4, logs in through Accounts as needed, and then
 * reads views or the intents that clicks queue. Because login happens outside the tab, tests that
 * change the account reopen the tab before reading it, and they wait for values that arrive
 * asynchronously. authBadge reads which drawable resource the badge's background came from, so
 * tests can wait for the authenticated look.
 */
package com.evmetro.znj.minetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.evmetro.lib.permission.AcpActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.gov.credit.CreditPersonInfoActivity;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundResultActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.news.NewsScreens;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;

/** The Mine tab: the personal centre, login, the real-name badge and the gated gov entries. */
public class MineTabTest extends NewsScreens {

    private MainActivity openMineTab() {
        MainActivity main = startApp();
        // Tab index 4 is the Mine tab in every test here; index 2 in reopenMineTab is only a
        // different tab to leave it.
        tapTab(main, 4);
        return main;
    }

    /** The real-name badge's background resource (0 before one is set). */
    private static int authBadge(MainActivity main) {
        android.graphics.drawable.Drawable badge = main.findViewById(R.id.user_info_auth).getBackground();
        // A badge with no background gives 0, so the waits that compare it with a drawable id keep
        // polling instead of throwing.
        return badge == null ? 0 : shadowOf(badge).getCreatedFromResId();
    }

    /** Shows another tab and this one again, which reloads it. */
    private void reopenMineTab(MainActivity main) {
        tapTab(main, 2);
        tapTab(main, 4);
    }

    @Test
    public void loggedOutItOffersLoginAndThenShowsTheUser() {
        MainActivity main = openMineTab();
        assertTrue(main.findViewById(R.id.user_info_has_not_login).isShown());
        assertFalse(main.findViewById(R.id.user_info_has_login_box).isShown());
        // Logged out, the balance reads "0.00" with no currency sign; after the server answers,
        // the logged-in form is "¥128.50", as checked at 202.
        assertEquals("0.00", text(main, R.id.user_info_balance_text));

        click(main.findViewById(R.id.user_info_has_not_login));
        // Tapping the logged-out box opens the login screen rather than any part of the personal
        // centre.
        assertStarted(nextStarted(main), CMCCAuthLoginActivity.class);

        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        // The tab does not follow the login by itself, so it is reopened before the nickname is
        // read.
        reopenMineTab(main);
        waitUntil("the user's centre", () -> "测试用户".equals(text(main, R.id.user_info_nickname)));
        assertFalse(main.findViewById(R.id.user_info_has_not_login).isShown());
        assertEquals("Lv.1", text(main, R.id.user_info_level));
    }

    @Test
    public void showsTheUsersCountsFromTheServer() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        MainActivity main = openMineTab();
        // The balance is the first server value to arrive, so the other counts are read only after
        // it shows.
        waitUntil("the balance", () -> "¥128.50".equals(text(main, R.id.user_info_balance_text)));
        assertEquals("实名用户", text(main, R.id.user_info_nickname));
        assertEquals("Lv.2", text(main, R.id.user_info_level));
        assertEquals("2", text(main, R.id.user_info_consume_tips_tv));
        assertEquals("40", text(main, R.id.user_info_catfood_tips_tv));
        assertEquals("1", text(main, R.id.user_info_coupon_tips_tv));
        assertEquals("3", text(main, R.id.user_info_cart_num));
        assertEquals("3", text(main, R.id.user_info_message_num));
        // The collection, medal, tag and topic numbers come from a separate statistics answer,
        // hence a second wait.
        waitUntil("the statistics", () -> "5".equals(text(main, R.id.user_info_collection_text_tv)));
        assertEquals("3", text(main, R.id.user_info_medal_tips_tv));
        assertEquals("2", text(main, R.id.user_info_tag_text_tv));
        assertEquals("7", text(main, R.id.user_info_topic_tips_tv));
        // This account is authenticated, so its badge ends up with the bg_authed background.
        waitUntil("the authenticated badge", () -> authBadge(main) == R.drawable.bg_authed);
    }

    /** An account opened by a code login has nothing yet: its counts show 0. */
    @Test
    public void aNewAccountShowsZeroCounts() {
        String phone = "13912340019";
        RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, "phonevalidatecodelogin", 450).blockingFirst();
        // Logging in with the code opens the account; its nickname is "用户" plus the phone's last
        // four digits, so "13912340019" gives "用户0019".
        LoginManager.getUserInfo(phone, Accounts.lastCode(phone), null).blockingFirst();
        MainActivity main = openMineTab();
        waitUntil("the statistics", () -> "0".equals(text(main, R.id.user_info_collection_text_tv)));
        assertEquals("用户0019", text(main, R.id.user_info_nickname));
        assertEquals("0", text(main, R.id.user_info_medal_tips_tv));
        assertEquals("0", text(main, R.id.user_info_tag_text_tv));
        assertEquals("0", text(main, R.id.user_info_topic_tips_tv));
    }

    @Test
    public void realNameBadgeOpensTheAuthChoiceOrTheResult() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        MainActivity main = openMineTab();
        waitUntil("the user's centre", () -> "测试用户".equals(text(main, R.id.user_info_nickname)));
        click(main.findViewById(R.id.user_info_auth));
        // A logged-in user without a real name gets the choice of ways.
        assertStarted(nextStarted(main), KindsOfAuthActivity.class);

        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        reopenMineTab(main);
        waitUntil("the authenticated badge", () -> authBadge(main) == R.drawable.bg_authed);
        click(main.findViewById(R.id.user_info_auth));
        Intent result = nextStarted(main);
        assertStarted(result, KindsOfAuthResultActivity.class);
        // For an authenticated user the badge opens the result screen with
        // key_authentication_result set to 0; -1 is only the default when the extra is missing.
        assertEquals(0, result.getIntExtra("key_authentication_result", -1));
    }

    @Test
    public void houseBindingAsksForThePhonePermission() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        MainActivity main = openMineTab();
        // the user says no
        click(main.findViewById(R.id.user_info_house_property));
        Intent ask = nextStarted(main);
        assertStarted(ask, AcpActivity.class);
        AcpActivity prompt = launch(AcpActivity.class, ask);
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        // Each requested permission is answered with -1, which is
        // PackageManager.PERMISSION_DENIED, so the prompt sees a full refusal.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, asked,
                new int[] {-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("权限被拒绝"));
        // After the refusal the only further start is the permission request intent, and the null
        // after it shows that house binding was never opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        assertEquals(null, nextStarted(main));

        // granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE);
        click(main.findViewById(R.id.user_info_house_property));
        assertStarted(nextStarted(main), HouseBindInfoActivity.class);
    }

    @Test
    public void socialSecurityOpensTheServersPageForTheUser() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        MainActivity main = openMineTab();
        waitUntil("the user's centre", () -> "实名用户".equals(text(main, R.id.user_info_nickname)));
        View socialSecurity = main.findViewById(R.id.user_info_social_security);
        // The social-security entry gets its click listener only after the user's data loads, so
        // this waits for the listener before clicking.
        waitUntil("the social security link", socialSecurity::hasOnClickListeners);
        click(socialSecurity);
        Intent page = nextStarted(main);
        assertStarted(page, Html5Activity.class);
        // The page is opened for the user through an idCode parameter that carries the account's
        // ID number.
        assertTrue(page.getDataString(), page.getDataString().contains("idCode=440402199003071232"));
    }

    @Test
    public void providentFundAndCreditNeedLoginAndRealName() {
        MainActivity main = openMineTab();
        click(main.findViewById(R.id.user_info_accumulation_fund));
        // Logged out, the gated entry shows the login toast and starts the login screen.
        assertEquals("该功能需要登录", ShadowToast.getTextOfLatestToast());
        assertStarted(nextStarted(main), CMCCAuthLoginActivity.class);

        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        click(main.findViewById(R.id.rl_credit_score));
        // Logged in but without a real name, the entry shows a different toast and opens the
        // choice of ways.
        assertEquals("该功能需要实名认证", ShadowToast.getTextOfLatestToast());
        assertStarted(nextStarted(main), KindsOfAuthActivity.class);

        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        reopenMineTab(main);
        // The real-name state arrives with the reloaded tab, so the badge is awaited before the
        // gated entries are tried again.
        waitUntil("the real-name state", () -> authBadge(main) == R.drawable.bg_authed);
        click(main.findViewById(R.id.user_info_accumulation_fund));
        assertStarted(nextStarted(main), ProvidentFundResultActivity.class);
        click(main.findViewById(R.id.rl_credit_score));
        assertStarted(nextStarted(main), CreditPersonInfoActivity.class);
    }

    @Test
    public void sharesTheAppAndOpensTheScanner() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        MainActivity main = openMineTab();
        click(main.findViewById(R.id.user_info_share));
        // idle lets the share dialog appear before it is looked up by its "朋友圈" item.
        idle();
        tapText(dialogWith("朋友圈"), "朋友圈");
        // The WeChat share target is not installed under Robolectric, so the app shows its toast
        // instead of sharing.
        assertEquals("您还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());

        // The scanner needs the camera, so the permission is granted first and the click opens
        // CaptureActivity without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE);
        click(main.findViewById(R.id.user_info_scan));
        assertStarted(nextStarted(main), CaptureActivity.class);
    }
}
