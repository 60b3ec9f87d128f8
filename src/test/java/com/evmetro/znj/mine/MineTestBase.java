package com.evmetro.znj.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the Mine tests share: the Mine tab after logging in, and looking at and tapping screens. */
abstract class MineTestBase extends AppTestBase {

    /** Start, log in with phone (null: stay logged out), then the Mine tab (bottom tab 4). */
    MainActivity openMine(String phone) {
        MainActivity main = startApp();
        if (phone != null) {
            Accounts.logIn(phone, Accounts.PASSWORD);
        }
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        return main;
    }

    void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id + " on " + activity.getClass().getSimpleName(), view);
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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

    /** Waits until the screen shows text. */
    void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            layout(activity.getWindow().getDecorView());
            return texts(activity).contains(text);
        });
    }

    /** Lays the window out again, as the next frame would (lists bind their new rows). */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The visible view (under root) showing exactly text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text; a list row takes the tap when the text sits in one. */
    void tapText(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no visible \"" + text + "\" in " + texts(root), view);
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : view).performClick();
        idle();
    }

    void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a child of list) that shows text, scrolling the list to it as a user would. */
    static View row(RecyclerView list, String text) {
        View found = visibleRow(list, text);
        for (int position = 0; found == null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            found = visibleRow(list, text);
        }
        if (found == null) {
            throw new AssertionError("no row \"" + text + "\" in " + texts(list));
        }
        return found;
    }

    private static View visibleRow(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether some row of the list shows text. */
    static boolean shows(RecyclerView list, String text) {
        try {
            row(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Scrolls the list to its last row, as a user's swipe would. */
    static void scrollToEnd(RecyclerView list) {
        layout(list.getRootView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list.getRootView());
    }

    /** The dialog shown last (a DialogPlus panel or an alert). */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Confirms the app's confirm dialog (DialogUtil.showConfirmDialog). */
    void confirm() {
        dialog().findViewById(R.id.dialog_confirm_ok).performClick();
        idle();
    }

    /** A finger pulling the list up past its end (load more) or down from its top (refresh). */
    void pull(PullToRefreshBase<?> view, boolean up) {
        layout(view.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = up ? 600 : 100;
        float to = up ? 100 : 600;
        float[] ys = {from, from + (to - from) / 10, from + (to - from) / 2, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent upEvent = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0);
        view.dispatchTouchEvent(upEvent);
        upEvent.recycle();
        idle();
    }

    /** What a stand-in read-out for tests answers (e.g. the last feedback received). */
    static String stub(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A 40x30 picture on the device, inserted into the media store the gallery reads. */
    static File pictureInGallery(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.install();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The gallery the screen opened (request): the user ticks the newest picture and taps "done". */
    void pickFirstPicture(Activity screen, Intent request) {
        GalleryActivity gallery = launch(GalleryActivity.class, request);
        RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        waitUntil("the gallery's pictures", () -> {
            layout(grid.getRootView());
            return grid.getChildCount() > 0;
        });
        grid.getChildAt(0).performClick();
        click(gallery, R.id.toolbar_right_text);
        assertTrue(gallery.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
