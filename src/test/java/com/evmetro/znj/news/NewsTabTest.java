package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.news.search.NewsResultActivity;
import com.evmetro.znj.news.search.NewsSearchActivity;

/** The news tab: its categories, each category's article pages or web page, the search entry. */
public class NewsTabTest extends NewsScreens {

    @Test
    public void showsCategoriesAndTheirArticles() {
        MainActivity main = openNewsTab();
        List<String> texts = texts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("要闻", "本地", "直播")));
        // the newest article with the label, source and reads the seed turns on
        assertTrue(texts.toString(), texts.contains("规划 新区  城市日报  320阅读  2024-06-01"));
        // the tenth newest ends the first page
        PullToRefreshRecyclerView pull = shown(main.getWindow().getDecorView(), R.id.news_pull_recycler_view);
        List<String> end = scrollToEnd(pull.getRefreshableView());
        assertTrue(end.toString(), end.contains("公交线路调整"));
        assertFalse(end.contains("暴雨天气预警"));

        tapText(main, "本地");
        waitUntil("the second category's articles", () -> texts(main).contains("老街区焕新颜"));
        assertTrue(texts(main).contains("本地美食节开幕"));
    }

    /** The search box above the tabs; a keyword lists its articles, which open as on the tab. */
    @Test
    public void searchListsTheArticlesOfAKeyword() {
        MainActivity main = openNewsTab();
        click(main.findViewById(R.id.news_tolbar_rela));
        NewsSearchActivity search = follow(main, NewsSearchActivity.class);
        search(search, " 地铁 ");
        NewsResultActivity result = follow(search, NewsResultActivity.class);
        waitForTextWithLayout(result, "地铁三号线开通");
        assertFalse(texts(result).contains("城市新区规划公布"));
        tapText(result, "地铁三号线开通");
        assertStarted(nextStarted(result), NewsDetailActivity.class);

        // no article has the word: the list's empty state
        search(search, "飞机");
        waitForText(follow(search, NewsResultActivity.class), string(R.string.state_empty));
    }

    /** Types key into the search bar and presses the keyboard's search key. */
    private void search(NewsSearchActivity activity, String key) {
        EditText edit = activity.findViewById(R.id.search_home_edit);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilNoMore() {
        MainActivity main = openNewsTab();
        PullToRefreshRecyclerView pull = shown(main.getWindow().getDecorView(), R.id.news_pull_recycler_view);
        RecyclerView list = pull.getRefreshableView();

        int firstPage = list.getAdapter().getItemCount();

        pullUp(pull, list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == firstPage + 2);
        List<String> end = scrollToEnd(list);
        assertTrue(end.toString(), end.contains("高考志愿填报指南"));

        pullUp(pull, list);
        waitUntil("the empty third page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());

        // pulling down starts again from the first page
        list.scrollToPosition(0);
        idle();
        drag(pull, 20, 620);
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == firstPage);
    }

    private void pullUp(PullToRefreshRecyclerView pull, RecyclerView list) {
        scrollToEnd(list);
        drag(pull, pull.getHeight() - 20, pull.getHeight() - 620);
    }

    /** Scrolls the list to its last item; the texts then on screen. */
    private List<String> scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return texts(list);
    }

    @Test
    public void webCategoryLoadsItsPage() {
        MainActivity main = openNewsTab();
        tapText(main, "直播");
        waitUntil("the web page", () -> {
            View web = shown(main.getWindow().getDecorView(), R.id.news_webview_ptr);
            return web != null && webView(web) != null
                    && "http://www.app.example/news/live.html".equals(shadowOf(webView(web)).getLastLoadedUrl());
        });
    }
}
