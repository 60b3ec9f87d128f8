package com.evmetro.znj.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** What the Mine tests share: the Mine tab after logging in, list rows, pulls, gallery pictures, stand-in read-outs. */
abstract class MineTestBase extends AppTestBase {

    /** Start, log in with phone (null: stay logged out), then the Mine tab (bottom tab 4). */
    MainActivity openMine(String phone) {
        MainActivity main = startApp();
        if (phone != null) {
            Accounts.logIn(phone, Accounts.PASSWORD);
        }
        tapTab(main, 4);
        return main;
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
            if (findText(list.getChildAt(i), text) != null) {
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

    /** A finger pulling the list up past its end (load more) or down from its top (refresh). */
    void pull(PullToRefreshBase<?> view, boolean up) {
        layout(view.getRootView());
        drag(view, up ? 600 : 100, up ? 100 : 600);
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
        File file = new File(app().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.install();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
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
}
