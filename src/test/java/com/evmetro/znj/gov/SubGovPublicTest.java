/*
 * Opens the administration list and the public-services categories from the Gov home and checks
 * how each lays out its services and where an entry leads. The administration test waits for a
 * late entry to show, then checks the title, the first rows and the total count of texts. The
 * public test waits for five category blocks, reads every row by scrolling, and checks that each
 * heading comes after the previous block's items.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.SubGovActivity;
import com.evmetro.znj.gov.home.SubPublicActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The administration list and the public categories, opened from the Gov home grid. */
public class SubGovPublicTest extends GovTestBase {

    @Test
    public void administrationListsAllGovServices() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.block_gov), "行政审批");
        SubGovActivity gov = follow(main, SubGovActivity.class);
        // Waits until a later entry is shown, so the texts read next come from a fully bound list.
        waitUntil("the services", () -> texts(gov.findViewById(R.id.ptr_recyclerView)).contains("办事指南"));
        List<String> shown = texts(gov.findViewById(R.id.ptr_recyclerView));
        assertEquals("行政", texts(gov.findViewById(R.id.toolbar_title)).get(0));
        // The first text is the block heading, followed by the services in list order.
        assertEquals(Arrays.asList("办事和审批", "行政审批", "网上申报", "社保卡"), shown.subList(0, 4));
        // Thirteen texts in all, the heading included.
        assertEquals(13, shown.size());

        tapItem(gov.findViewById(R.id.ptr_recyclerView), "办事指南");
        assertEquals("http://www.app.example/gov/guide.html", nextStarted(gov).getDataString());
    }

    @Test
    public void publicCategoriesShowTrafficLifeCreditHealthCulture() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.block_life), "公众服务");
        SubPublicActivity pub = follow(main, SubPublicActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) pub.findViewById(R.id.ptr_recyclerView)).getRefreshableView();
        // Five adapter items, one block per category: traffic, life, credit, health and culture.
        waitUntil("the blocks", () -> list.getAdapter().getItemCount() == 5);
        // allTexts scrolls through every position, so blocks below the screen are bound before
        // they are read.
        List<String> shown = allTexts(list);
        assertEquals("交通", shown.get(0));
        // One block ends before the next begins, for example the traffic item 违章查询 comes before
        // the heading 生活.
        assertTrue(shown.indexOf("违章查询") < shown.indexOf("生活"));
        assertTrue(shown.indexOf("诚信") < shown.indexOf("信用承诺"));
        assertTrue(shown.indexOf("健康") < shown.indexOf("预约挂号"));
        assertTrue(shown.indexOf("文娱") < shown.indexOf("景点门票"));

        // An entry in a block opens its H5 page, checked by the full url.
        tapItem(pub.findViewById(R.id.ptr_recyclerView), "违章查询");
        assertEquals("http://www.app.example/gov/traffic/violation.html", nextStarted(pub).getDataString());
    }
}
