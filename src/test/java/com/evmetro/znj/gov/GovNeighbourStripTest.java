package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.community.CommunityHomeActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

/**
 * The neighbour strip (GovLinliBlock) as the program shows it: the presenter never feeds it
 * (showLinliServices has no caller), so the strip has no pages; its header leads to the community.
 */
public class GovNeighbourStripTest extends GovTestBase {

    @Test
    public void stripStaysEmptyAndHeaderOpensCommunity() {
        MainActivity main = openGovHome();
        View block = main.findViewById(R.id.block_linli);
        assertEquals("邻里互动", texts(block.findViewById(R.id.tv_header)).get(0));
        assertEquals(0, ((ViewPager) block.findViewById(R.id.category_pager)).getAdapter().getCount());

        block.findViewById(R.id.layout_header).performClick();
        assertEquals(CommunityHomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
