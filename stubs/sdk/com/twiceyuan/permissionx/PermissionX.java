// Stand-in for the PermissionX library: asks for runtime permissions and reports the outcome to the
// callbacks chained on request(...). Permissions already held are reported at once (on the main looper,
// once the chain is set up); the others are asked for through a headless fragment.
package com.twiceyuan.permissionx;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionX {

    private static final String FRAGMENT_TAG = "permissionx";
    private static final int REQUEST_CODE = 0x50;

    public interface OnRequestListener {
        void onRequest(boolean allGranted, Map<String, Boolean> results);
    }

    public static Request request(Activity activity, String... permissions) {
        Request request = new Request(permissions);
        new Handler(Looper.getMainLooper()).post(() -> request.run(activity));
        return request;
    }

    public static class Request {
        private final String[] permissions;
        private Runnable onGranted;
        private Runnable onDenied;
        private OnRequestListener onRequest;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Request onGranted(Runnable onGranted) {
            this.onGranted = onGranted;
            return this;
        }

        public Request onDenied(Runnable onDenied) {
            this.onDenied = onDenied;
            return this;
        }

        public Request onRequest(OnRequestListener onRequest) {
            this.onRequest = onRequest;
            return this;
        }

        void run(Activity activity) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                int[] granted = new int[permissions.length];
                report(permissions, granted);
                return;
            }
            FragmentManager manager = activity.getFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            fragment.permissions = missing.toArray(new String[0]);
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }

        void report(String[] asked, int[] grantResults) {
            Map<String, Boolean> results = new LinkedHashMap<>();
            for (String permission : permissions) {
                results.put(permission, true);
            }
            boolean allGranted = asked.length == grantResults.length;
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.put(asked[i], granted);
                allGranted &= granted;
            }
            if (onRequest != null) {
                onRequest.onRequest(allGranted, results);
            }
            Runnable outcome = allGranted ? onGranted : onDenied;
            if (outcome != null) {
                outcome.run();
            }
        }
    }

    public static class RequestFragment extends Fragment {
        Request request;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Re-created by the system without its request: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            if (requestCode == REQUEST_CODE && request != null) {
                request.report(asked, grantResults);
            }
        }
    }
}
