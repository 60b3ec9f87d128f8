/*
 * Keeps the fingerprint-password switch equal to the stored flag: each tap first resets the switch
 * from Util.hasFingerPrintPassword and then branches on that value. Turning the switch off writes
 * false at once. Turning it on starts a FingerprintCore scan, and only onAuthenticateSuccess
 * writes true. The core is created in onCreate with this activity, which implements the result
 * listener, and it is released in onDestroy.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 指纹密码设置: the switch shows the stored flag (SharedPreferenceManager, read by the fingerprint
 * login page and overlay); turning it on takes a matching finger first.
 */
public class FingerPrintPasswordActivity extends BaseActivity implements FingerprintCore.IFingerprintResultListener {

    private SwitchView mSwitch;
    private FingerprintCore mFingerprintCore;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_password);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_finger_print_password);
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(this);
        mSwitch = findViewById(R.id.fingerprint_password_switch);
        mSwitch.setChecked(Util.hasFingerPrintPassword());
        mSwitch.setOnClickListener(v -> {
            // the stored flag decides what the switch shows
            mSwitch.setChecked(Util.hasFingerPrintPassword());
            // isChecked now holds the stored flag: on means the tap asks to turn it off, which
            // needs no fingerprint; off means the tap asks to turn it on.
            if (mSwitch.isChecked()) {
                setFingerPrintPassword(false);
            } else {
                startFingerprintRecognition();
            }
        });
    }

    /**
     * Writes the flag and mirrors it on the switch, so the two stay equal after every change.
     */
    private void setFingerPrintPassword(boolean on) {
        SharedPreferenceManager.instance().setFingerPrintPassword(on);
        mSwitch.setChecked(on);
    }

    /**
     * As the fingerprint overlay starts it (FingerprintValifyLayout).
     */
    private void startFingerprintRecognition() {
        // Checked in order: hardware support, then an enrolled finger, then no scan already
        // running. The first two end with a toast; the last only avoids starting a second scan.
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            // Devices on API 23 or later get a different not-enrolled message from older ones.
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >= 23 ?
                    R.string.fingerprint_recognition_not_enrolled_1 :
                    R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        setFingerPrintPassword(true);
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // Failure and error show the same toast and leave the flag and the switch unchanged.
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
    }

    @Override
    protected void onDestroy() {
        mFingerprintCore.onDestroy();
        super.onDestroy();
    }
}
