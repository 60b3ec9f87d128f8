package com.evmetro.znj.gov;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the gov tests share: the Gov home tab, finding texts on screen and tapping list items. */
abstract class GovTestBase extends AppTestBase {

    /** Starts the program and waits until the Gov home (default tab) shows its service grid. */
    MainActivity openGovHome() {
        MainActivity main = startApp();
        waitUntil("the gov home grid", () -> childCount(main.findViewById(R.id.rv_gov_actions)) > 0
                && texts(main.findViewById(R.id.block_gov)).size() > 1);
        return main;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static int childCount(View view) {
        return view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
    }

    /** Visible texts under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible TextView under root whose text is text, or null. */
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

    /** A user's tap; the looper then runs (ButterKnife's click debounce resets on it). */
    void click(View view) {
        view.performClick();
        settle();
    }

    /** Lets the screen lay itself out (a frame or two of the looper's clock). */
    void settle() {
        passTime(50);
    }

    /** The texts of every row of a list, scrolling it through as a user does, then back to the top. */
    List<String> allTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            out.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        list.scrollToPosition(0);
        settle();
        return out;
    }

    /** Taps the list row (child of a RecyclerView) that shows text, as a user does. */
    void tapItem(View root, String text) {
        settle();
        View view = findText(root, text);
        assertNotNull("no item \"" + text + "\" on screen: " + texts(root), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Waits until text shows under the activity's window. */
    void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** A user's drag on a pull-to-refresh view: down from the top (refresh) or up at the end (next page). */
    void pull(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = down ? 10 : 1500;
        float to = down ? 1500 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }

    /** Advances the main looper's clock (app delays and timers). */
    void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started from the application context (Acp, NEW_TASK starts). */
    static Intent nextFromApp() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
