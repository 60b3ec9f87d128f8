/*
 * Opens the public benefit page from the life block and checks its eight action texts, its paged
 * news list, its advert and two of its actions. News arrive ten to a page; pulling up at the end
 * of the first page loads the remaining two.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.publicBenefit.PublicBenefitActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

import java.util.Arrays;

/** The public benefit page: its services, its advert and its news list, paged. */
public class PublicBenefitTest extends GovTestBase {

    @Test
    public void servicesAdvertAndPagedNews() {
        MainActivity main = openGovHome();
        tapItem(main.findViewById(R.id.block_life), "惠民利民");
        PublicBenefitActivity page = follow(main, PublicBenefitActivity.class);
        PullToRefreshRecyclerView ptr = page.findViewById(R.id.recycler_view);
        RecyclerView news = ptr.getRefreshableView();
        // Eight texts means four actions with a title and subtitle each; ten news rows is a full
        // first page.
        waitUntil("the page", () -> texts(page.findViewById(R.id.rv_actions)).size() == 8 && news.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("公益报名", "参加志愿活动", "志愿者注册", "成为志愿者", "爱心捐赠", "传递温暖", "公益资讯", "文明实践动态"),
                texts(page.findViewById(R.id.rv_actions)));
        // news of every site, newest first, ten a page; the user pulls up at the end for the rest
        assertEquals("公益资讯第12期", texts(news).get(0));
        news.scrollToPosition(9);
        settle();
        // With position 9 on screen the list is at its end, so the upward pull asks for page two;
        // reaching twelve rows means page two held two.
        pull(ptr, false);
        waitUntil("page 2", () -> news.getAdapter().getItemCount() == 12);
        news.scrollToPosition(11);
        settle();
        // Newest first from issue 12 down, the twelfth row is the oldest, issue 1.
        assertEquals("公益资讯第1期", texts(news.findViewHolderForAdapterPosition(11).itemView).get(0));

        page.findViewById(R.id.img_ad).performClick();
        // The advert opens the shared list screen set to the activity type.
        assertEquals(CommonListContract.Type.PB_ACTIVITY, nextStarted(page).getSerializableExtra("type"));
        tapItem(page.findViewById(R.id.rv_actions), "公益资讯");
        // The news action passes the site id that selects which site's news the list shows.
        assertEquals("jywh", nextStarted(page).getStringExtra("siteId"));
        tapItem(page.findViewById(R.id.rv_actions), "爱心捐赠");
        assertEquals("http://www.app.example/gov/benefit/donate.html", nextStarted(page).getDataString());
    }
}
