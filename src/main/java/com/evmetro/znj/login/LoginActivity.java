package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.znj.R;
import com.evmetro.znj.login.interfaces.OnLoginModeListener;
import com.evmetro.znj.login.interfaces.OnLoginRequestListener;

/**
 * The app's own login: phone with password or with an SMS code, on the two tabs of
 * WrapperLoginFragment.
 */
public class LoginActivity extends BaseLoginActivity implements OnLoginRequestListener, OnLoginModeListener {

    private static final String TAG_WRAPPER = "WrapperLoginFragment";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
