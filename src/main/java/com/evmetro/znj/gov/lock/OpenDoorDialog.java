package com.evmetro.znj.gov.lock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.evmetro.lib.ActivityStackManager;

/**
 * A progress message shown while the door-lock helper gets ready. Given the application context,
 * it shows over the activity in front.
 */
public class OpenDoorDialog {

    private final ProgressDialog mDialog;

    public OpenDoorDialog(Context context, String message, boolean cancelable) {
        Context host = context instanceof Activity ? context
                : ActivityStackManager.getInstance().getCurrentActivity();
        mDialog = new ProgressDialog(host != null ? host : context);
        mDialog.setMessage(message);
        mDialog.setCancelable(cancelable);
    }

    public void showDialog() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
