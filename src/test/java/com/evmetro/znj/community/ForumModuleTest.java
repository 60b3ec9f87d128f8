/*
 * Drives a forum module page as the plain-phone account: it checks the header counts, the pinned
 * post titles and the ad banner, then taps the follow button twice and checks the toast and icon
 * after each tap. The ad is polled rather than asserted at once, because the test waits for it to
 * become visible. followIcon tells the on and off states apart by the drawable resource the icon
 * was created from.
 */
package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

import java.util.List;

/** A forum module's page (from the community home's followed modules): header, pinned posts, ad, following. */
public class ForumModuleTest extends CommunityTestBase {

    @Test
    public void moduleShowsItsHeaderPinnedPostsAdAndFollowToggles() {
        ForumModuleDetailActivity module = openModule(Accounts.PLAIN_PHONE, "城市论坛");
        assertEquals("12", text(module, R.id.forum_subjectNum));
        assertEquals("40", text(module, R.id.forum_replyNum));
        assertEquals("3", text(module, R.id.forum_today_post_num));
        List<String> pinned = texts(module.findViewById(R.id.forum_top_post));
        assertTrue(pinned.toString(), pinned.contains("城市论坛版规") && pinned.contains("[投票]周末骑行活动报名"));
        waitUntil("the module's ad", () -> module.findViewById(R.id.forum_ad_banner).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_forum_follow_on, followIcon(module));

        // followed already: a tap drops the follow record, a second tap makes a new one
        module.findViewById(R.id.iv_follow).performClick();
        waitUntil("the unfollow", () -> "已取消关注".equals(toast()));
        assertEquals(R.drawable.ic_forum_follow_off, followIcon(module));
        module.findViewById(R.id.iv_follow).performClick();
        waitUntil("the follow", () -> "关注成功".equals(toast()));
        assertEquals(R.drawable.ic_forum_follow_on, followIcon(module));
    }

    /**
     * Robolectric's shadow drawable records the resource id the drawable was loaded from, so
     * comparing it with R.drawable ids gives the on or off state without comparing pixels; the
     * cast needs iv_follow to be an ImageView.
     */
    private static int followIcon(ForumModuleDetailActivity module) {
        return shadowOf(((ImageView) module.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId();
    }
}
