package com.evmetro.znj.gov.lock;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.evmetro.stub.doorlock.DoorLockSdk;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;
import com.evmetro.znj.util.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens doors through the Bluetooth door-lock SDK with the keys of the bound community, for the door
 * screen it was created with, and listens for shakes (ShakeListener) while that screen lives. The
 * outcome goes back to the screen's successOpenDoor / errorOpenDoor on the main thread.
 */
public class MiaodouUtil {

    public static final int OPEN_TYPE_CLICK = 1;
    public static final int OPEN_TYPE_SHAKE = 2;
    private static final int REQUEST_ENABLE_BLUETOOTH = 1;

    /**
     * The keys last fetched for the bound community; a shake opens with these.
     */
    public static List<EntranceGuardAndKeysModel.KeysInfo> mKeysInfoList;

    private static MiaodouUtil sInstance;

    private final Activity mActivity;
    private final ShakeListener mShakeListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mOpenDoorType = OPEN_TYPE_CLICK;

    private MiaodouUtil(Activity activity) {
        mActivity = activity;
        mShakeListener = ShakeListener.getInstance(activity);
    }

    public static synchronized MiaodouUtil getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new MiaodouUtil(activity);
        }
        return sInstance;
    }

    /**
     * Stops listening for shakes and drops the instance; the next getInstance starts afresh.
     */
    public static synchronized void clear() {
        if (sInstance != null) {
            sInstance.mShakeListener.stop();
            sInstance = null;
        }
        ShakeListener.clear();
    }

    /**
     * Whether Bluetooth is on; when it is off and requestEnable is true, asks the user to turn it on.
     */
    public boolean isBluetoothAvailable(boolean requestEnable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        if (requestEnable && adapter != null) {
            mActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    REQUEST_ENABLE_BLUETOOTH);
        }
        return false;
    }

    /**
     * OPEN_TYPE_CLICK or OPEN_TYPE_SHAKE; after a shake opening, shake listening starts again.
     */
    public void setOpenDoorType(int openDoorType) {
        mOpenDoorType = openDoorType;
    }

    public void playShakeSound() {
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
        mMainHandler.postDelayed(tone::release, 400);
    }

    public boolean getIsInit() {
        return DoorLockSdk.isInitialized();
    }

    public void initMiaoDou() {
        DoorLockSdk.init(mActivity.getApplicationContext(), success -> {
            if (!success) {
                mMainHandler.post(() -> ToastUtil.showShortToast("蓝牙开门初始化失败"));
            }
        });
    }

    /**
     * Tries the given keys; may be called on any thread. No keys reports an error at once.
     */
    public void openDoor(List<EntranceGuardAndKeysModel.KeysInfo> keys) {
        if (keys == null || keys.isEmpty()) {
            onOpenFailed("暂无可用的门禁钥匙", false);
            return;
        }
        if (!getIsInit()) {
            initMiaoDou();
        }
        Map<String, String> keysByDevice = new LinkedHashMap<>();
        for (EntranceGuardAndKeysModel.KeysInfo key : keys) {
            keysByDevice.put(key.getDeviceId(), key.getKeyStr());
        }
        DoorLockSdk.openDoor(mActivity.getApplicationContext(), keysByDevice, new DoorLockSdk.OpenCallback() {
            @Override
            public void onOpenSuccess(String deviceId) {
                mMainHandler.post(() -> {
                    if (mActivity instanceof OpenTheDoorActivity) {
                        ((OpenTheDoorActivity) mActivity).successOpenDoor();
                    }
                    afterOpen();
                });
            }

            @Override
            public void onOpenFailed(int errorCode) {
                boolean bluetoothOff = errorCode == DoorLockSdk.ERROR_BLUETOOTH_OFF;
                MiaodouUtil.this.onOpenFailed(bluetoothOff ? "请先打开蓝牙" : "开门失败", bluetoothOff);
            }
        });
    }

    private void onOpenFailed(String message, boolean requestBluetooth) {
        mMainHandler.post(() -> {
            ToastUtil.showShortToast(message);
            if (mActivity instanceof OpenTheDoorActivity) {
                ((OpenTheDoorActivity) mActivity).errorOpenDoor();
            }
            if (requestBluetooth) {
                isBluetoothAvailable(true);
            }
            afterOpen();
        });
    }

    private void afterOpen() {
        if (mOpenDoorType == OPEN_TYPE_SHAKE) {
            mOpenDoorType = OPEN_TYPE_CLICK;
            mShakeListener.start();
        }
    }
}
