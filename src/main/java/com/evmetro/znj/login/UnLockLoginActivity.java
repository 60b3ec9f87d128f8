/*
 * Hosts the unlock screen in login_container and picks a fingerprint or pattern fragment in
 * onCreate. onSwitchLoginWay either shows the pattern fragment again or moves to LoginActivity and
 * finishes. It also acts as the back-click listener for its fragments and finishes when the
 * close-unlock event arrives through the event bus.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;

/**
 * 解锁界面，有指纹登入和图形手势登入之分
 */

public class UnLockLoginActivity extends BaseLoginActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any fragment is attached.
        mPresenter = new LoginPresenter(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        // Fingerprint wins when both are set; with neither set, the container is left empty.
        if (Util.hasFingerPrintPassword()) {
            fragment = FingerprintLoginFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.login_container, fragment).commit();
        } else if (Util.hasPattern()) {
            fragment = UnLockPatternLoginFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.login_container, fragment).commit();
        }
    }

    @Override
    public void onSwitchLoginWay(boolean isFromPattern) {
        // 指纹和密码都没有了，则跳转到登入注册界面
        if (isFromPattern && Util.hasPattern()) {
            Fragment fragment = UnLockPatternLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes this screen, so Back from LoginActivity does not return to it.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_left) {
            // UnLockPatternLoginFragment forwards its toolbar back clicks here, because it takes
            // this activity as its back listener.
            onBackPressed();
        }
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }

        if (eventBean.getEventCode() == CLOSE_UNLOCK_EVENT_CODE) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true is what lets eventHandle receive the close-unlock event.
        return true;
    }
}
