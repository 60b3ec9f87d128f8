/*
 * Turns the login screen's requests into Rx chains and reports their results to up to three views:
 * the main login view, and the SMS and illegal-phone views that attach later through their setters
 * and register this presenter with themselves. Most login methods delegate to LoginManager, which
 * logs in and saves the profile, and only tell the view of success. The mobile-operator path goes
 * from the SDK's auth result, to a token, to submitLoginRequest3. Every subscription is passed to
 * addSubscribe.
 */
package com.evmetro.znj.login;

import android.app.Activity;
import android.view.View;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.njgdmm.lib.cmccauth.CMCCSSOSdk;
import com.njgdmm.lib.cmccauth.ResultInfo;
import com.njgdmm.lib.cmccauth.exception.CMCCAuthException;
import com.njgdmm.lib.cmccauth.exception.CMCCSupportException;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends VerifyCodePresenter implements LoginContract.Presenter {

    private final LoginContract.View mView;
    private LoginContract.PhoneSmsView mPhoneSmsView;
    private LoginContract.IllegalPhoneView mIllegalPhoneView;
    private CMCCSSOSdk mCMCCSSOSdk;

    /**
     * The view must be an Activity, because it is cast to one to create the operator SDK. Any
     * other view type throws ClassCastException here.
     */
    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mCMCCSSOSdk = CMCCSSOSdk.from((Activity) mView);
    }

    /**
     * Must be called before obtainVerifyCodeBySmsLogin, because that method's onNext calls
     * mPhoneSmsView without a null check.
     */
    public void setPhoneSmsView(LoginContract.PhoneSmsView phoneSmsView) {
        mPhoneSmsView = phoneSmsView;
        mPhoneSmsView.setPresenter(this);
    }

    public void setIllegalPhoneView(LoginContract.IllegalPhoneView illegalPhoneView) {
        mIllegalPhoneView = illegalPhoneView;
        mIllegalPhoneView.setPresenter(this);
    }

    @Override
    public void submitLoginRequest3(String token) {
        SimpleDisposableObserver<UserInfo> disposableObserver = LoginManager.getUserInfo(token)
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程中去
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Closes the SDK's auth activity only once the token login has actually
                        // succeeded; on failure it stays open.
                        quitAuthActivity();
                        mView.showLoginSuccess();
                    }
                });
        addSubscribe(disposableObserver);
    }

    // 获取用户的信息
    @Override
    public void getUserInfo() {
        // Sets the cookie flag directly, because this path fetches the profile without going
        // through the login chain that would set it.
        LoginManager.setNeedAttachCookie(true);
        SimpleDisposableObserver disposableObserver = LoginManager.getUserInfoFromServer()
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView)) // 出现异常的时候重试
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void obtainVerifyCode(String phone, final String type) {
        SimpleDisposableObserver<Boolean> disposableObserver =
                super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, mView)
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Only a "login" request reports back, and only to the
                                // illegal-phone view when one is attached; other types succeed
                                // without a callback.
                                if ("login".equals(type) && mIllegalPhoneView != null) {
                                    mIllegalPhoneView.sendVerifyCodeSuccess();
                                }
                            }
                        });
        addSubscribe(disposableObserver);
    }

    @Override
    public void obtainVerifyCodeBySmsLogin(String phone, final String type) {
        // Calls the API directly instead of obtainVCode, because this reply carries a
        // UserStateInfo, whose new-user flag goes to the SMS view.
        SimpleDisposableObserver disposableObserver = RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, Constants.APP_TYPE)
                .map(RxUtil.<UserStateInfo>transformerJson())
                .compose(RxUtil.<UserStateInfo>transformerRetryWhen(mPhoneSmsView))
                .subscribeWith(new SimpleDisposableObserver<UserStateInfo>() {
                    @Override
                    public void onNext(UserStateInfo userStateInfo) {
                        mPhoneSmsView.showNewUser(userStateInfo.isNewUser());
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void submitLoginRequest(String phone, String password) {
        SimpleDisposableObserver disposableObserver = LoginManager.getUserInfo(phone, password)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            int code = ((ApiException) e).getCode();
                            // Code 2017 means several accounts matched. The view handles it, and
                            // the default error handling is skipped.
                            if (2017 == code) {

                                mView.onFailureForLoginMultipleAccounts();

                            } else {
                                super.onError(e);
                                // -1: ExceptionEngine's code for a failure that is not a server
                                // reply (e.g. no network); it carries no message to toast.
                                if (code == -1) {
                                    ToastUtil.showShortToast(R.string.state_error);
                                }
                            }
                        }
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void submitLoginRequest(String phone, String vCode, String intives) {
        SimpleDisposableObserver disposableObserver = LoginManager.getUserInfo(phone, vCode, intives)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.showLoginSuccess();
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void submitLoginRequest2(String phone, String password, String vCode) {
        // The code is checked under type "login" first. The password login runs only after that
        // check emits, so a wrong code stops the chain before any login request.
        SimpleDisposableObserver disposableObserver =
                super.checkVCode(Constants.Url.CHECK_VERIFY_CODE,
                        phone, vCode, "login")
                        .flatMap(aBoolean -> LoginManager.getUserInfo(phone, password))
                        .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                mView.showLoginSuccess();
                            }

                        });
        addSubscribe(disposableObserver);
    }

    @Override
    public void invokeCMCCAuth(View view, String appId) {
        SimpleDisposableObserver disposableObserver = mCMCCSSOSdk.onAuthLoginByCMCC(view, appId)
                .compose(RxUtil.<ResultInfo>applySchedulers())
                .compose(RxUtil.<ResultInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResultInfo>() {
                    @Override
                    public void onNext(ResultInfo resultInfo) {
                        // The result code goes to the view before the chain branches, so the view
                        // sees it whether or not the auth succeeded.
                        mView.onCMCCAuthCallback(resultInfo.getResultCode()); // 将移动的认证结果码回调给view
                        if (resultInfo.isSuccess()) {
                            String token = resultInfo.getToken();
                            submitLoginRequest3(token);
                        } else {
                            String resultDesc = resultInfo.getResultDesc();
                            if (!StringUtils.isEmpty(resultDesc)) {
                                ToastUtil.showShortToast(resultDesc);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof CMCCAuthException) {
                            // The auth exception is reported as a cancel code, and the view stays
                            // on the operator login.
                            mView.onCMCCAuthCallback(Constants.ApiErrorCode.CANCEL_CMMM_AUTH_LOGIN);

                        } else if (e instanceof CMCCSupportException) {
                            // The SDK reported no support, so the presenter switches to the
                            // phone-number login without showing an error.
                            mView.showNativeLoginFragment();
                        } else {
                            super.onError(e);
                            // Any other failure falls back to the native login instead of stalling.
                            mView.showNativeLoginFragment();
                        }
                    }
                });

        addSubscribe(disposableObserver);
    }

    @Override
    public void quitAuthActivity() {
        mCMCCSSOSdk.quitAuthActivity();
    }

}
