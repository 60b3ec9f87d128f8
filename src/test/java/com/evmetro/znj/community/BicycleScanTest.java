/*
 * Robolectric test that opens the public bike home from the Gov home grid item, stands in for the
 * user allowing permissions and accepting the agreement, and then fires the drawer's scan item. It
 * checks that the scan screen was started for a result with request code 1001, then launches it
 * from that intent to check its title.
 */
package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.BikeLoginActivity;
import com.evmetro.znj.gov.home.BikeMainActivity;
import com.evmetro.znj.gov.publicBicycle.BicycleScanActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The bicycle scan screen, from the public bike home's drawer (Gov home grid 公共自行车). */
public class BicycleScanTest extends CommunityTestBase {

    /**
     * The four permissions both granted to the app and reported to the bike home as the user's
     * answer.
     */
    private static final String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA,
    };

    @Test
    public void drawerOpensTheScanScreenForAResult() {
        MainActivity main = startApp();
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        waitUntil("the 公共自行车 item", () -> findText(main.getWindow().getDecorView(), "公共自行车") != null);
        View item = findText(main.getWindow().getDecorView(), "公共自行车");
        // The label found by text has no click listener itself, so the test climbs its parents to
        // the clickable grid item.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        BikeLoginActivity login = follow(main, BikeLoginActivity.class);
        // The bike login screen moves on to the bike home without input, so the test waits for
        // that start.
        waitUntil("the bike login", () -> shadowOf(login).peekNextStartedActivity() != null);
        BikeMainActivity bike = follow(login, BikeMainActivity.class);

        // the user allows the permissions and agrees
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Called directly with request code 0 and an all-zero result array; zero is
        // PERMISSION_GRANTED, so every permission reads as allowed.
        bike.onRequestPermissionsResult(0, PERMISSIONS, new int[PERMISSIONS.length]);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_submit).performClick();
        idle();

        // Empties the queue of activities started for a result, so the next entry read is the one
        // the scan item starts.
        while (shadowOf(bike).getNextStartedActivityForResult() != null) {
            // the permission request made before
        }
        ((NavigationView) bike.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.drawer_scan, 0);
        ShadowActivity.IntentForResult started = shadowOf(bike).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(BicycleScanActivity.class.getName(), started.intent.getComponent().getClassName());
        // The screen is launched from the captured intent to check that it opens as the scan
        // screen.
        BicycleScanActivity scan = launch(BicycleScanActivity.class, started.intent);
        assertEquals("扫码用车", text(scan, R.id.toolbar_title));
    }
}
