package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * Base of the login screens: holds the login presenter and a container for the login page. A
 * successful login runs the action parked in LoginManager.callBack and closes the screen;
 * leaving with back cancels that action.
 */
public abstract class BaseLoginActivity extends BaseActivity<LoginContract.Presenter> implements
        LoginContract.View, UnLockCallback, View.OnClickListener {

    /**
     * Closes an unlock screen still open below once the user is logged in.
     */
    protected static final int CLOSE_UNLOCK_EVENT_CODE = 5;

    protected LoginPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void showLoginSuccess() {
        hideLoading();
        EventBusUtil.postEvent(new EventBean(CLOSE_UNLOCK_EVENT_CODE));
        if (LoginManager.callBack != null) {
            LoginManager.callBack.onPostExecute();
        }
        finish();
    }

    @Override
    public void onCMCCAuthCallback(int resultCode) {
    }

    @Override
    public void showNativeLoginFragment() {
    }

    @Override
    public void onFailureForLoginMultipleAccounts() {
        ToastUtil.showShortToast(R.string.toast_login_multiple_accounts);
    }

    /**
     * The pattern or fingerprint matched: the kept session is used to load the user.
     */
    @Override
    public void onSuccessUnlock() {
        mPresenter.getUserInfo();
    }

    @Override
    public void onSwitchLoginWay(boolean isFromPattern) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (LoginManager.callBack != null) {
            LoginManager.callBack.onCancelled();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
