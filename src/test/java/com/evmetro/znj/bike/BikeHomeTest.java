package com.evmetro.znj.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.BikeMainActivity;
import com.evmetro.znj.gov.home.widget.BikeAgreementDialog;
import com.evmetro.znj.gov.home.widget.BikeRidingDialog;
import com.evmetro.znj.gov.home.widget.InputNumberDialog;
import com.evmetro.znj.gov.home.widget.OpenLockResultDialog;
import com.evmetro.znj.support.Accounts;

/** Bike home setup, nearby stations on the map, unlock by number, and riding state. */
public class BikeHomeTest extends BikeTestBase {

    /** A user (seed users.json, uid 1007) kept for renting: the ride he starts stays open for the run (no app call ends a ride). */
    static final String RIDER_PHONE = "13800000007";

    /** Permissions asked, agreement accepted, then the home map, drawer header and toolbar. */
    @Test
    public void homeSetUpAfterPermissionsAndAgreement() {
        BikeMainActivity bike = bikeMain(openBike(Accounts.PLAIN_PHONE));
        BikeAgreementDialog agreement = allowPermissions(bike);
        assertFalse(PreferenceUtils.getBoolean(BikeMainActivity.IS_AGREEMENT_SHOW, false, bike));
        agreement.findViewById(R.id.tv_submit).performClick();
        idle();
        assertFalse(agreement.isShowing());
        assertTrue(PreferenceUtils.getBoolean(BikeMainActivity.IS_AGREEMENT_SHOW, false, bike));
        assertTrue(home(bike).isVisible());
        assertEquals("测试用户", text(bike.findViewById(R.id.navigation), R.id.item_name));

        DrawerLayout drawer = bike.findViewById(R.id.drawer);
        bike.findViewById(R.id.toolbar_right).performClick();
        settle(bike);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        bike.findViewById(R.id.toolbar_left).performClick();
        settle(bike);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(bike.isFinishing());
        bike.findViewById(R.id.toolbar_left).performClick();
        assertTrue(bike.isFinishing());
    }

    /** The setup's refusals: a denied permission closes the screen; so does 不同意 on the agreement. */
    @Test
    public void deniedPermissionOrAgreementClosesTheScreen() {
        BikeMainActivity bike = bikeMain(openBike(Accounts.PLAIN_PHONE));
        askedForPermissions(bike);
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        bike.onRequestPermissionsResult(0, PERMISSIONS, results);
        assertEquals("请同意所申请权限", ShadowToast.getTextOfLatestToast());
        assertTrue(bike.isFinishing());

        BikeMainActivity again = bikeMain(tapBikeItem(main));
        BikeAgreementDialog agreement = allowPermissions(again);
        agreement.findViewById(R.id.tv_cancle).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(again.isFinishing());
        assertFalse(PreferenceUtils.getBoolean(BikeMainActivity.IS_AGREEMENT_SHOW, false, again));
    }

    /** The first fix asks for stations around it; markers for those within reach; a tap shows one. */
    @Test
    public void nearbyStationsOnMap() {
        MapView map = map(enterHome(Accounts.PLAIN_PHONE));
        waitUntil("station markers", () -> !markers(map).isEmpty());
        List<View> markers = markers(map);
        assertEquals(5, markers.size());
        markers.get(0).performClick();
        assertTrue(map.findViewById(R.id.tv_station_name).isShown());
        assertEquals("人民路站", text(map, R.id.tv_station_name));
        assertEquals("可用车辆：3", text(map, R.id.tv_station_cars));
        assertEquals("可用空位：7", text(map, R.id.tv_station_empties));
    }

    /**
     * Unlock and riding: the rider types bike number 100041: the lock opens, the 开始骑行 countdown starts the
     * ride, and the riding dialog shows the time since the server's start; unlocking is then off; back
     * leaves.
     */
    @Test
    public void unlockByNumberStartsRiding() {
        BikeMainActivity bike = enterHome(RIDER_PHONE);
        waitUntil("station markers", () -> !markers(map(bike)).isEmpty());
        View numberOpen = bike.findViewById(R.id.tv_number_open);
        numberOpen.performClick();
        type((InputNumberDialog) latestDialog(InputNumberDialog.class), "100041");

        Dialog result = latestDialog(OpenLockResultDialog.class);
        waitUntil("the lock to open", () -> "已开锁，自行车编号为".equals(text(result, R.id.tv_status_des)));
        assertEquals("100041", text(result, R.id.tv_number));
        assertFalse(numberOpen.isEnabled());
        // the 5 s countdown on the start button starts the ride by itself
        waitUntil("the countdown", 8_000, () -> ShadowDialog.getLatestDialog() instanceof BikeRidingDialog);
        assertEquals("开始骑行", ShadowToast.getTextOfLatestToast());
        assertFalse(result.isShowing());
        Dialog riding = ShadowDialog.getLatestDialog();
        waitUntil("the ride's start time", () -> !text(riding, R.id.tv_open_time).isEmpty());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(riding, R.id.tv_open_time).startsWith(today));
        assertEquals("0", text(riding, R.id.tv_minute));
        assertEquals(View.GONE, riding.findViewById(R.id.tv_hour).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(numberOpen.isEnabled());
        assertFalse(bike.findViewById(R.id.ll_scan_panel).isEnabled());

        riding.findViewById(R.id.tv_navi).performClick();
        assertEquals("未检测到安装高德、百度或腾讯地图", ShadowToast.getTextOfLatestToast());
        riding.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bike.isFinishing());
    }

    /**
     * Unlock failures: five digits send nothing; an unknown number gets the server's reason, 返回 closes
     * it with 开锁失败 and unlocking is on again.
     */
    @Test
    public void unknownBikeNumberFails() {
        BikeMainActivity bike = enterHome(Accounts.PLAIN_PHONE);
        waitUntil("station markers", () -> !markers(map(bike)).isEmpty());
        bike.findViewById(R.id.tv_number_open).performClick();
        InputNumberDialog input = (InputNumberDialog) latestDialog(InputNumberDialog.class);
        type(input, "99999");
        assertTrue(input.isShowing());
        assertEquals(InputNumberDialog.class, ShadowDialog.getLatestDialog().getClass());
        type(input, "999999");

        Dialog result = latestDialog(OpenLockResultDialog.class);
        waitUntil("the refusal", () -> "返回".equals(text(result, R.id.tv_start_button)));
        assertEquals("自行车编号不存在", text(result, R.id.tv_status_des));
        assertTrue(bike.findViewById(R.id.tv_number_open).isEnabled());
        result.findViewById(R.id.tv_start_button).performClick();
        assertFalse(result.isShowing());
        assertEquals("开锁失败", ShadowToast.getTextOfLatestToast());
    }

    /** Types digits into the dialog's boxes, one per box, as far as they go. */
    private void type(InputNumberDialog dialog, String digits) {
        ViewGroup boxes = dialog.findViewById(R.id.number_edit);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(i < digits.length() ? digits.substring(i, i + 1) : "");
        }
        idle();
    }
}
