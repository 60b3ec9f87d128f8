/*
 * Robolectric tests of the ad screen's choices: which screen each link kind and module number
 * opens, how coupon and red-packet claims report success or refusal, and how forum links wait for
 * the browse-permission check. Each case fills an ad bean, launches the ad screen on it, then
 * reads the next started intent, the dialogs, the toasts, or whether the ad screen is finishing.
 * Login state changes between steps through Accounts.logIn, so the order of the steps inside a
 * test matters.
 */
package com.evmetro.znj.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.news.NewsChinaDetailActivity;
import com.evmetro.znj.news.NewsScreens;
import com.evmetro.znj.support.Accounts;

/** The ad screen's rules: each link kind and module, the claims and the forum permission check. */
public class AdRulesTest extends NewsScreens {

    /** The ad screen opened on a link, as NavigationUtil.toCommonAd opens it. */
    private CommonAdActivity openAd(String linkType, int module, String linkTo, String resourceId, String linkUrl) {
        // Only the link fields are set; every other field of the bean keeps its default.
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linkType);
        bean.setLinkModid(module);
        bean.setLinkTo(linkTo);
        bean.setResourceId(resourceId);
        bean.setLinkUrl(linkUrl);
        Bundle extras = new Bundle();
        // Stored as a parcelable under the key the ad screen reads.
        extras.putParcelable("KEY_AD_ITEM", bean);
        return launch(CommonAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonAdActivity.class).putExtras(extras));
    }

    @Test
    public void eachLinkKindOpensItsScreen() throws Exception {
        // An empty link type opens nothing and closes the screen.
        CommonAdActivity ad = openAd("", 0, null, null, null);
        assertTrue(ad.isFinishing());
        assertNull(nextStarted(ad));

        // Link type 2 opens the link address as the started intent's data.
        ad = openAd("2", 0, null, null, "http://www.app.example/activity/local-week.html");
        assertEquals("http://www.app.example/activity/local-week.html", nextStarted(ad).getDataString());

        ad = openAd("1", 28, "1", "77", null);
        Intent html = nextStarted(ad);
        assertStarted(html, Html5Activity.class);
        // For this module the resource id travels as a string extra.
        assertEquals("77", html.getStringExtra("resourcesId"));

        ad = openAd("1", 18, "2", "31", null);
        Intent post = nextStarted(ad);
        assertStarted(post, ForumDetailActivity.class);
        // For forum posts the id is parsed to an int: 31 as text arrives as the number 31.
        assertEquals(31, post.getIntExtra("forum_post_id", 0));

        ad = openAd("1", 19, "1", null, null);
        // Module 19 opens main at tab position 4.
        assertEquals(4, nextStarted(ad).getIntExtra("intent_key_fragment_pos", -1));

        ad = openAd("1", 37, "1", null, null);
        assertStarted(nextStarted(ad), FeedbackActivity.class);
        // The ad screen closes after starting the feedback screen.
        assertTrue(ad.isFinishing());

        // a news category: main opens the news tab on it
        ad = openAd("1", 4, "1", "2", null);
        MainActivity main = follow(ad, MainActivity.class);
        // Waits for an item from that category's list, which shows only once main has loaded the
        // category.
        waitUntil("the local category", () -> texts(main).contains("老街区焕新颜"));

        // a search-engine article whose address came encoded twice
        String url = "http://news.chinaso.example/newsdetail/9001.html";
        // The two encodings turn a colon into %3A and then into %253A, so the ad screen must
        // decode twice to reach the address.
        ad = openAd("1", 5, "2", "1", URLEncoder.encode(URLEncoder.encode(url, "UTF-8"), "UTF-8"));
        NewsChinaDetailActivity china = follow(ad, NewsChinaDetailActivity.class);
        waitUntil("the remote article", () -> {
            // The article arrives as data with a base URL, so the check reads the last
            // loadDataWithBaseURL call rather than a loaded address.
            android.webkit.WebView web = webView(china.findViewById(com.evmetro.znj.R.id.news_detail_webview));
            return org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("多地迎来降雨");
        });
    }

    @Test
    public void claimsACouponOnceAndARedPacket() {
        // Claims need a logged-in user; this account is refused the real-name coupon further down.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        CommonAdActivity ad = openAd("1", 29, "1", "502", null);
        // Success shows a dialog while the ad screen stays open.
        waitUntil("the claim", () -> findText(dialogWith("领取成功"), "优惠券已放入您的账户") != null);
        assertFalse(ad.isFinishing());
        // Dismissing the dialog with this button is what closes the screen.
        tapText(dialogWith("继续逛逛"), "继续逛逛");
        assertTrue(ad.isFinishing());

        // the same coupon again: told once (a toast, no dialog), and the screen closes
        CommonAdActivity again = openAd("1", 29, "1", "502", null);
        waitUntil("the refusal", again::isFinishing);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        assertNull(dialogShowing("您已领取过该优惠券"));

        // a coupon for real-name users: the reason in a dialog that closes the screen
        CommonAdActivity realName = openAd("1", 29, "1", "504", null);
        // This refusal comes as a dialog, unlike the repeat claim above, which comes as a toast.
        View reason = waitForDialog("该优惠券需实名认证后领取");
        assertFalse(realName.isFinishing());
        tapText(reason, "我知道了");
        assertTrue(realName.isFinishing());

        // Module 30 claims a red packet; its success dialog stays up, so this screen keeps
        // running.
        CommonAdActivity red = openAd("1", 30, "1", "602", null);
        waitUntil("the red packet", () -> findText(dialogWith("领取成功"), "红包已放入您的账户") != null);
        CommonAdActivity expired = openAd("1", 30, "1", "603", null);
        waitUntil("the refusal", expired::isFinishing);
        // An expired red packet is refused with a toast, and its screen closes.
        assertEquals("红包已过期", ShadowToast.getTextOfLatestToast());
        // The earlier red-packet screen is still open behind its dialog.
        assertFalse(red.isFinishing());
    }

    /**
     * Waits until a dialog with the text shows, then returns the dialog view holding it.
     */
    private View waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> dialogShowing(text) != null);
        return dialogWith(text);
    }

    @Test
    public void claimWaitsForLoginAndClosesWhenItIsCancelled() {
        // No one is logged in here, so the claim opens the login screen first and keeps the ad
        // screen open.
        CommonAdActivity ad = openAd("1", 29, "1", "502", null);
        Intent login = nextStarted(ad);
        assertStarted(login, CMCCAuthLoginActivity.class);
        assertFalse(ad.isFinishing());
        CMCCAuthLoginActivity screen = launch(CMCCAuthLoginActivity.class, login);
        // Backing out cancels the login; idle lets that result reach the ad screen, which then
        // closes.
        screen.onBackPressed();
        idle();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void forumLinksCheckTheBrowsePermission() {
        // an open module opens at once
        CommonAdActivity ad = openAd("1", 17, "2", "11", null);
        // The permission check runs before anything opens, so the test waits for the ad screen to
        // close.
        waitUntil("the module", ad::isFinishing);
        Intent module = nextStarted(ad);
        assertStarted(module, ForumModuleDetailActivity.class);
        // The forum id stays a string extra.
        assertEquals("11", module.getStringExtra("intent_key_forum_id"));

        // a real-name module: log in first
        ad = openAd("1", 17, "2", "12", null);
        waitUntil("the login", ad::isFinishing);
        // A module that needs a real name sends a logged-out user to login.
        assertStarted(nextStarted(ad), CMCCAuthLoginActivity.class);

        // the server refuses a user without real name
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        ad = openAd("1", 17, "2", "12", null);
        waitUntil("the refusal", ad::isFinishing);
        // The server refuses this user: nothing opens, and the screen only closes.
        assertNull(nextStarted(ad));

        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        ad = openAd("1", 17, "2", "12", null);
        waitUntil("the module", ad::isFinishing);
        // A real-name user gets the module.
        assertEquals("12", nextStarted(ad).getStringExtra("intent_key_forum_id"));
    }
}
