/*
 * Password variant of the phone login form: it shows the password toggle and the forget-password
 * link, accepts passwords of 6 to 20 characters, and hands the phone number and password to the
 * listener. The toggle switches the input between masked and plain text, and the mode link asks
 * the listener to switch to SMS login.
 */
package com.evmetro.znj.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

public class PhonePwdLoginFragment extends BaseLoginFragment {

    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;

    @BindView(R.id.iv_show_hide_pwd)
    ImageView mShowOrHidePwdButton;

    public static PhonePwdLoginFragment newInstance() {
        return new PhonePwdLoginFragment();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mShowOrHidePwdButton.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_verify_code_sign_in);
        mShowOrHidePwdButton.setSelected(false); // 初始为未选中状态
    }

    @Override
    protected boolean isEnablePwdOrSms(int length) {
        // Bounds are inclusive: 5 gives false, 6 and 20 give true, 21 gives false.
        return length >= 6 && length <= 20;
    }

    @Override
    protected void onSubmitLoginRequest() {
        // With no listener attached, a submit does nothing.
        if (mListener != null) {
            mListener.onLoginForPhonePwd(getPhone(), getPasswordOrSms());
        }
    }

    @OnClick(R.id.tv_toggle_login_mode)
    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhoneSmsMode();
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetPassword() {
        NavigationUtil.toRetrievePwd(getContext());
    }

    @OnClick(R.id.iv_show_hide_pwd)
    public void onShowOrHidePwdClick() {
        // The selected state means masked. Because setUpView starts it unselected, the first tap
        // switches to masked text.
        boolean hidePwd = !mShowOrHidePwdButton.isSelected(); // 是否隐藏密码
        mShowOrHidePwdButton.setSelected(hidePwd);
        mShowOrHidePwdButton.setImageResource(hidePwd ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPasswordOrSmsEditText.setTransformationMethod(hidePwd
                ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Moves the cursor to the end, so it is not left at the start after the transformation
        // changes; an empty field is skipped.
        if (!StringUtils.isEmpty(getPasswordOrSms())) {
            mPasswordOrSmsEditText.setSelection(getPasswordOrSms().length()); // 将光标移到最后
        }
    }
}
