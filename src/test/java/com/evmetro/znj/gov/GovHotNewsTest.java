package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.gov.home.widget.GovNoticeView;
import com.evmetro.znj.gov.trafficReport.TrafficReportActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

/** The hot news ticker: a page code opens its screen, a link opens with the detail as share text. */
public class GovHotNewsTest extends GovTestBase {

    @Test
    public void tickerItemsOpenTheirNews() {
        MainActivity main = openGovHome();
        GovNoticeView ticker = main.findViewById(R.id.notice);
        waitForText(main, "主城区部分道路今晚施工 请绕行");
        tapNotice(ticker);
        assertEquals(TrafficReportActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // the ticker moves on to the next news, which carries a link (its 6 s timer needs a
        // visible window, which the test host does not report, so it is moved on here)
        ticker.showNext();
        idle();
        assertEquals("市民卡新增扫码乘车功能", texts(ticker.getCurrentView()).get(0));
        tapNotice(ticker);
        waitUntil("the news page", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent page = nextStarted(main);
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app.example/gov/info/1002.html", page.getDataString());
        Html5ShareItem share = page.getParcelableExtra("html5Item");
        assertEquals("市民卡新增扫码乘车功能", share.getTitle());
        assertEquals("即日起，市民卡App支持扫码乘坐全市公交。", share.getContent());
        assertEquals("http://img.app.example/gov/news/1002-1.png", share.getImgUrl());
    }

    private void tapNotice(GovNoticeView ticker) {
        View current = ticker.getCurrentView();
        current.findViewById(R.id.notice_content1).performClick();
        idle();
    }
}
