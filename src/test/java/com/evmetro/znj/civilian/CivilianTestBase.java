package com.evmetro.znj.civilian;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;
import com.evmetro.znj.support.BackendProcess;

/**
 * Screen helpers for the convenience-service tests: texts, clicks by text, the way in from the Gov home grid.
 * A tall screen, so the lists lay out every row.
 */
@Config(qualifiers = "w400dp-h3000dp")
abstract class CivilianTestBase extends AppTestBase {

    /** The Gov home grid's item for Router path /gov/conveniences (stubs/backend/seed of the gov area). */
    static final String GRID_ITEM = "便民服务";

    MainActivity main;

    /** Program start, the Gov home tab's grid item for /gov/conveniences, then the convenience home. */
    CivilianPeopleActivity openHome() {
        main = startApp();
        waitUntil("the Gov home grid to show " + GRID_ITEM, () -> find(main.getWindow().getDecorView(), GRID_ITEM) != null);
        click(find(main.getWindow().getDecorView(), GRID_ITEM));
        CivilianPeopleActivity home = follow(main, CivilianPeopleActivity.class);
        waitUntil("the home's services", () -> find(home, "下水道疏通") != null);
        return home;
    }

    static void grantLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The visible TextView showing exactly text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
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

    /** A tap: the view itself or the nearest ancestor that handles clicks (a list row, a grid item). */
    void click(View view) {
        assertNotNull("nothing to click", view);
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    void clickText(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity), view);
        click(view);
    }

    /** Waits for text to show on the activity's screen. */
    void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(activity, text) != null);
    }

    void waitForToast(String text) {
        waitUntil("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Where the stand-in's log ends now, for {@link #loggedSince}. */
    static long logMark() {
        return BackendProcess.log().length();
    }

    /** Whether the stand-in answered a request whose line holds what since the mark. */
    static boolean loggedSince(long mark, String what) {
        try (java.io.RandomAccessFile log = new java.io.RandomAccessFile(BackendProcess.log(), "r")) {
            byte[] tail = new byte[(int) Math.max(0, log.length() - mark)];
            log.seek(mark);
            log.readFully(tail);
            return new String(tail, java.nio.charset.StandardCharsets.UTF_8).contains(what);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
