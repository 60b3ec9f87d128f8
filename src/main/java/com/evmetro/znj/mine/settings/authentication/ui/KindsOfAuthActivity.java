/*
 * Offers the real-name authentication methods and hands three of them to AuthenticationPresenter.
 * Telephone, identity plus face, and the cloud option map to auth types 3, 1 and 4, and the cloud
 * option only runs after camera and vibrate permissions are granted. The presenter answers through
 * onCheckAuthState, which opens face identification for that type or a result screen with code
 * 11002. The two Alipay handlers do nothing. The screen closes when a launched screen returns
 * RESULT_OK or when the shared success event arrives.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class KindsOfAuthActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.KindsView{

    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;

    private AuthenticationPresenter mAuthenticationPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; eventHandle reacts to
        // HumanResourceAuthActivity's finish code, so both screens close together.
        EventBusUtil.register(this);
        initView();
        // initData creates the presenter that every auth button relies on, so it must run before
        // any click can reach checkAuthState.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean.getEventCode() == HumanResourceAuthActivity.SHIBIE_SUCCESS_FINISH_CODE) {
            finish();
        }
    }

    private void initData() {
        mAuthenticationPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        mActionbar.setActionBarBg(R.color.transparent);
        mActionbar.hideDivider();
        mActionbar.setTitle(R.string.settings_real_name_auth);
        TranslucentBarUtils.setStatusBarColor(getWindow(), Color.BLACK);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth);
    }



    @OnClick(R.id.auth_alipay_face)
    public void authWithAlipayFace() {
    }

    @OnClick(R.id.auth_alipay_account)
    public void authWithAlipayAccount() {
    }

    @OnClick(R.id.auth_tel)
    public void authWithTel() {
        checkAuthState(3);
    }

    @OnClick(R.id.auth_rs_identity_face)
    public void authWithRSIdentityAndFace() {
        checkAuthState(1);
    }

    @OnClick(R.id.auth_alicloud_rp)
    public void authAliCloudRP() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        checkAuthState(4);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Unlike HumanResourceAuthActivity, this formats the denied permissions
                        // into a string resource instead of appending them to a literal.
                        ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                    }
                });
    }

    private void checkAuthState(int authType) {
        mAuthenticationPresenter.checkAuthState(authType);
    }

    @Override
    public void onCheckAuthState(int authType, Boolean isAuthed) {
        // isAuthed is unboxed here. True leads to face identification with the same authType, for
        // example 4 after the cloud button, and false leads to the result screen.
        if (isAuthed) {
            NavigationUtil.toFaceIdentify(this, authType);
        } else {
            NavigationUtil.realNameAuthenticationResult(this, 11002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //实名认证成功后，关闭实名认证界面
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
