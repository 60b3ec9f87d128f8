/*
 * Shows the account-and-security settings page: the status of the gesture pattern, fingerprint,
 * payment password and login password. Tapping a row opens the matching setup or change screen.
 * setUpView reads the local states synchronously, while the payment and login password states
 * arrive later from AccountPresenter through the two show callbacks. Both paths run on every
 * onResume, so returning from a setup screen refreshes the page. The login callback also records
 * the state that modifyLoginPassword later uses to choose between setting and changing the
 * password.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.presenter.AccountContract;
import com.evmetro.znj.mine.settings.account.presenter.AccountPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class AccountAndSecurityActivity extends BaseActivity<AccountContract.Presenter> implements AccountContract.AccountAndSecurityView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.account_unlock_pattern_state)
    TextView mUnloadPatternState;
    @BindView(R.id.account_pay_password)
    TextView mPayPwdTextView;
    @BindView(R.id.account_fingerprint_password)
    TextView mFingerprintPwdTextView;
    @BindView(R.id.account_login_password)
    TextView mLoginPwdStateTextView;
    @BindView(R.id.account_update_login_pwd_label)
    TextView mLoginPwdLabel;
    @BindView(R.id.account_fingerprint_password_container)
    RelativeLayout mFingerprintContainer;

    /**
     * Both flags start false until a presenter callback arrives. isSettingLoginPwd is read by
     * modifyLoginPassword.
     */
    private boolean isSettingPaypwd, isSettingLoginPwd;

    private AccountPresenter mPresenter;
    private FingerprintCore mFingerprintCore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after super.onCreate because it uses mToolbar, which must already be
        // bound.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The presenter and fingerprint helper are created in onCreate, before onResume first uses
        // them.
        mPresenter = new AccountPresenter(this);
        mFingerprintCore = new FingerprintCore(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_account_and_security);
    }

    @Override
    protected void onResume()
    {
        // Refreshing here, rather than in onCreate, makes changes made on a screen opened from
        // this page appear on return. Each resume issues two new requests.
        super.onResume();
        setUpView();
        mPresenter.getPaymentPasswordState();
        mPresenter.queryLoginPasswordState();
    }

    private void setUpView() {
        boolean hasPattern = Util.hasPattern();
        mUnloadPatternState.setText(getStringResId(hasPattern));
        mUnloadPatternState.setTextColor(Util.resolveColor(getColorId(hasPattern)));

        boolean hasFingerPrintPassword = SharedPreferenceManager.instance().getHasFingerPrintPassword();
        mFingerprintPwdTextView.setText(getStringResId(hasFingerPrintPassword));
        mFingerprintPwdTextView.setTextColor(Util.resolveColor(getColorId(hasFingerPrintPassword)));

        // The fingerprint row is hidden when the helper reports no support or the system is below
        // Android 6.0 (API 23). Nothing here makes it visible again, so once hidden it stays
        // hidden for this activity's lifetime.
        if (!mFingerprintCore.isSupport() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFingerprintContainer.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.account_gesture_password)
    void onLockPatternClick(){
        boolean hasPattern = Util.hasPattern();
        // The pattern state is read at click time rather than taken from what setUpView showed.
        // The matching screen therefore opens even if the state changed after resume.
        if (hasPattern) {
            NavigationUtil.toModifyLockPattern(this);
        } else {
            NavigationUtil.toSetLockPattern(this);
        }
    }

    @OnClick(R.id.account_update_login_password)
    void modifyLoginPassword() {
        String phone = SharedPreferenceManager.instance().getPhone();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", phone);
        bundle.putBoolean("intent_key_boolean", true);
        // Until showLoginPasswordState has run, isSettingLoginPwd is false, so a tap sends type
        // setPwd with action 1. After a true result, the tap sends modifyPwd with action 2.
        bundle.putString("intent_key_type", isSettingLoginPwd ? "modifyPwd" : "setPwd");
        bundle.putInt("intent_key_action", isSettingLoginPwd ?  2 : 1);
        NavigationUtil.toModifyLoginPwd2(this, bundle);
    }

    @OnClick(R.id.account_pay_password_container)
    void setPaymentPassword() {
        NavigationUtil.setPaymentPassword(this);

    }

    @OnClick(R.id.account_fingerprint_password)
    public void setFingerPrintPwd() {
        NavigationUtil.toFingerPrintPwd(this);
    }

    @OnClick(R.id.account_change_tel_container)
    public void changeBoundTel() {
        NavigationUtil.toChangeBoundTel(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_and_security);
    }

    @Override
    public void showPaymentPasswordState(boolean hasSetPaymentPassword) {
        this.isSettingPaypwd = hasSetPaymentPassword;
        mPayPwdTextView.setText(getStringResId(hasSetPaymentPassword));
        mPayPwdTextView.setTextColor(Util.resolveColor(getColorId(hasSetPaymentPassword)));
    }

    @Override
    public void showLoginPasswordState(boolean hasPassword) {
        this.isSettingLoginPwd = hasPassword;
        int stringResId = hasPassword ? R.string.settings_update_login_pwd : R.string.settings_setting_login_pwd;
        mLoginPwdLabel.setText(stringResId);
        // A null status clears the state text when a password exists. Otherwise the not-set text
        // appears beside the set-password label.
        String status = hasPassword ? null : Util.getString(R.string.account_security_no_setting);
        mLoginPwdStateTextView.setText(status);
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's pending requests before teardown. The fingerprint helper is then
        // released and nulled so it is released only once.
        mPresenter.unSubscribe();
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        super.onDestroy();
    }

    /**
     * True maps to the gray colour and false to the red one. Despite the parameter name, it is
     * shared by the pattern, fingerprint and payment rows.
     */
    private int getColorId(boolean hasSetPaymentPassword) {
        return hasSetPaymentPassword ?  R.color.font_color_999999_gray : R.color.font_color_e52f17_red ;
    }

    /**
     * Uses the same true/false split as getColorId: true gives the in-use text and false the
     * not-set text.
     */
    private int getStringResId(boolean hasSetPaymentPassword) {
        return hasSetPaymentPassword ? R.string.account_security_using : R.string.account_security_no_setting;
    }
}
