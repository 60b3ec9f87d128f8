package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.gov.trafficReport.TrafficReportActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

import java.util.List;

/** Traffic status: notices, the ticker, monitor markers on the map, and the monitor list. */
public class TrafficReportTest extends GovTestBase {

    @Test
    public void noticesTickerAndMonitors() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.rv_gov_actions), "交通情报");
        TrafficReportActivity traffic = follow(main, TrafficReportActivity.class);
        RecyclerView notices = traffic.findViewById(R.id.recyclerView);
        waitUntil("the notices", () -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        assertEquals("实时路况", texts(traffic.findViewById(R.id.toolbar_title)).get(0));

        // published traffic notices by their order, the withdrawn one left out
        List<String> shown = allTexts(notices);
        assertTrue(shown.indexOf("滨江路拥堵") < shown.indexOf("澄江路施工"));
        assertTrue(shown.contains("滨江路东向西车流量大，通行缓慢。"));
        assertTrue(shown.contains("江阴交警"));
        assertFalse(shown.contains("旧通告"));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("05月20日")));
        // reminders in the ticker
        waitForText(traffic, "今日高温，请注意行车安全。");

        // monitors with a usable location become markers; a tap opens the live picture
        MapView map = traffic.findViewById(R.id.mapView);
        waitUntil("the markers", () -> map.getChildCount() == 2);
        map.getChildAt(0).performClick();
        Intent live = nextStarted(traffic);
        assertEquals(VDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("501", live.getStringExtra("intent_key_program_id"));

        // the list tab lists every shown monitor
        ((ViewPager) traffic.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle();
        waitUntil("the monitor list", () -> texts(traffic.findViewById(R.id.viewPager)).contains("长江大桥实时监控"));
        assertTrue(texts(traffic.findViewById(R.id.viewPager)).contains("人民路口实时监控"));
    }
}
