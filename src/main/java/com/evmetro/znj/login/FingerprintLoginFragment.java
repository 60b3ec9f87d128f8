/*
 * Shows the fingerprint unlock page with the stored avatar and nickname, and starts recognition
 * once when the view is created and again on each tap of the fingerprint icon. FingerprintCore
 * reports back through the listener methods below. A match clears the stored try count and tells
 * the host. Each failed match lowers that count, and reaching zero cancels recognition and asks
 * the host to switch login way. The host activity supplies the UnLockCallback and back listener
 * only if it implements them, and onDetach drops them, so every use checks for null.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fingerprint unlock page. Recognition starts with the page and again on a tap of the
 * fingerprint icon; the stored number of tries (SharedPreferenceManager) runs out into the other
 * login ways.
 */
public class FingerprintLoginFragment extends BaseFragment implements FingerprintCore.IFingerprintResultListener {

    private PlaceHolderTextView mLoginErrorTips;
    private View mDialogContainer;

    private FingerprintCore mFingerprintCore;
    private UnLockCallback mCallback;
    private View.OnClickListener onBackListener;

    public static FingerprintLoginFragment newInstance() {
        return new FingerprintLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unless the host implements the interface, mCallback stays null and a success or switch
        // is not reported anywhere.
        if (context instanceof UnLockCallback) {
            mCallback = (UnLockCallback) context;
        }
        if (context instanceof View.OnClickListener) {
            onBackListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        ToolbarActionbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLefDrawable(R.drawable.ic_close_normal);
        toolbar.setTitle(R.string.fingerprint_login);
        // The lambda returns true even when no host listener is set.
        toolbar.setOnBackListener(v -> {
            if (onBackListener != null) {
                onBackListener.onClick(v);
            }
            return true;
        });
        ((SimpleDraweeView) view.findViewById(R.id.unlock_login_head_img)).setImageURI(preferenceManager.getHeadImgUrl());
        ((TextView) view.findViewById(R.id.unlock_login_phone)).setText(preferenceManager.getNickName());
        mLoginErrorTips = view.findViewById(R.id.unlock_login_error_tips);
        mDialogContainer = view.findViewById(R.id.fingerprint_valify_container);
        view.findViewById(R.id.unlock_login_fingerprint).setOnClickListener(v -> startFingerprintRecognition());
        view.findViewById(R.id.unlock_switch_login_way).setOnClickListener(v -> switchLoginWay());
        // This click can only come after onViewCreated has finished, so mFingerprintCore is
        // already set here.
        view.findViewById(R.id.finger_print_cancel).setOnClickListener(v -> {
            mDialogContainer.setVisibility(View.GONE);
            mFingerprintCore.cancelAuthenticate();
        });

        // The listener is set before the first start so the results of the initial recognition
        // reach this fragment.
        mFingerprintCore = new FingerprintCore(getContext());
        mFingerprintCore.setFingerprintManager(this);
        startFingerprintRecognition();
    }

    private void startFingerprintRecognition() {
        // The checks run in order: device support, then enrolled fingerprints; the dialog is shown
        // only when both pass.
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            // API 23 and above get a different message text from older devices.
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >= 23 ?
                    R.string.fingerprint_recognition_not_enrolled_1 :
                    R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        // A tap while a scan is already running only shows the dialog again instead of starting a
        // second authentication.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
        mDialogContainer.setVisibility(View.VISIBLE);
    }

    private void switchLoginWay() {
        // Recognition stops first, so the sensor is not still listening when the host changes
        // page; true asks for the pattern page when one is set.
        mFingerprintCore.cancelAuthenticate();
        if (mCallback != null) {
            mCallback.onSwitchLoginWay(true);
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        mDialogContainer.setVisibility(View.GONE);
        // Removing the stored count resets the try budget after a match.
        SharedPreferenceManager.instance().removeRemainFingerprintUnLockCount();
        if (mCallback != null) {
            mCallback.onSuccessUnlock();
        }
    }

    /**
     * Each miss costs a try; with none left the page gives way to the other login ways.
     */
    @Override
    public void onAuthenticateFailed(int helpId) {
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        // Example: a stored 3 becomes 2, is saved and shown; a stored 1 becomes 0, so the count is
        // removed and the page switches away.
        int remain = sp.getRemainFingerprintUnLockCount() - 1;
        if (remain <= 0) {
            sp.removeRemainFingerprintUnLockCount();
            switchLoginWay();
            return;
        }
        sp.setRemainFingerprintUnLockCount(remain);
        // The tip view is given the remaining count as an int.
        mLoginErrorTips.setTxt(remain);
        mLoginErrorTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        // An error hides the dialog but leaves the try count alone; tapping the icon starts again.
        mDialogContainer.setVisibility(View.GONE);
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
    }

    @Override
    public void onDestroyView() {
        // The core is released before the view is torn down.
        mFingerprintCore.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both host references are dropped so the detached fragment does not hold the activity.
        mCallback = null;
        onBackListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fingerprint_unlock;
    }
}
