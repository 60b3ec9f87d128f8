/*
 * Tests of the door screen reached from the Gov home 一键开门 item. startAs logs in, grants the lock
 * permissions and starts the app. bluetooth() sets the enabled state of the shadowed default
 * adapter, and each test sets it before or during the door screen. openDoorScreen taps the item
 * and waits for the start before following it. The permission and no-house cases log in without
 * the grants and as the account that has no binding.
 */
package com.evmetro.znj.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToneGenerator;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.evmetro.lib.permission.AcpActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.gov.lock.OpenTheDoorActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.support.Accounts;

/** The door (Gov home 一键开门 through Router /gov/unlockDoor): by tap and by shake. */
public class OpenDoorTest extends LockTestBase {

    @Test
    public void govHomeUnlockOpensTheDoorOfTheDefaultHouse() {
        // The screen shows the real-name account's default house, 海滨花园一期1栋1单元101, as the current
        // binding.
        startAs(Accounts.REAL_NAME_PHONE);
        // Bluetooth is on before the screen opens, so one tap on the switch opens the door.
        bluetooth(true);
        OpenTheDoorActivity door = openDoorScreen();
        waitUntil("the bound house", () -> "海滨花园一期1栋1单元101".equals(text(decor(door), R.id.lock_current_bind)));
        click(door.findViewById(R.id.lock_switch));
        waitForToast("开门成功");
        assertEquals("开门成功", text(decor(door), R.id.lock_tips));
    }

    @Test
    public void shakingOpensWithTheKeysOnceBluetoothIsOn() {
        // The accelerometer is added before the app starts, so the sensor manager has a default
        // accelerometer when the door screen and this test ask for one.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        startAs(Accounts.REAL_NAME_PHONE);
        bluetooth(false);
        OpenTheDoorActivity door = openDoorScreen();
        waitUntil("the bound house", () -> !text(decor(door), R.id.lock_current_bind).isEmpty());

        // with Bluetooth off the keys come but the door stays shut, and the app asks to turn Bluetooth on
        click(door.findViewById(R.id.lock_switch));
        waitForToast("请先打开蓝牙");
        // The door screen starts the system request to enable Bluetooth; the test leaves it
        // unanswered, so the tips keep their starting prompt.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted(door).getAction());
        assertEquals("点击按钮或摇一摇开门", text(decor(door), R.id.lock_tips));

        // the user allows it and shakes the phone
        bluetooth(true);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The first reading is at rest; after a real pause comes a reading of 100 on each axis,
        // and the jump between the two is the shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 0}).build());
        sleep(100); // ShakeListener times the shake on the wall clock
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {100, 100, 100}).build());
        waitForToast("开门成功");
        assertEquals("开门成功", text(decor(door), R.id.lock_tips));
        // Opening by shake also plays a tone and vibrates with a pattern of four entries.
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(4, shadowOf(vibrator).getPattern().length);
    }

    @Test
    public void unlockAsksForPermissionsAndSendsAUserWithoutAHouseToBindOne() {
        // Logging in without startAs leaves the permissions ungranted, so the item shows the
        // permission screen first.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        main = startApp();
        // the user says no to the permissions
        tapGovItem("一键开门");
        Intent ask = nextStartedFromApp();
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        AcpActivity prompt = launch(AcpActivity.class, ask);
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        // Each of the four results is -1, which is PackageManager.PERMISSION_DENIED.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, asked,
                new int[] {-1, -1, -1, -1});
        // String.valueOf turns a missing toast into the text null, which never matches, so the
        // wait goes on instead of failing on null.
        waitUntil("the refusal", () -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).endsWith("权限被拒绝"));

        // yes: no house bound, so the dialog offers to bind one
        allowLockPermissions();
        // With the grants in place, the item gets past the permission check to the binding check,
        // and this account has no house.
        tapGovItem("一键开门");
        View dialog = waitForDialog("您还没有绑定房屋，暂时无法开门，是否去绑定？").getWindow().getDecorView();
        click(dialog.findViewById(R.id.dialog_confirm_ok));
        Intent toList = nextStarted(main);
        HouseBindInfoActivity list = launch(HouseBindInfoActivity.class, toList);
        waitForText(decor(list), "暂无数据");
    }

    /** After a user switch: the portal session leaves with the app user, so B opens B's own door. */
    @Test
    public void nextUserOpensOwnDoorAfterLogout() {
        startAs(Accounts.PLAIN_PHONE);
        tapGovItem("一键开门");
        click(waitForDialog("您还没有绑定房屋，暂时无法开门，是否去绑定？").findViewById(R.id.dialog_confirm_cancel));
        tapTab(main, 4);
        click(main, R.id.user_info_settings_top);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_logout);
        waitUntil("the logout", settings::isFinishing);

        // The second user logs in on the running app without startAs, so the grants made at the
        // first start are the ones in effect.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        bluetooth(true);
        OpenTheDoorActivity door = openDoorScreen();
        click(door.findViewById(R.id.lock_switch));
        waitForToast("开门成功");
    }

    /** The Gov home item, through Router's permission and binding checks, to the door screen. */
    private OpenTheDoorActivity openDoorScreen() {
        tapGovItem("一键开门");
        // The door screen starts only after the item's checks finish, so the test awaits its start
        // before follow launches it.
        waitUntil("the door screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, OpenTheDoorActivity.class);
    }

    /**
     * This is a real thread sleep because the shake is timed on the wall clock, not the
     * scheduler's clock; an interrupt fails the test instead of cutting the pause short.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }
}
