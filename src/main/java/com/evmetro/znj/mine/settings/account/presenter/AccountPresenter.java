/*
 * Runs the account-settings network queries and passes their results back to the view that the
 * presenter was built with. Each constructor stores one view and one Retrofit service and leaves
 * the other pair null. The two password queries therefore need the account-and-security
 * constructor, and checkBindPhone needs the change-phone one. Every request is registered through
 * addSubscribe, and both activities call unSubscribe in onDestroy.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.account.LoginPwdStateInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

public class AccountPresenter extends RxPresenter implements AccountContract.Presenter {

    private AccountContract.AccountAndSecurityView accountAndSecurityView;
    private AccountContract.ChangeBoundTelView changeBoundTelView;
    private UserService mUserService;
    private ApiService mApiService;

    /**
     * Only mUserService is created here, so only the two password queries can run on this
     * instance.
     */
    public AccountPresenter(AccountContract.AccountAndSecurityView view) {
        this.accountAndSecurityView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Only mApiService is created here, so only checkBindPhone can run on this instance.
     */
    public AccountPresenter(AccountContract.ChangeBoundTelView view) {
        this.changeBoundTelView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void getPaymentPasswordState() {
        // Any emitted value counts as a payment password being present, because the Boolean itself
        // is never read. Any error that reaches the observer is shown as not set.
        addSubscribe(mUserService.checkPaymentPasswordIsExist()
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(accountAndSecurityView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        accountAndSecurityView.showPaymentPasswordState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, unlike in queryLoginPasswordState.
                        accountAndSecurityView.showPaymentPasswordState(false);
                    }
                }));
    }

    @Override
    public void checkBindPhone(String newTel) {
        // Failures are mapped through ExceptionEngine.handleException before the retry step. No
        // loading indicator is applied. onError is not overridden, so errors go only to
        // SimpleDisposableObserver's own handling.
        addSubscribe(mApiService.checkBindPhone(Constants.Url.CHECK_BIND_PHONE_URL, newTel)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, Observable<Boolean>>) throwable -> Observable.error(ExceptionEngine.handleException(throwable)))
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The Boolean result is ignored. Any successful emission lets the view go
                        // on to bind the new number.
                        changeBoundTelView.onCheckBindPhone();
                    }
                })
        );
    }

    @Override
    public void queryLoginPasswordState() {
        // The lookup uses the phone number cached in SharedPreferenceManager. The response is
        // parsed with transformerJson into LoginPwdStateInfo, and the view is passed to the retry
        // transformer.
        addSubscribe(mUserService.checkLoginPasswordIsExist(Constants.Url.CHECK_LOGIN_PWD_IS_EXIST,
                SharedPreferenceManager.instance().getPhone())
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(accountAndSecurityView))
                .subscribeWith(new SimpleDisposableObserver<LoginPwdStateInfo>(){
                    @Override
                    public void onNext(LoginPwdStateInfo loginPwdStateInfo) {
                        // Only the lowest bit of hasSetLoginPwd decides the result: 1 or 3 give
                        // true, while 0 or 2 give false.
                        boolean hasSetLoginPassword = (loginPwdStateInfo.hasSetLoginPwd() & 0x01) == 1;
                        accountAndSecurityView.showLoginPasswordState(hasSetLoginPassword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then shows the login password as not
                        // set.
                        super.onError(e);
                        accountAndSecurityView.showLoginPasswordState(false);
                    }
                }));
    }

}
