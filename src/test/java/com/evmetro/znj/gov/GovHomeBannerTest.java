/*
 * Taps each page of the Gov home banner and the advert strip and checks where it leads. The
 * results are a native screen, a web link, or, for an ad needing login, a toast plus the login
 * screen. Afterwards it polls the request log until the view-count call for the advert appears.
 * tapPage shows a page and clicks the pager child currently on screen. It does not tap by
 * position, because a ViewPager's children are not kept in position order.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.publicBenefit.PublicBenefitActivity;
import com.evmetro.znj.gov.trafficReport.TrafficReportActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

/** Taps on the Gov home banner and advert strip route their ad and count the view. */
public class GovHomeBannerTest extends GovTestBase {

    @Test
    public void bannerAndAdvertTapsRouteTheirAds() {
        MainActivity main = openGovHome();
        ViewPager banner = main.findViewById(R.id.layout_gov_banner).findViewById(R.id.banner);
        // tapPage needs all three banner pages in the adapter before it can show them.
        waitUntil("banners", () -> banner.getAdapter().getCount() == 3);

        tapPage(banner, 0);
        assertEquals(PublicBenefitActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapPage(banner, 1);
        assertEquals("http://www.app.example/gov/ad/102.html", nextStarted(main).getDataString());
        // the third ad needs a login
        tapPage(banner, 2);
        // The toast is read straight after the tap, without waiting.
        assertEquals("该功能需要登录", toast());
        assertEquals(CMCCAuthLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        ViewPager advert = main.findViewById(R.id.layout_gov_advert).findViewById(R.id.banner);
        tapPage(advert, 0);
        assertEquals(TrafficReportActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // each tap is counted by the stand-in (info_views)
        waitUntil("views counted", () -> RouterTableTest.log().contains("200 GET http://gov.app.example/info_views/ad401"));
    }

    /** Shows page position and taps it as the user does. */
    private void tapPage(ViewPager pager, int position) {
        // Passing false skips the smooth scroll, so after idle the scroll offset already sits on
        // the target page.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A ViewPager lays pages side by side, and the page on screen is the one whose left
            // edge equals the scroll offset; with 1080 px pages and no margin, position 2 sits at
            // left 2160 and scrollX is 2160.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                idle();
                return;
            }
        }
        // Reached when no child lines up with the scroll, for example if the page was never laid
        // out; the message names the position that was asked for.
        throw new AssertionError("page " + position + " not shown");
    }
}
