/*
 * Runs the SMS-code variant of the base login screen. It turns the shared password field into a
 * numeric verification-code field and asks the presenter for a code. When the presenter calls
 * showNewUser, it starts a countdown on the "obtain code" button. The timer is built in onCreate,
 * started by execCountDown, and cancelled when the fragment is hidden or its view is destroyed;
 * hiding also restores the button. A touch listener on the tips text opens the user agreement, and
 * submitting hands the phone, the code and the referrer phone to the login listener.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * Uses mPasswordOrSmsEditText, mLoginMode, mListener and mLoginModeListener from
 * BaseLoginFragment, changing only how they are set up and used.
 */
public class PhoneSmsLoginFragment extends BaseLoginFragment<LoginContract.Presenter> implements LoginContract
        .PhoneSmsView {

    @BindView(R.id.tv_obtain_verify_code)
    TextView mObtainVerifyCode;
    @BindView(R.id.tv_phone_sms_login_tips)
    TextView mLoginTips;

    /**
     * Null until setPresenter is called, so every use below checks it first.
     */
    LoginContract.Presenter mPresenter;

    /**
     * Built in onCreate, before the views are bound, but its callbacks touch mObtainVerifyCode, so
     * they only work while the view exists.
     */
    private CountDownTimer mCountDownTimer;

    public static PhoneSmsLoginFragment newInstance() {
        return new PhoneSmsLoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // execCountDown and cancelDownTime null-check the timer and would silently do nothing if
        // it were never built here.
        initCountDownTimer();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mLoginTips.setOnTouchListener(mOnTouchListener);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mObtainVerifyCode.setVisibility(View.VISIBLE);
        mLoginTips.setVisibility(View.VISIBLE);
        // The mode label offers password sign-in, because onToggleLoginModeClick switches to
        // password mode.
        mLoginMode.setText(R.string.login_pwd_sign_in);

        // Caps input at six characters, the same upper bound isEnablePwdOrSms accepts.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mPasswordOrSmsEditText.setFilters(filters);
        mPasswordOrSmsEditText.setHint(R.string.login_verify_code);
        mPasswordOrSmsEditText.setInputType(80);
        // Restricts typed characters to the digits 0 through 9.
        mPasswordOrSmsEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    public String getReferrerPhone() {
        return null;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    private void initCountDownTimer() {
        mCountDownTimer = new CountDownTimer(60) {

            @Override
            protected void onStart() {
                // Disabling the button while counting stops repeated taps from requesting another
                // code.
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long remaining) {
                // The remaining value fills the placeholder in the re-obtain string resource.
                String text = Util.getString(R.string.register_reobtain_verification_code, remaining);
                mObtainVerifyCode.setText(text);
                mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.color_dddddd_gray));
            }

            @Override
            protected void onFinish() {
                resetObtainVerifyCode();
            }
        };
    }

    private void resetObtainVerifyCode() {
        // The timer can finish after unbinding has nulled the view, so the reset is skipped then.
        if (mObtainVerifyCode == null) {
            return;
        }
        mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.font_3899ff));
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    private void cancelDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void execCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    protected boolean isEnablePwdOrSms(int length) {
        // A code of 3 digits returns false and 4 to 6 digits return true; the length filter makes
        // 7 or more unreachable.
        return length >= 4 && length <= 6;
    }

    /**
     * 检查验证码和手机号是否合法
     *
     * @param phone 手机号
     * @return 是否合法
     */
    @Override
    protected boolean checkParams(String phone) {

        // The base phone validation runs first, and its failure ends the check here.
        if (!super.checkParams(phone)) {
            return false;
        }

        if (!StringUtils.isEmpty(getReferrerPhone()) &&
                !Tool.isPhone(getReferrerPhone())) {
            ToastUtil.showShortToast(R.string.register_recommender_phone_error);
            return false;
        }

        return true;
    }

    @OnClick(R.id.tv_toggle_login_mode)
    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhonePwdMode();
        }
    }

    @Override
    protected void onSubmitLoginRequest() {
        if (mListener != null) {
            mListener.onLoginForPhoneVCode(getPhone(), getPasswordOrSms(), getReferrerPhone());
        }
    }


    /**
     * Returns true for every event, so the tips view consumes all touches, not just taps on the
     * agreement title.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Acts only on finger release, so a drag that merely passes over the title does not
            // open anything.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                TextView widget = (TextView) v;
                Layout layout = widget.getLayout();
                if (layout == null) {
                    // Before the text has been laid out there is no layout to map coordinates
                    // against, so the event is left unhandled.
                    return false;
                }

                // Finds the line from the touch's y, then the character offset within that line
                // from its x.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) e.getY()), (int) e.getX());
                String tipsText = mLoginTips.getText().toString();

                // The two brackets bound the clickable title: in "Agree 《Terms》", start is 6 and
                // end is 12, so offset 8 opens the agreement and offset 2 does nothing.
                int start = tipsText.indexOf("《");
                int end = tipsText.indexOf("》");

                if (offset >= start && offset <= end) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", Util.getString(R.string.register_protocol));
                    bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
                    NavigationUtil.toUserAgreement(getContext(), bundle);
                }
            }
            return true;
        }
    };

    @OnClick(R.id.tv_obtain_verify_code)
    public void onObtainVCodeClick() {
        // checkParams may show a toast itself; an invalid phone means no code is requested.
        if (!checkParams(getPhone())) {
            return;
        }

        if (mPresenter != null) {
            // The fixed second argument is passed unchanged to the presenter along with the phone.
            mPresenter.obtainVerifyCodeBySmsLogin(getPhone(), "phonevalidatecodelogin");
        }
    }

    @Override
    public void showNewUser(boolean isRegister) {
        // The countdown starts here, when the presenter calls back, rather than in
        // onObtainVCodeClick.
        execCountDown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cancelling and resetting on hide leaves the button enabled and readable when the
        // fragment is shown again.
        if (hidden) {
            cancelDownTime();
            resetObtainVerifyCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer ticks against a view that is being released.
        cancelDownTime();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter before the superclass tears the fragment down.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
