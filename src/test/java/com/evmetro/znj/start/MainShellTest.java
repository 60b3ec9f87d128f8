package com.evmetro.znj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.gov.home.GovHomeFragment;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.fragment.BroadcastFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.support.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main tabs, double back to exit, and the start-up upgrade check. */
public class MainShellTest extends AppTestBase {

    private static final int CITY_PRESS = 0xFF2D7BE5;
    private static final int CITY_NORMAL = 0xFFBDBDBD;

    /**
     * Main opens on the city tab; each bottom tab shows its page and hides the others; the mine tab
     * shows the stand-in's two ads of its place (my/user_center) and a tap opens the ad's link.
     */
    @Test
    public void tabsSwitchPagesAndMineShowsItsAds() {
        MainActivity main = startApp();
        TextView city = main.findViewById(R.id.iv_btn);
        Fragment gov = shown(main, GovHomeFragment.class);
        assertEquals(CITY_PRESS, topColor(city));

        tapTab(main, 0);
        assertEquals("广播", title(shown(main, BroadcastFragment.class)));
        assertEquals(CITY_NORMAL, topColor(city));
        tapTab(main, 3);
        assertEquals("本地生活", title(shown(main, LocalLifeFragment.class)));
        tapTab(main, 1);
        shown(main, NewsFragment.class);

        tapTab(main, 4);
        shown(main, UserInfoFragment.class);
        CommonAdView ads = main.findViewById(R.id.common_ad_view_layout);
        waitUntil("the mine ads", () -> ads.isShown() && ads.getChildCount() == 2);
        ads.getChildAt(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(CommonAdActivity.class.getName(), open.getComponent().getClassName());
        AdInfo ad = open.getParcelableExtra("KEY_AD_ITEM");
        assertEquals("201", ad.getAdId());
        assertEquals(26, ad.getLinkModid());

        tapTab(main, 2);
        assertSame(gov, shown(main, GovHomeFragment.class));
        assertEquals(CITY_PRESS, topColor(city));
    }

    /** Back shows a toast; a second back more than 2 s later toasts again; one within 2 s exits. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startApp();
        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        passTime(2100);
        main.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        passTime(1500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(SharedPreferenceManager.instance().getTimeStamp() > 0);
    }

    /** The app runs the newest version the stand-in knows (1.0): no offer. */
    @Test
    public void currentVersionIsNotOfferedAnUpgrade() {
        startApp();
        waitUntil("the version answer", () -> okHttpLog().stream().anyMatch(l -> l.contains("\"hasNewVersion\":0")));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An installed 0.9 is offered 1.0 with its notes; "update" opens the download address. */
    @Test
    public void olderVersionIsOfferedTheNewestOne() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = startApp();
        waitUntil("the upgrade offer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0\n政务服务重新分类；新闻支持评论",
                ((TextView) offer.findViewById(R.id.dialog_confirm_message)).getText().toString());

        offer.findViewById(R.id.dialog_confirm_ok).performClick();
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app.example/download/znj-1.0.apk", download.getDataString());
    }

    /** What the app's HTTP logging interceptor wrote: request and answer lines, headers, bodies. */
    static List<String> okHttpLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The one tab page not hidden, which must be of the given class. */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> cls) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.main_content_frame) {
                assertNull("one tab page shown", visible);
                visible = f;
            }
        }
        assertEquals(cls, visible.getClass());
        return visible;
    }

    private static String title(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.plain_fragment_title)).getText().toString();
    }

    private static int topColor(TextView view) {
        return ((GradientDrawable) view.getCompoundDrawables()[1]).getColor().getDefaultColor();
    }
}
