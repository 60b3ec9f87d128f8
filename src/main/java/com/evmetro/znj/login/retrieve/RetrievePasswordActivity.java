/*
 * Drives the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits both. Local checks gate each request, and the presenter makes
 * the network calls and answers through the View callbacks. A countdown built from MINUTE (60)
 * locks the request button between sends. A successful code check passes the phone and code to the
 * modify-password screen and closes this one.
 */
package com.evmetro.znj.login.retrieve;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class RetrievePasswordActivity extends BaseActivity<RetrievePwdContract.Presenter> implements
        RetrievePwdContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.retrieve_phone)
    EditText mPhoneEditText;
    @BindView(R.id.retrieve_verify_code)
    EditText mVerifyCodeEditText;
    @BindView(R.id.retrieve_obtain_vcode)
    AwesomeTextView mObtainVerifyCode;
    @BindView(R.id.retrieve_next)
    Button mNextButton;
    private final int MINUTE = 60;
    private CountDownTimer mCountDownTimer;
    private RetrievePwdPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.retrieve_password);
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {

            @Override
            public void onTextChanged(List<EditText> editTexts, boolean inputNotEmpty) {
                // Next is enabled only when the watcher reports non-empty input and the trimmed
                // phone is exactly 11 characters. For example, a 10-digit entry keeps the gray
                // background and a disabled button even when a code is typed.
                boolean isEnabled = inputNotEmpty
                        && mPhoneEditText.getText().toString().trim().length() == 11;

                Button commit = mNextButton;
                int id = isEnabled ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow;
                ViewUtils.setBackgroundDrawable(commit, Util.getDrawable(id));
                commit.setEnabled(isEnabled);
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {
            }
        }, mPhoneEditText, mVerifyCodeEditText);
        // The timer is built before the presenter exists, so the success and error callbacks find
        // it in place.
        initCountDownTimer();
        mPresenter = new RetrievePwdPresenter(this);
    }

    private void execCountDown() {
        mCountDownTimer.start();
    }

    private void initCountDownTimer() {
        mCountDownTimer = new CountDownTimer(MINUTE) {
            @Override
            protected void onStart() {
                // The button stays disabled for the whole countdown, which blocks repeated code
                // requests until onFinish enables it again.
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining value reported by the timer is cast to int and formatted into the
                // re-obtain label.
                String str = getSecondStr((int) millisUntilFinished);
                mObtainVerifyCode.setText(str);
            }

            @Override
            protected void onFinish() {
                resetObtaionVCode();
            }
        };
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    @NonNull
    private String getSecondStr(int value) {
        return Util.getString(R.string.register_reobtain_verification_code, value);
    }

    @OnClick(R.id.retrieve_obtain_vcode)
    public void obtainVerifyCode() {
        String phone = mPhoneEditText.getText().toString().trim();
        // Empty and malformed numbers get different toasts. Only a number that passes Tool.isPhone
        // reaches the presenter.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        mPresenter.obtainVerifyCode(mPhoneEditText.getText().toString().trim());
    }

    @OnClick(R.id.retrieve_next)
    public void onNextStep() {
//        验证验证码的正确性
        String phone = mPhoneEditText.getText().toString().trim();
        String vCode = mVerifyCodeEditText.getText().toString().trim();
        // Only the phone is validated here. The code is not checked locally beyond the enable
        // rule, which requires non-empty input.
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        mPresenter.checkVerifyCode(phone, vCode);
    }

    private void toModifyLoginPwd() {
        String phone = mPhoneEditText.getText().toString().trim();
        String vCode = mVerifyCodeEditText.getText().toString().trim();
        Bundle bundle = new Bundle();
        // The phone and code are passed on under these keys, so the receiving screen must read the
        // same keys.
        bundle.putString("intent_key_phone", phone);
        bundle.putString("intent_key_string", vCode);
        NavigationUtil.toModifyLoginPwd(this, bundle);
        finish();
    }

    @Override
    public void checkVerifyCodeCallback() {
        toModifyLoginPwd();
    }

    @Override
    public void obtainVerifyCodeErrorCallback() {
        // A failed send cancels any countdown still running; a new countdown starts only after a
        // successful send.
        cancelCountDownTimer();
    }

    @Override
    public void obtainVerifyCodeSuccessCallback() {
        execCountDown();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are released and the timer is cancelled before super.onDestroy, so pending
        // requests and ticks are stopped before the activity is torn down.
        mPresenter.unSubscribe();
        cancelCountDownTimer();
        super.onDestroy();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }
}
