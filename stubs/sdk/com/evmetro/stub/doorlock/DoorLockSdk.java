// Stand-in for the Bluetooth door-lock vendor SDK that MiaodouUtil wraps (a device SDK no registry
// serves; the first commit names none of its classes). No radio work: after init, a door opens when
// the Bluetooth adapter is on and one of the given locks has a key, and the first such lock answers.
package com.evmetro.stub.doorlock;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Map;

public final class DoorLockSdk {

    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_BLUETOOTH_OFF = 2;
    public static final int ERROR_NO_KEY = 3;

    public interface InitCallback {
        void onInitFinished(boolean success);
    }

    public interface OpenCallback {
        void onOpenSuccess(String deviceId);

        void onOpenFailed(int errorCode);
    }

    private static boolean initialized;

    private DoorLockSdk() {
    }

    /** Succeeds when the device has a Bluetooth adapter. */
    public static void init(Context context, InitCallback callback) {
        initialized = BluetoothAdapter.getDefaultAdapter() != null;
        callback.onInitFinished(initialized);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** keysByDeviceId: lock device id -> key string. Answers on the calling thread. */
    public static void openDoor(Context context, Map<String, String> keysByDeviceId, OpenCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!initialized) {
            callback.onOpenFailed(ERROR_NOT_INITIALIZED);
            return;
        }
        if (adapter == null || !adapter.isEnabled()) {
            callback.onOpenFailed(ERROR_BLUETOOTH_OFF);
            return;
        }
        for (Map.Entry<String, String> entry : keysByDeviceId.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                callback.onOpenSuccess(entry.getKey());
                return;
            }
        }
        callback.onOpenFailed(ERROR_NO_KEY);
    }
}
