package com.evmetro.znj.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.BikeHomeFragment;
import com.evmetro.znj.gov.home.BikeLoginActivity;
import com.evmetro.znj.gov.home.BikeMainActivity;
import com.evmetro.znj.gov.home.widget.BikeAgreementDialog;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** The way into the public bike screens (Gov home grid item 公共自行车) and what a user sees there. */
abstract class BikeTestBase extends AppTestBase {

    /** The program's main screen, once started. */
    MainActivity main;

    static final String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA,
    };

    /** Starts the app, logs phone in (null: stays logged out) and taps 公共自行车 on the Gov home. */
    BikeLoginActivity openBike(String phone) {
        main = startApp();
        if (phone != null) {
            Accounts.logIn(phone, Accounts.PASSWORD);
        }
        return tapBikeItem(main);
    }

    BikeLoginActivity tapBikeItem(MainActivity main) {
        waitForText(main, "公共自行车");
        tapText(main, "公共自行车");
        return follow(main, BikeLoginActivity.class);
    }

    /** Waits for the bike login to open the bike home screen and opens it (permissions asked). */
    BikeMainActivity bikeMain(BikeLoginActivity login) {
        loggedIn(login);
        return follow(login, BikeMainActivity.class);
    }

    /** Waits for the bike login to open the bike home screen and close itself. */
    void loggedIn(BikeLoginActivity login) {
        waitUntil("the bike login to finish", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(BikeMainActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** The user allows the four permissions the screen asks for: the agreement dialog opens; returns it. */
    BikeAgreementDialog allowPermissions(BikeMainActivity activity) {
        askedForPermissions(activity);
        grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[PERMISSIONS.length]);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof BikeAgreementDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("不同意", "同意")));
        return (BikeAgreementDialog) dialog;
    }

    /** The screen asked for the four permissions (the system's permission screen was started). */
    void askedForPermissions(Activity activity) {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).getAction());
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    /** Enters the bike home as phone's user: bike login, permissions allowed, agreement accepted. */
    BikeMainActivity enterHome(String phone) {
        return accept(bikeMain(openBike(phone)));
    }

    /** Allows the permissions and agrees (同意) to the agreement. */
    BikeMainActivity accept(BikeMainActivity activity) {
        allowPermissions(activity).findViewById(R.id.tv_submit).performClick();
        idle();
        return activity;
    }

    /**
     * Lets the drawer's slide run its course: the looper clock moves on and the screen is drawn
     * (the slide advances in the draw pass), then what the slide's end posts runs.
     */
    void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        passTime(600);
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        idle();
    }

    static BikeHomeFragment home(BikeMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BikeHomeFragment) {
                return (BikeHomeFragment) f;
            }
        }
        throw new AssertionError("no BikeHomeFragment");
    }

    /** The station markers on the map (invisible views the map stand-in keeps per marker). */
    static List<View> markers(MapView map) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                out.add(map.getChildAt(i));
            }
        }
        return out;
    }

    static MapView map(BikeMainActivity activity) {
        return home(activity).getView().findViewById(R.id.map_view);
    }

    static Dialog latestDialog(Class<? extends Dialog> cls) {
        Dialog dialog = latestDialog();
        assertNotNull(dialog);
        assertEquals(cls, dialog.getClass());
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
