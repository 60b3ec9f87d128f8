package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

/** Start, the news tab and its articles, as a user reaches them; for the news, Mine-tab and ad tests. */
public abstract class NewsScreens extends AppTestBase {

    protected MainActivity openNewsTab() {
        MainActivity main = startApp();
        tapTab(main, 1);
        waitUntil("the first category's articles", () -> texts(main).contains("城市新区规划公布"));
        return main;
    }

    /** Scrolls the shown article list to the article and taps it. */
    protected void tapArticle(MainActivity main, String title) {
        PullToRefreshRecyclerView pull = shown(main.getWindow().getDecorView(), R.id.news_pull_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        for (int i = 0; findText(list, title) == null; i++) {
            assertNotNull("no article " + title, i < list.getAdapter().getItemCount() ? list : null);
            list.scrollToPosition(i);
            idle();
        }
        tapText(list, title);
    }

    /** Opens the article from the news tab on its screen. */
    protected <T extends Activity> T openArticle(String title, Class<T> screen) {
        MainActivity main = openNewsTab();
        tapArticle(main, title);
        return follow(main, screen);
    }

    /** The window of the dialog on screen showing text (the latest such). */
    protected static View dialogWith(String text) {
        Dialog found = dialogShowing(text);
        assertNotNull("no dialog showing " + text, found);
        return found.getWindow().getDecorView();
    }

    protected void assertStarted(Intent intent, Class<?> screen) {
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The shown view with this id (pages of a pager hold one each), or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** The system web view inside a view (an X5 web view wraps one), or null. */
    protected static android.webkit.WebView webView(View root) {
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
