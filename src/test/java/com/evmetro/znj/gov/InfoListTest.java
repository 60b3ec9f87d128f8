/*
 * Checks the shared list screen in its info uses: a site's news opened from the gov block,
 * volunteer activities from the life block, the user's own sign-ups from the mine tab, and a route
 * whose url has no listType. Each test opens the Gov home, reaches the list, then waits for the
 * adapter to reach the expected row count, because rows arrive after the screen opens. Row texts
 * are read by scrolling each position into view, through allTexts or titles, so rows beyond the
 * screen are bound before they are read.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The info lists (news of a site, activities, the user's own activities) and their rows. */
public class InfoListTest extends GovTestBase {

    @Test
    public void siteNewsAndActivitiesOpenTheirPages() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.block_gov), "警务资讯");
        CommonListActivity news = follow(main, CommonListActivity.class);
        RecyclerView rows = list(news);
        // Assertions made before this wait would see an empty adapter, since the news rows load
        // after the list screen starts.
        waitUntil("the news", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("警务资讯", texts(news.findViewById(R.id.toolbar_title)).get(0));
        // Each news row yields two texts, the headline and then its source with date, so three
        // rows give six strings, newest date first.
        assertEquals(Arrays.asList("夏季治安巡逻防控全面启动", "江阴市公安局 05.20 08:30", "身份证办理可网上预约", "江阴市公安局 05.17 08:30",
                "警方提醒：谨防电信诈骗", "江阴市公安局 05.15 08:30"), allTexts(rows));
        tapItem(rows, "身份证办理可网上预约");
        // The page intent is not queued at the moment of the tap, so the test waits until one is
        // pending before taking it.
        waitUntil("the page", () -> org.robolectric.Shadows.shadowOf(news).peekNextStartedActivity() != null);
        Intent page = nextStarted(news);
        assertEquals("http://www.app.example/gov/info/1402.html", page.getDataString());
        // Besides the url, the parcelable html5Item extra carries the tapped row's text content.
        assertEquals("身份证办理可网上预约。", ((Html5ShareItem) page.getParcelableExtra("html5Item")).getContent());

        // volunteer activities of all sites: sign-up open until the activity begins
        tapItem(main.findViewById(R.id.block_life), "公益报名");
        CommonListActivity activities = follow(main, CommonListActivity.class);
        RecyclerView items = list(activities);
        waitUntil("the activities", () -> items.getAdapter().getItemCount() == 3);
        // Each activity row yields four texts: publish label, title, organiser and sign-up state;
        // only the oldest activity shows the closed state.
        assertEquals(Arrays.asList("05.20 09:00发布", "敬老院爱心志愿服务", "市志愿者协会", "立即报名",
                "05.15 09:00发布", "社区图书漂流", "江阴市文旅局", "立即报名",
                "05.10 09:00发布", "长江岸线净滩行动", "市文明办", "报名截止"), allTexts(items));
        tapItem(items, "敬老院爱心志愿服务");
        waitUntil("the activity page", () -> org.robolectric.Shadows.shadowOf(activities).peekNextStartedActivity() != null);
        assertEquals("http://www.app.example/gov/activity/2001.html", nextStarted(activities).getDataString());
    }

    @Test
    public void departmentCodeWithoutListTypeListsNews() {
        MainActivity main = openGovHome();
        // The url carries name, code and template but no listType, and the three rows that follow
        // show it still lists the site's news.
        Router.route(main, null, "myzhuhai:///gov/department/jyga?name=警务资讯&code=zixun&template=infoList", null);
        RecyclerView rows = list(follow(main, CommonListActivity.class));
        waitUntil("the news", () -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void myActivitiesListTheUsersSignUps() {
        MainActivity main = openGovHome();
        // Logs in after the home is up, so the list opened below is loaded for this account.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        // Tab position 4 holds the layout_my_activity entry; settle lets that tab lay out before
        // the click.
        main.getBottomBar().getTabAtPosition(4).performClick();
        settle();
        main.findViewById(R.id.layout_my_activity).performClick();
        CommonListActivity mine = follow(main, CommonListActivity.class);
        RecyclerView items = list(mine);
        waitUntil("the user's activities", () -> items.getAdapter().getItemCount() == 2);
        assertEquals("我的活动", texts(mine.findViewById(R.id.toolbar_title)).get(0));
        // Two of the three activities listed on the home show up as this user's sign-ups.
        assertEquals(Arrays.asList("敬老院爱心志愿服务", "长江岸线净滩行动"), titles(items));
    }

    /** The title (second text, after the date label) of each activity row. */
    private List<String> titles(RecyclerView rows) {
        // Works like allTexts but keeps one text per row, index 1, skipping the date label that
        // comes first.
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows near the screen, so each position is scrolled to and
            // settled before its view holder is asked for; otherwise
            // findViewHolderForAdapterPosition can return null.
            rows.scrollToPosition(i);
            settle();
            titles.add(texts(rows.findViewHolderForAdapterPosition(i).itemView).get(1));
        }
        return titles;
    }

    private static RecyclerView list(CommonListActivity activity) {
        // The screen's view is a pull-to-refresh wrapper; getRefreshableView gives the inner
        // RecyclerView whose adapter holds the rows.
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
    }
}
