package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Arrays;

/** The Gov home dashboard, filled from the stand-in's navigation, ads, hot news and weather. */
public class GovHomeDashboardTest extends GovTestBase {

    @Test
    public void dashboardShowsSortedServicesNewsAndWeather() {
        MainActivity main = openGovHome();

        // hot services: the first 8 by sortNo (意见反馈 has sortNo 9)
        assertEquals(Arrays.asList("便民服务", "市民卡", "公积金", "公共自行车", "一键开门", "交通情报", "公交查询", "部门动态"),
                texts(main.findViewById(R.id.rv_gov_actions)));
        // blocks: by homeSortNo, 999 left out (办事指南, 景点门票)
        assertEquals(Arrays.asList("政务办理", "更多", "行政审批", "办事和审批", "网上申报", "足不出户 网上办理"),
                texts(main.findViewById(R.id.block_gov)).subList(0, 6));
        assertFalse(texts(main.findViewById(R.id.block_gov)).contains("办事指南"));
        assertEquals(Arrays.asList("文娱休闲", "更多", "文化活动", "看展 观影 听讲座", "数字图书馆", "海量电子书", "电视直播", "本地频道直播"),
                texts(main.findViewById(R.id.block_culture)));
        assertTrue(texts(main.findViewById(R.id.block_life)).contains("政务服务网"));
        assertTrue(texts(main.findViewById(R.id.block_credit)).containsAll(Arrays.asList("信用清单", "个人信用", "信用承诺")));
        assertTrue(texts(main.findViewById(R.id.block_traffic)).containsAll(Arrays.asList("交通情报", "公交查询", "公共自行车", "违章查询")));
        assertTrue(texts(main.findViewById(R.id.block_health)).containsAll(Arrays.asList("医院一卡通", "预约挂号", "医保查询")));
        assertTrue(texts(main.findViewById(R.id.block_pub_benefit)).containsAll(Arrays.asList("公益报名", "志愿者注册", "爱心捐赠", "公益资讯")));
        // the hotline: the dialler with the stand-in's number
        click(main, R.id.tv_phone);
        assertEquals("tel:0510-12345", nextStartedFromApp().getDataString());

        // banners: three ads, advert strip: one
        waitUntil("banners", () -> ((ViewPager) main.findViewById(R.id.layout_gov_banner).findViewById(R.id.banner)).getAdapter().getCount() == 3);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.layout_gov_advert).findViewById(R.id.banner)).getAdapter().getCount());

        // hot news ticker: newest first; weather: today's forecast
        waitForText(main, "主城区部分道路今晚施工 请绕行");
        waitForText(main, "18-26℃");
        assertTrue(texts(main.findViewById(R.id.layout_weather)).contains("多云"));
    }

    @Test
    public void pullToRefreshOfflineOffersRetry() {
        MainActivity main = openGovHome();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        // at the top of the page (outside touch mode the clickable hotline may take focus and scroll it)
        ((PullToRefreshNestedScrollView) main.findViewById(R.id.ptr_gov_home)).getRefreshableView().scrollTo(0, 0);
        pull(main.findViewById(R.id.ptr_gov_home), true);
        passTime(1000);
        View state = main.findViewById(R.id.state_full_layout);
        assertTrue(texts(state).contains("网络正在开小差"));

        // back online, the user taps retry: the page reloads and the offline notice goes
        network.setActiveNetworkInfo(online);
        findText(state, "重新加载").performClick();
        passTime(1000);
        assertFalse(texts(state).contains("网络正在开小差"));
        waitUntil("the grid again", () -> texts(main.findViewById(R.id.rv_gov_actions)).size() == 8);
    }
}
