/*
 * Holds at most one loading dialog per instance. Every show first dismisses the previous dialog,
 * and dismiss is safe to call at any time, including when nothing is showing.
 */
package com.evmetro.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time; showing again replaces the one on screen.
 */
@SuppressWarnings("deprecation")
public class ProgressUtil {
    private ProgressDialog mDialog;

    public void showLoading(Context context, boolean cancelable) {
        // The same as showRewardProgress, with the fixed loading message.
        showRewardProgress(context, cancelable, "加载中...");
    }

    public void showRewardProgress(Context context, boolean cancelable, String message) {
        // Dismissing first keeps only one dialog from this instance on screen.
        dismiss();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setCancelable(cancelable);
        // Even when cancelable is true, a touch outside never closes the dialog. Only the back key
        // can cancel it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so the next dismiss does nothing.
        mDialog = null;
    }
}
