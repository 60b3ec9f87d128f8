/*
 * Robolectric tests that follow ad and push links from the place the app shows them, through the
 * ad screen, to the screen each link opens. The splash, news-list and notification cases start
 * from a real entry point. The last case hands an ad straight to the ad screen. Two cases also
 * check the backend process log for the click record the app sends.
 */
package com.evmetro.znj.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;

import com.evmetro.lib.ActivityStackManager;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.common.jpush.JpushReceiver;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.news.NewsScreens;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.support.BackendProcess;

/** Ad and push links, from where the program shows them, through the ad screen to their targets. */
public class AdLinkTest extends NewsScreens {

    /** The stand-in's record of logged ad clicks. */
    private static String clickLog() throws Exception {
        // Reads the whole log afresh on each call, so polling sees entries written after the test
        // started.
        return new String(Files.readAllBytes(BackendProcess.log().toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void splashAdOpensItsPage() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // The countdown becoming visible means the splash ad has loaded.
        waitUntil("the splash ad", () -> splash.findViewById(R.id.splash_count_down_textview).isShown());
        click(splash.findViewById(R.id.splash_image));
        // main, and the ad's screen over it (the latest start comes first)
        Intent adScreen = nextStarted(splash);
        // Main, the older of the two starts, is read second.
        assertStarted(nextStarted(splash), MainActivity.class);
        assertStarted(adScreen, CommonAdActivity.class);
        // Builds the ad screen from the captured intent, so it gets the same extras the splash
        // passed.
        CommonAdActivity ad = launch(CommonAdActivity.class, adScreen);
        Intent page = nextStarted(ad);
        assertStarted(page, Html5Activity.class);
        assertEquals("http://www.app.example/activity/festival.html", page.getDataString());
        // The ad screen closes itself once it has opened the page.
        assertTrue(ad.isFinishing());
        // The click is logged after the tap, so the log is polled. A read failure becomes an
        // AssertionError that carries its cause.
        waitUntil("the click logged", () -> {
            try {
                return clickLog().contains("ad click logged: null 101 qidong android");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void newsListAdOpensItsArticle() throws Exception {
        MainActivity main = openNewsTab();
        // The pull-to-refresh widget wraps the list; getRefreshableView gives the inner list,
        // whose first child holds the ads.
        android.view.ViewGroup list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView)
                shown(main.getWindow().getDecorView(), R.id.news_pull_recycler_view)).getRefreshableView();
        // the category's ads head the list
        click(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0));
        CommonAdActivity ad = follow(main, CommonAdActivity.class);
        NewsDetailActivity detail = follow(ad, NewsDetailActivity.class);
        waitUntil("the article", () -> texts(detail).contains("城市新区规划公布"));
        // The log is read once, after the article has loaded, without polling.
        assertTrue(clickLog().contains("ad click logged: null 301 news article_list"));
    }

    @Test
    public void openedPushOpensItsArticle() {
        // the app is not running (no screen of it in front) when the user opens the notification
        ActivityStackManager.getInstance().setCurrentActivity(null);
        // Builds the notification-opened broadcast with the extras the JPush receiver reads; the
        // JSON carries the same link fields an ad has.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"linktype\":\"1\",\"linkmodule\":\"4\",\"linkto\":\"2\",\"resourceid\":\"101\"}");
        push.putExtra("cn.jpush.android.ALERT", "新区规划公布");
        // The receiver is called directly with the application context, so its start is read from
        // the application's shadow.
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no screen in front, the push opens the splash first rather than the article.
        assertStarted(start, SplashActivity.class);

        SplashActivity splash = launch(SplashActivity.class, start);
        waitUntil("the splash to open main", () -> {
            // Each poll moves the main looper on by 500 ms, so the splash's delayed switch to main
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // The push's link travels from splash to main, to the ad screen and then to the article,
        // and each step is followed from the screen before it.
        MainActivity main = follow(splash, MainActivity.class);
        CommonAdActivity ad = follow(main, CommonAdActivity.class);
        NewsDetailActivity detail = follow(ad, NewsDetailActivity.class);
        waitUntil("the article", () -> texts(detail).contains("城市新区规划公布"));
    }

    /** A module ad the server sent without a link target opens nothing and closes its screen. */
    @Test
    public void moduleAdWithoutLinkTargetIsIgnored() {
        // Starts the app first, so the ad screen opens inside a running app.
        startApp();
        AdInfo item = new AdInfo();
        // A module link with a module and a resource but no linkTo value.
        item.setLinkType("1");
        item.setLinkModid(4);
        item.setResourceId("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAdActivity.class)
                .putExtra("KEY_AD_ITEM", item);
        CommonAdActivity ad = launch(CommonAdActivity.class, intent);
        assertTrue(ad.isFinishing());
        assertNull(nextStarted(ad));
    }
}
