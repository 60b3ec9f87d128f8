/*
 * Lets the user confirm a phone number with an SMS code, either to change or bind the account's
 * phone or to pass a check before opening another screen. Intent extras set the phone, the code
 * type, a password-change flag and the next screen's class name. Both buttons route through the
 * presenter according to vCodeType, and the presenter answers through the three View callbacks. A
 * countdown keeps the request button disabled after each sent code.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 更换绑定手机号码 或者 绑定手机号码
 */
public class SecurityVerificationActivity extends BaseActivity<VerifyCodeContract.Presenter>
        implements VerifyCodeContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.security_tips_phone)
    TextView mPhoneTextView;

    @BindView(R.id.security_edit_text)
    EditText mCodeEditText;

    @BindView(R.id.confirm_login_obtain_vcode)
    AwesomeTextView mGetCodeButton;

    @BindView(R.id.security_button)
    AwesomeTextView mSecurityButton;

    private VerifyCodePresenter mPresenter;
    private CountDownTimer mCountDownTimer;
    private String phoneStr;
    private String vCodeType;       //验证码类型
    private boolean isFromModifyPwd;
    private String targetClassName;

    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mToolbar is used right after this call, so views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        mToolbar.setTitle(R.string.settings_security_check);
        init();
        initView();
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // phoneStr must be set before initView shows it and before any request uses it.
        phoneStr = intent.getStringExtra("intent_key_phone");
        vCodeType = intent.getStringExtra("intent_key_type");
        isFromModifyPwd = intent.getBooleanExtra("intent_key_boolean", false);
        // This is the class name of the screen opened after a successful check; its extra slot is
        // later reused for the entered code.
        targetClassName = intent.getStringExtra("intent_key_string");
    }

    private void init() {
        // The request button stays disabled from onStart until onFinish, so no new code can be
        // requested while the countdown runs; each tick writes the remaining seconds into the
        // button text.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mGetCodeButton.setEnabled(false);
            }

            @Override
            public void onTick(long seconds) {
                String str = Util.getString(R.string.register_reobtain_verification_code, seconds);
                mGetCodeButton.setText(str);

            }

            @Override
            protected void onFinish() {
                mGetCodeButton.setText(R.string.register_obtain_verification_code);
                mGetCodeButton.setEnabled(true);
            }
        };
        mPresenter = new VerifyCodePresenter(this);
    }

    private void initView() {
        mPhoneTextView.setText(Tool.getPhone(phoneStr));
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean isEditTextChange) {
                if (isEditTextChange) {
                    // Submit is enabled once at least four characters are typed: "123" keeps it
                    // disabled, "1234" enables it.
                    mSecurityButton.setEnabled(mCodeEditText.getText().toString().length() >= 4);
                } else {
                    mSecurityButton.setEnabled(false);
                }
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {
            }
        }, mCodeEditText);
    }

    @OnClick(R.id.confirm_login_obtain_vcode)
    void getCode() {
        // Both "validatephonecode" and "sendbindingcode" use the changing-bound-phone request. Any
        // other type sends a plain code request, with Constants.APP_TYPE as the business id when
        // coming from password change.
        if ("validatephonecode".equals(vCodeType)
                || "sendbindingcode".equals(vCodeType)) {
            mPresenter.getVcodeForChangingBoundPhone(phoneStr, vCodeType);
        } else {
            if (isFromModifyPwd) {
                mPresenter.obtainVerifyCode(phoneStr, vCodeType, Constants.APP_TYPE);
            } else {
                mPresenter.obtainVerifyCode(phoneStr, vCodeType);
            }
        }

    }

    @OnClick(R.id.security_button)
    public void onSubmitRequest() {
        vCode = mCodeEditText.getText().toString().trim();
        // "validatephonecode" checks the trimmed code with an empty business name, and
        // "sendbindingcode" binds the phone directly. Other types check the code, as "findPwd"
        // when coming from password change.
        if ("validatephonecode".equals(vCodeType)) {
            mPresenter.checkVerifyCode(phoneStr, vCode, "");
        } else if ("sendbindingcode".equals(vCodeType)) {
            mPresenter.bindPhone(phoneStr, vCode);
        } else {
            if (isFromModifyPwd) {
                mPresenter.checkVerifyCode(phoneStr, vCode, "findPwd");
            } else {
                mPresenter.checkVerifyCode(phoneStr, vCode);
            }
        }
    }

    @Override
    public void onCheckVerfiyCodeSuccess() {
        try {
            // The incoming intent is reused, so its phone, type and flag extras reach the next
            // screen, while "intent_key_string" changes from the target class name to the entered
            // code. If the class is not found, the trace is printed and the user stays here.
            Class clazz = Class.forName(targetClassName);
            getIntent().setClass(this, clazz);
            getIntent().putExtra("intent_key_string", vCode);
            startActivity(getIntent());
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindPhone(boolean success, int errorCode) {
        // Only a successful result acts: it stores the new phone, shows a toast and opens account
        // and security settings.
        if (success) {
            LoginManager.updatePhone(phoneStr);
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.settings_bind_phone_success));
            NavigationUtil.configAccountAndSecurity(this);
        }
    }

    @Override
    public void onSendVerifyCodeCallback() {
        // The presenter calls this once it reports a sent code, so the countdown starts only then.
        mCountDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_security_verification);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and unsubscribing stop ticks and request callbacks from reaching
        // this screen after it is destroyed.
        mCountDownTimer.cancel();
        mPresenter.unSubscribe();
        super.onDestroy();
    }

}
