/*
 * Runs the CMCC auth login flow. Once READ_PHONE_STATE is granted, it inflates a custom auth view
 * and asks the presenter to start the auth. If the permission is denied or the user taps switch
 * account, it hands over to the in-app login screens instead. The presenter reports the result
 * through onCMCCAuthCallback, which stores the code that onResume later checks to decide whether
 * to close this screen.
 */
package com.evmetro.znj.login.cmcc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;
import com.evmetro.znj.login.BaseLoginActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.Util;

import java.util.List;

public class CMCCAuthLoginActivity extends BaseLoginActivity {

    //授权结果回调码
    private int resultCode = -1;
    private View customView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except Build.VERSION_CODES.O, where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resultCode stays -1 until onCMCCAuthCallback runs, so a resume before any callback does
        // nothing. After a callback, any positive code other than 103000 backs out of the screen.
        int i = resultCode;
        // 103000 is the success code of the auth callback
        if (i > 0 && i != 103000) {
            super.onBackPressed();
        }
    }

    private void bindListener() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_PHONE_STATE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                onAuthLoginByCMCC();
            }

            @Override
            public void onDenied(List<String> permissions) {
                toggleNativeLogin();
            }
        });
    }

    @Override
    public void showNativeLoginFragment() {
        toggleNativeLogin();
    }

    private void onAuthLoginByCMCC() {
        // Inflated without a parent. The reference is held until a 103000 callback or onDestroy
        // clears it.
        customView = LayoutInflater.from(this).inflate(R.layout.cmcc_auth_custom, null);
        // 切换账号按钮. 点击后不调用SDK一键登录授权页面，直接进行其他方式登录流程
        customView.findViewById(R.id.cmcc_tv_switch_login).setOnClickListener(view -> toggleNativeLogin());
        mPresenter.invokeCMCCAuth(customView, Constants.Agreement.USER_AGREEMENT);
    }

    @Override
    public void onCMCCAuthCallback(int resultCode) {
        this.resultCode = resultCode;
        // The two checks are independent: a cancel code backs out at once, and only 103000 drops
        // the custom view.
        if (Constants.ApiErrorCode.CANCEL_CMMM_AUTH_LOGIN == resultCode) {
            super.onBackPressed();
        }
        if (103000 == resultCode) {
            customView = null;
        }
    }

    public void toggleNativeLogin() {
        mPresenter.quitAuthActivity();
        // LoginActivity is chosen only when neither a fingerprint password nor a pattern is set;
        // if either exists, UnLockLoginActivity opens instead.
        Intent intent = new Intent(this, !Util.hasFingerPrintPassword() && !Util.hasPattern() ?
                LoginActivity.class : UnLockLoginActivity.class);
        startActivityForResult(intent, 1);
        // The presenter is told to quit the auth first, and this activity finishes right after
        // starting the next login screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customView = null;
    }
}
