package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.bus.BusRouteActivity;
import com.evmetro.znj.gov.home.SubServiceActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

import java.util.List;

/** The category browser from a Gov home block header: all services of gov, life and culture. */
public class SubServiceCategoryTest extends GovTestBase {

    @Test
    public void categoriesListEveryServiceBySortNo() {
        MainActivity main = openGovHome();
        main.findViewById(R.id.block_culture).findViewById(R.id.layout_header).performClick();
        SubServiceActivity sub = follow(main, SubServiceActivity.class);
        RecyclerView right = sub.findViewById(R.id.rv_services);
        waitUntil("the categories", () -> texts(right).contains("景点门票"));

        assertEquals("分类列表", ((android.widget.TextView) sub.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(java.util.Arrays.asList("政务", "生活", "文娱"), texts(sub.findViewById(R.id.rv_categories)));
        // opened from the culture header: 文娱 is highlighted and its services shown, by sortNo
        assertEquals(View.VISIBLE, categoryIndicator(sub, 2).getVisibility());
        List<String> culture = texts(right);
        assertTrue(culture.indexOf("文娱") < culture.indexOf("文化活动"));
        assertTrue(culture.indexOf("电视直播") < culture.indexOf("景点门票"));

        // the user picks 政务 on the left: every gov service, also the one the home leaves out
        tapItem(sub.findViewById(R.id.rv_categories), "政务");
        assertEquals(View.VISIBLE, categoryIndicator(sub, 0).getVisibility());
        assertEquals(View.INVISIBLE, categoryIndicator(sub, 2).getVisibility());
        List<String> gov = texts(right);
        assertTrue(gov.indexOf("政务") < gov.indexOf("行政审批"));
        assertTrue(gov.indexOf("行政审批") < gov.indexOf("办事指南"));

        // its entries route as on the home, through their gates (logged out, 社保卡 asks for a login)
        tapItem(right, "社保卡");
        assertEquals("com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity", nextStarted(sub).getComponent().getClassName());
        // the advert under the categories (ad2) routes too
        sub.findViewById(R.id.img_ad).performClick();
        assertEquals(BusRouteActivity.class.getName(), nextStarted(sub).getComponent().getClassName());
    }

    private static View categoryIndicator(SubServiceActivity sub, int position) {
        RecyclerView left = sub.findViewById(R.id.rv_categories);
        return left.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.indicator);
    }
}
