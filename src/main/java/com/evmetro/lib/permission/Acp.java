package com.evmetro.lib.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from any context. When all are already granted the listener hears
 * onGranted at once; otherwise AcpActivity asks the user and the answer comes back through
 * onGranted or onDenied.
 */
public class Acp {
    private static Acp sInstance;

    private final Context mContext;
    private AcpListener mListener;

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context.getApplicationContext());
        }
        return sInstance;
    }

    private Acp(Context context) {
        mContext = context;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // A newer request replaces one still waiting for the user.
        mListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        AcpListener listener = mListener;
        mListener = null;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
