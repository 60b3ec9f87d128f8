package com.evmetro.znj.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The way into the community (Gov home block 邻里互动) and what a user does there. */
abstract class CommunityTestBase extends AppTestBase {

    /** Starts the app, logs phone in (null: stays logged out), taps the 邻里互动 header. */
    CommunityHomeActivity openCommunity(String phone) {
        MainActivity main = startApp();
        if (phone != null) {
            Accounts.logIn(phone, Accounts.PASSWORD);
        }
        waitUntil("the gov home", () -> main.findViewById(R.id.block_linli) != null);
        main.findViewById(R.id.block_linli).findViewById(R.id.layout_header).performClick();
        return follow(main, CommunityHomeActivity.class);
    }

    /** The community home as phone's user, then the followed module named name (browse check passed). */
    ForumModuleDetailActivity openModule(String phone, String name) {
        CommunityHomeActivity home = openCommunity(phone);
        waitForText(home, name);
        tapItem(home.getWindow().getDecorView(), name);
        waitUntil("the module page", () -> shadowOf(home).peekNextStartedActivity() != null);
        ForumModuleDetailActivity module = follow(home, ForumModuleDetailActivity.class);
        waitUntil("the module header", () -> text(module, R.id.forum_title).equals(name));
        return module;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** Taps the list row showing text, as a user does. */
    void tapItem(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + texts(root), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A user scrolls a pull-to-refresh list to its end and drags up there (next page). */
    void pullUp(PullToRefreshRecyclerView view) {
        RecyclerView list = view.getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 750, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
