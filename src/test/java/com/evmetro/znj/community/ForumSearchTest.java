package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;

import org.junit.Test;

/** The forum search from the community home's search icon, its history and its result page. */
public class ForumSearchTest extends CommunityTestBase {

    private ForumSearchActivity openSearch() {
        CommunityHomeActivity home = openCommunity(null);
        home.findViewById(R.id.toolbar_right).performClick();
        return follow(home, ForumSearchActivity.class);
    }

    /** Types key into a search title bar and presses the keyboard's search key. */
    private void search(Activity activity, String key) {
        EditText edit = activity.findViewById(R.id.search_home_edit);
        // the user's finger is in the box (Robolectric tracks the activity's focus itself)
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private ForumResultActivity results(ForumSearchActivity search) {
        ForumResultActivity result = follow(search, ForumResultActivity.class);
        waitUntil("the results", () -> list(result).getAdapter().getItemCount() > 0
                || result.findViewById(R.id.forum_result_empty).getVisibility() == View.VISIBLE);
        return result;
    }

    private static RecyclerView list(ForumResultActivity result) {
        return ((PullToRefreshRecyclerView) result.findViewById(R.id.forum_result_list)).getRefreshableView();
    }

    @Test
    public void searchListsMatchingPostsPageByPage() {
        ForumSearchActivity search = openSearch();
        assertEquals("搜索帖子", ((EditText) search.findViewById(R.id.search_home_edit)).getHint().toString());
        search(search, " 停车 ");
        // the keyword went into the history and opened the result page
        assertTrue(texts(search.findViewById(R.id.search_his_layout)).contains("停车"));
        ForumResultActivity result = results(search);

        // newest first, ten a page: 11 posts hold the keyword
        assertEquals(10, list(result).getAdapter().getItemCount());
        assertEquals("周末停车去哪玩", texts(list(result)).get(0));
        pullUp((PullToRefreshRecyclerView) result.findViewById(R.id.forum_result_list));
        waitUntil("page 2", () -> list(result).getAdapter().getItemCount() == 11);
        pullUp((PullToRefreshRecyclerView) result.findViewById(R.id.forum_result_list));
        waitUntil("the end of the list", () -> "没有更多数据了".equals(toast()));
        assertEquals(11, list(result).getAdapter().getItemCount());

        // a post without reading conditions opens at once
        list(result).scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        tapItem(list(result), "共享停车位靠谱吗");
        Intent post = nextStarted(result);
        assertEquals(ForumDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(112, post.getIntExtra("forum_post_id", 0));
    }

    @Test
    public void emptyKeywordHistoryNoMatchAndReturns() {
        ForumSearchActivity search = openSearch();
        // nothing typed: no search, no history
        search(search, "   ");
        assertNull(nextStarted(search));
        assertEquals(View.GONE, search.findViewById(R.id.search_his_layout).getVisibility());

        search(search, "地铁");
        ForumResultActivity none = results(search);
        assertEquals("没有找到相关帖子", text(none, R.id.forum_result_empty));
        // cancel on the result page: back to the search page with the keyword to change
        none.findViewById(R.id.search_home_cancel_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
        shadowOf(search).receiveResult(new Intent(search, ForumResultActivity.class), Activity.RESULT_OK,
                shadowOf(none).getResultIntent());
        assertEquals("地铁", ((EditText) search.findViewById(R.id.search_home_edit)).getText().toString());

        // a word from the history searches again; back from its results closes the search too
        tapHistory(search, "地铁");
        ForumResultActivity again = results(search);
        assertEquals("地铁", ((EditText) again.findViewById(R.id.search_home_edit)).getText().toString());
        again.onBackPressed();
        shadowOf(search).receiveResult(new Intent(search, ForumResultActivity.class), shadowOf(again).getResultCode(), null);
        assertTrue(search.isFinishing());
    }

    private void tapHistory(ForumSearchActivity search, String word) {
        findText(search.findViewById(R.id.search_his_layout), word).performClick();
        idle();
    }
}
