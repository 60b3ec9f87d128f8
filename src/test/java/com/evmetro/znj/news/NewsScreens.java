package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

/** Start, the news tab and its articles, as a user reaches them. */
public abstract class NewsScreens extends AppTestBase {

    /** A user's tap: the click, then what it posted runs. */
    protected void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected MainActivity openNewsTab() {
        MainActivity main = startApp();
        Ui.tapTab(main, 1);
        waitUntil("the first category's articles", () -> Ui.texts(main).contains("城市新区规划公布"));
        return main;
    }

    /** Scrolls the shown article list to the article and taps it. */
    protected void tapArticle(MainActivity main, String title) {
        PullToRefreshRecyclerView pull = Ui.shown(main.getWindow().getDecorView(), R.id.news_pull_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        for (int i = 0; Ui.withText(list, title) == null; i++) {
            assertNotNull("no article " + title, i < list.getAdapter().getItemCount() ? list : null);
            list.scrollToPosition(i);
            idle();
        }
        Ui.tapText(list, title);
        idle();
    }

    /** Opens the article from the news tab on its screen. */
    protected <T extends Activity> T openArticle(String title, Class<T> screen) {
        MainActivity main = openNewsTab();
        tapArticle(main, title);
        return follow(main, screen);
    }

    /** The dialog on screen showing text (the latest such). */
    protected static View dialogWith(String text) {
        View found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Ui.withText(dialog.getWindow().getDecorView(), text) != null) {
                found = dialog.getWindow().getDecorView();
            }
        }
        assertNotNull("no dialog showing " + text, found);
        return found;
    }

    protected void assertStarted(Intent intent, Class<?> screen) {
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
