package com.evmetro.znj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.GuideActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.support.AppTestBase;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;

/** The splash ad and countdown, skipping it, and the first-install guide. */
public class SplashTest extends AppTestBase {

    /**
     * The stand-in serves the running splash ad of slot 15 (seed ad 101, 3 s; the expired ad 100 with
     * 8 s is not served): its image shows, the label counts down to 1 (never 0), and main opens after
     * 3 + 1 s.
     */
    @Test
    public void splashShowsTheRunningAdAndCountsDownToMain() {
        SplashActivity splash = launch(SplashActivity.class);
        TextView label = splash.findViewById(R.id.splash_count_down_textview);
        waitUntil("the countdown", () -> label.getVisibility() == View.VISIBLE);
        assertTrue(draweeSource(splash).contains("uri=http://img.app.example/ad/splash_festival.png"));
        assertEquals(View.GONE, splash.findViewById(R.id.video_view).getVisibility());
        StyleSpan[] bold = ((Spanned) label.getText()).getSpans(0, 1, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());

        passTime(3500);
        assertEquals("1 跳过", label.getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        passTime(700);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Tapping the label opens main at once; the countdown is stopped, so main opens only once. */
    @Test
    public void skipOpensMainOnceAtOnce() {
        SplashActivity splash = launch(SplashActivity.class);
        TextView label = splash.findViewById(R.id.splash_count_down_textview);
        waitUntil("the countdown", () -> label.getVisibility() == View.VISIBLE);

        label.performClick();
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        passTime(10_000);
        assertNull(nextStarted(splash));
    }

    /**
     * A first install opens the guide instead of the splash ad; its six pages show, and a tap on
     * a page ends the first install and opens main. The next launch shows the splash ad.
     */
    @Test
    public void firstInstallShowsTheGuideOnce() {
        freshInstall();
        SplashActivity splash = launch(SplashActivity.class);
        GuideActivity guide = follow(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
        ViewPager pager = guide.findViewById(R.id.vp_banner);
        assertEquals(6, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.splash_image).performClick();
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(SharedPreferenceManager.instance().isAppFirstInstall());
        View label = launch(SplashActivity.class).findViewById(R.id.splash_count_down_textview);
        waitUntil("the ad countdown", () -> label.getVisibility() == View.VISIBLE);
    }

    /** The image request of the splash's ad view (Fresco names its uri). */
    private static String draweeSource(SplashActivity splash) {
        return String.valueOf(((SimpleDraweeView) splash.findViewById(R.id.splash_image)).getController());
    }
}
