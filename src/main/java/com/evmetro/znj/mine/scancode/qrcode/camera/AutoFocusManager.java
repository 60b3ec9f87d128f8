package com.evmetro.znj.mine.scancode.qrcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a camera in focus: when its focus mode is auto or macro it asks for a focus now and again
 * AUTO_FOCUS_INTERVAL_MS after each one ends, until stop().
 */
public class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Camera mCamera;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFocusTask = this::focus;
    private final boolean mUseAutoFocus;
    private boolean mStopped;

    public AutoFocusManager(Context context, Camera camera) {
        mCamera = camera;
        String focusMode = camera.getParameters().getFocusMode();
        mUseAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        focus();
    }

    private synchronized void focus() {
        if (!mUseAutoFocus || mStopped) {
            return;
        }
        try {
            mCamera.autoFocus(this);
        } catch (RuntimeException e) {
            // The camera refused (e.g. busy); try again after the interval.
            mHandler.postDelayed(mFocusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (!mStopped) {
            mHandler.postDelayed(mFocusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        mStopped = true;
        mHandler.removeCallbacks(mFocusTask);
        if (mUseAutoFocus) {
            try {
                mCamera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // Already released or not focusing: nothing to cancel.
            }
        }
    }
}
