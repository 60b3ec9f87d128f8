/*
 * A fingerprint verification screen, inflated from XML and shown inside a DialogPlus. The
 * constructor creates a FingerprintCore and registers this view as its result listener. After
 * inflation the views are bound and filled from saved profile data, and recognition starts about
 * 100 ms later. A successful match updates the timestamp through Util.updateTimeStamp(0). It then
 * dismisses the dialog and destroys the core, as does the toolbar's close action, which also sets
 * TimeUtils' timestamp to 0 and finishes the hosting BaseActivity. Both paths depend on
 * setDialogPlus having been called.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class FingerprintValifyLayout extends FrameLayout implements FingerprintCore.IFingerprintResultListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.unlock_login_head_img)
    SimpleDraweeView mAvatar;
    @BindView(R.id.unlock_login_phone)
    TextView mPhone;
    @BindView(R.id.unlock_login_error_tips)
    PlaceHolderTextView mLoginErrorTips;
    @BindView(R.id.unlock_login_fingerprint)
    TextImageView mFingerprintTextView;
    @BindView(R.id.unlock_switch_login_way)
    TextView mSwithValifyWay;
    @BindView(R.id.fingerprint_valify_box)
    LinearLayout mDialogLayout;
    @BindView(R.id.fingerprint_valify_container)
    FrameLayout mDialogContainer;

    FingerprintCore mFingerprintCore;
    SharedPreferenceManager preferenceManager;
    private DialogPlus dialogPlus;

    public FingerprintValifyLayout(Context context) {
        this(context, null);
    }

    public FingerprintValifyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintValifyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before setUpView, which reads the @BindView fields. onFinishInflate
        // runs only when this view is inflated from XML.
        ButterKnife.bind(this);
        setUpView();
    }

    private void init() {
        this.preferenceManager = SharedPreferenceManager.instance();
        this.mFingerprintCore = new FingerprintCore(getContext());
        this.mFingerprintCore.setFingerprintManager(this);
    }

    private void setUpView() {
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.fingerprint_valify);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                // The cast below requires the context to be a BaseActivity.
                releaseFingerprint();
                //需要设置关闭app然后触发验证
                TimeUtils.setTimeStamp(0);
                //关闭当前Activity
                ((BaseActivity) getContext()).finish();
                return true;
            }
        });
        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mPhone.setText(preferenceManager.getNickName());
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.getDimensionPixelSize(R.dimen.dp_4));
        ViewUtils.setBackgroundDrawable(mDialogLayout, drawable);
        // Posted through mPhone so that recognition begins on the UI thread about 100 ms after
        // setup, not while inflation is still running.
        mPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFingerprintRecognition();
            }
        }, 100);
        // 强制设置为仅仅显示指纹，因此若没有设置付按钮为不可见
        if (!Util.hasFingerPrintPassword()) {
            mSwithValifyWay.setVisibility(GONE);
        }
    }

    /**
     * Acts only when setDialogPlus has supplied a dialog. Otherwise nothing is dismissed and the
     * FingerprintCore stays alive.
     */
    private void releaseFingerprint() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
            release();
        }
    }

    @OnClick(R.id.fingerprint_valify_container)
    public void onClickDialogContainer() {
        releaseFingerprint();
    }

    @OnClick(R.id.unlock_login_fingerprint)
    public void onClickValifyFingerprint() {
        startFingerprintRecognition();
        mDialogContainer.setVisibility(VISIBLE); // 显示取消按钮
    }

    @OnClick(R.id.unlock_switch_login_way)
    public void switchValifyWay() {
    }

    @OnClick(R.id.finger_print_cancel)
    public void onCancel() {
        // Authentication is cancelled but the core is kept, so tapping the fingerprint button can
        // start it again.
        mDialogContainer.setVisibility(GONE);
        if (mFingerprintCore != null) {
            mFingerprintCore.cancelAuthenticate();
        }
    }


    @Override
    public void onAuthenticateSuccess() {
        // 更新时间戳
        Util.updateTimeStamp(0);
        releaseFingerprint();
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {

    }

    /**
     * Failures and errors show the same toast; helpId and errMsgId are not used.
     */
    @Override
    public void onAuthenticateFailed(int helpId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    /**
     * Checks run in order: hardware support, then enrolled fingerprints (the message differs from
     * SDK 23 upward), then a start only when no authentication is in progress, so repeated taps do
     * not restart it.
     */
    private void startFingerprintRecognition() {
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }
        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >= 23 ?
                    R.string.fingerprint_recognition_not_enrolled_1 :
                    R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
        }
    }

    /**
     * Exceptions from onDestroy are printed and ignored. Nulling the field makes a second call do
     * nothing.
     */
    private void release() {
        if (mFingerprintCore != null) {
            try {
                mFingerprintCore.onDestroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mFingerprintCore = null;
        }
    }

    /**
     * Must be called for success, the close action or a container tap to dismiss the dialog and
     * release fingerprint resources.
     */
    public void setDialogPlus(final DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }
}
