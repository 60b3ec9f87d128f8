package com.evmetro.znj.lock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** The lock portal's bindings back to the seed before each test; steps the lock tests share. */
abstract class LockTestBase extends AppTestBase {

    /** The program's main screen once started. */
    MainActivity main;

    @Before
    public void resetLockPortal() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://lock.stub.example/reset").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        c.getInputStream().close();
    }

    /** The user answers yes to the permission prompts the lock screens show. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Logged in as phone, the Mine tab's house-property shortcut, then the list of bound houses. */
    HouseBindInfoActivity openHouseList(String phone) {
        startAs(phone);
        tapTab(4);
        idle();
        main.findViewById(R.id.user_info_house_property).performClick();
        idle();
        return follow(main, HouseBindInfoActivity.class);
    }

    /** Logged in as phone, the permissions granted, the program started on its Gov home tab. */
    void startAs(String phone) {
        Accounts.logIn(phone, Accounts.PASSWORD);
        grantPermissions();
        main = startApp();
    }

    /** Taps a tab of the main screen's bottom bar. */
    void tapTab(int position) {
        ((BottomBar) main.findViewById(R.id.main_bottom_bar)).getTabAtPosition(position).performClick();
    }

    /** Taps the Gov home hot-service item with this title. */
    void tapGovItem(String title) {
        tapTab(2);
        idle();
        View grid = main.findViewById(R.id.rv_gov_actions);
        waitForText(grid, title);
        tapRow(grid, title);
    }

    /** A user's drag down from the top of a pull-to-refresh list. */
    void pullDown(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10, 700, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 10, 1500, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 10, 1500, 0));
        idle();
    }

    /** Advances the main looper's clock (layout frames, app delays). */
    void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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

    /** The first visible TextView under root showing exactly text, or null. */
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

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" on screen", () -> {
            passTime(20);
            return findText(root, text) != null;
        });
    }

    /** Taps the row of a list that shows text, as a user does. */
    void tapRow(View root, String text) {
        waitForText(root, text);
        View view = findText(root, text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle();
    }

    void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    void waitForToast(String text) {
        waitUntil("the toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown dialog that shows text, once it shows (the loading dialog may come first). */
    Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog showing " + text, () -> {
            passTime(20);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Rows of the bound-house list, scrolled through as a user does: community, role, audit state, house. */
    List<List<String>> rows(HouseBindInfoActivity list) {
        RecyclerView rv = recycler(list.findViewById(R.id.ptr_search_result));
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            passTime(20);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(java.util.Arrays.asList(text(row, R.id.item_village_name_tv), text(row, R.id.item_role_tv),
                    text(row, R.id.item_state_tv), text(row, R.id.item_house_addr_tv)));
        }
        rv.scrollToPosition(0);
        passTime(20);
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the list's row. */
    static View inRow(HouseBindInfoActivity list, int row, int id) {
        return recycler(list.findViewById(R.id.ptr_search_result)).getChildAt(row).findViewById(id);
    }

    /** The drawable resource shown by the row's default-house icon. */
    int defaultIcon(HouseBindInfoActivity list, int row) {
        ImageView icon = (ImageView) inRow(list, row, R.id.item_default_iv);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity started from the app's own context (Router starts through it too). */
    static Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
