package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.interfaces.OnLoginModeListener;
import com.evmetro.znj.login.interfaces.OnLoginRequestListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * One login page: a phone field, a password-or-code field and the submit button. Subclasses show
 * their own extra views (all in the shared layout, hidden at first) and decide how long the second
 * field must be. The submitted input goes to the host, found among the parent fragment and the
 * activity.
 */
public abstract class BaseLoginFragment<P> extends BaseFragment<P> {

    @BindView(R.id.et_login_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_login_pwd_or_sms)
    protected EditText mPasswordOrSmsEditText;
    /**
     * The link switching to the other login page.
     */
    @BindView(R.id.tv_toggle_login_mode)
    protected TextView mLoginMode;
    @BindView(R.id.btn_login_submit)
    TextView mSubmitButton;

    protected OnLoginRequestListener mListener;
    protected OnLoginModeListener mLoginModeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        Object host = parent instanceof OnLoginRequestListener ? parent : context;
        if (host instanceof OnLoginRequestListener) {
            mListener = (OnLoginRequestListener) host;
        }
        host = parent instanceof OnLoginModeListener ? parent : context;
        if (host instanceof OnLoginModeListener) {
            mLoginModeListener = (OnLoginModeListener) host;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mLoginModeListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        bindListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_page;
    }

    protected void setUpView() {
        mSubmitButton.setEnabled(false);
    }

    /**
     * Submit is enabled while a phone is typed and the second field has an accepted length.
     */
    protected void bindListener() {
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean allHaveText) {
                mSubmitButton.setEnabled(allHaveText && isEnablePwdOrSms(getPasswordOrSms().length()));
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {
            }
        }, mPhoneEditText, mPasswordOrSmsEditText);
    }

    /**
     * Whether a second field of this length may be submitted.
     */
    protected abstract boolean isEnablePwdOrSms(int length);

    protected abstract void onSubmitLoginRequest();

    /**
     * 检查手机号是否合法
     */
    protected boolean checkParams(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return false;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.login_check_phone_tips);
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_login_submit)
    public void onSubmitClick() {
        Util.hideSoftInputFromWindow(getContext());
        if (checkParams(getPhone())) {
            onSubmitLoginRequest();
        }
    }

    public String getPhone() {
        return mPhoneEditText.getText().toString().trim();
    }

    public String getPasswordOrSms() {
        return mPasswordOrSmsEditText.getText().toString().trim();
    }
}
