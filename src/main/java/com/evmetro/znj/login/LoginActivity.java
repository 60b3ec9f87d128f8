/*
 * Hosts WrapperLoginFragment under a fixed tag and forwards its submitted input to mPresenter from
 * BaseLoginActivity. The fragment lifecycle callbacks are registered before the fragment is added
 * and recursively (true), so a PhoneSmsView attached at any nesting depth is handed to the
 * presenter. When the presenter reports a phone with several accounts, a dialog asks for a "login"
 * code. It then reads phone and password back from the wrapper and submits all three through
 * submitLoginRequest2. Tab 0 is the password page and tab 1 the SMS page.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.login.interfaces.OnLoginModeListener;
import com.evmetro.znj.login.interfaces.OnLoginRequestListener;

/**
 * The app's own login: phone with password or with an SMS code, on the two tabs of
 * WrapperLoginFragment. A phone shared by several accounts is confirmed by an SMS code before its
 * password login (LoginContract.IllegalPhoneView).
 */
public class LoginActivity extends BaseLoginActivity implements OnLoginRequestListener, OnLoginModeListener,
        LoginContract.IllegalPhoneView {

    private static final String TAG_WRAPPER = "WrapperLoginFragment";

    private DialogPlus mVerifyDialog;
    private View mObtainCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's illegal-phone answers, onFailureForLoginMultipleAccounts and
        // sendVerifyCodeSuccess, arrive at this activity.
        mPresenter.setIllegalPhoneView(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The SMS page asks this presenter for its codes.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof LoginContract.PhoneSmsView) {
                    mPresenter.setPhoneSmsView((LoginContract.PhoneSmsView) f);
                }
            }
        }, true);
        // After recreation the restored fragment is found by its tag and reused, so a second copy
        // is not stacked on top.
        if (fragmentManager.findFragmentByTag(TAG_WRAPPER) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.login_container, WrapperLoginFragment.newInstance(), TAG_WRAPPER)
                    .commit();
        }
    }

    @Override
    public void onLoginForPhonePwd(String phone, String password) {
        mPresenter.submitLoginRequest(phone, password);
    }

    @Override
    public void onLoginForPhoneVCode(String phone, String vCode, String inviteCode) {
        mPresenter.submitLoginRequest(phone, vCode, inviteCode);
    }

    @Override
    public void showPhoneSmsMode() {
        selectTab(1);
    }

    @Override
    public void showPhonePwdMode() {
        selectTab(0);
    }

    /**
     * The password page's phone and password are confirmed with a "login" code, then logged in.
     */
    @Override
    public void onFailureForLoginMultipleAccounts() {
        super.onFailureForLoginMultipleAccounts();
        // The wrapper is cast without a null check; it relies on the fragment added in onCreate.
        WrapperLoginFragment wrapper = (WrapperLoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_WRAPPER);
        String phone = wrapper.getPhone();
        String password = wrapper.getPasswordOrSms();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_vcode, null);
        TextView code = view.findViewById(R.id.login_vcode_edit);
        mObtainCode = view.findViewById(R.id.login_vcode_obtain);
        // Each tap requests a new code until sendVerifyCodeSuccess disables the button.
        mObtainCode.setOnClickListener(v -> mPresenter.obtainVerifyCode(phone, "login"));
        view.findViewById(R.id.login_vcode_submit).setOnClickListener(v ->
                mPresenter.submitLoginRequest2(phone, password, code.getText().toString().trim()));
        // Each failure builds a new dialog; mVerifyDialog keeps only the latest one, which is the
        // one dismissed in onDestroy.
        mVerifyDialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(view)).setGravity(Gravity.CENTER).create();
        mVerifyDialog.show();
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // the code is on its way: no second request from the dialog
        mObtainCode.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        if (mVerifyDialog != null) {
            mVerifyDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Does nothing if the wrapper, its mTabLayout or the tab at the position is missing;
     * mTabLayout is read as a field of the fragment.
     */
    private void selectTab(int position) {
        WrapperLoginFragment wrapper = (WrapperLoginFragment) getSupportFragmentManager().findFragmentByTag(TAG_WRAPPER);
        if (wrapper != null && wrapper.mTabLayout != null) {
            TabLayout.Tab tab = wrapper.mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
