/*
 * Opens bus routes from the Gov home action grid and waits until three tabs are listed. It checks
 * their names and that the first tab's web view has loaded its page, then checks that the toolbar
 * back button finishes the screen. webView finds the WebView wherever it sits inside the pager's
 * pages.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.bus.BusRouteActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import java.util.Arrays;

/** Bus routes: one web page tab per route tab the stand-in lists. */
public class BusRouteTest extends GovTestBase {

    @Test
    public void tabsShowTheirPages() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.rv_gov_actions), "公交查询");
        BusRouteActivity bus = follow(main, BusRouteActivity.class);
        waitUntil("the tabs", () -> texts(bus.findViewById(R.id.tabLayout)).size() == 3);
        assertEquals("公交查询", texts(bus.findViewById(R.id.toolbar_title)).get(0));
        assertEquals(Arrays.asList("线路查询", "站点查询", "换乘查询"), texts(bus.findViewById(R.id.tabLayout)));
        // settle runs before the URL is read, so the first page has had time to start loading.
        settle();
        assertEquals("http://bus.app.example/line.html", webView(bus.findViewById(R.id.viewPager)).getUrl());

        // back on the first page with no history closes the screen
        bus.findViewById(R.id.toolbar_left).performClick();
        assertTrue(bus.isFinishing());
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, and returns the
     * first WebView found; it returns null when there is none, and the caller's getUrl then throws
     * NullPointerException.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
