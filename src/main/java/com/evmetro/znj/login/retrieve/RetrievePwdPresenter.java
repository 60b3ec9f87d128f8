/*
 * Performs the network side of password recovery for RetrievePasswordActivity: it requests a
 * verification code for a phone number and checks an entered code. Each outcome is reported back
 * through the View callbacks. Every request is passed to addSubscribe from VerifyCodePresenter,
 * and the activity calls unSubscribe when it is destroyed.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class RetrievePwdPresenter extends VerifyCodePresenter implements
        RetrievePwdContract.Presenter {

    private final ApiService mApiService;
    RetrievePwdContract.View mView;

    public RetrievePwdPresenter(RetrievePwdContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void obtainVerifyCode(String phone) {
        // The response is parsed by the JSON transformer and retried through transformerRetryWhen
        // with the view. Only after that does the observer report success, or on error let the
        // activity cancel its countdown.
        addSubscribe(mApiService.obtainVerifyCodeByRetrievePwd(Constants.Url.RETRIEVE_PWD, phone,
                Constants.APP_TYPE)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(
                        mView))
                .subscribeWith(new SimpleDisposableObserver<RetrieveInfo>() {
                    @Override
                    public void onNext(RetrieveInfo retrieveInfo) {
                        super.onNext(retrieveInfo);
                        mView.obtainVerifyCodeSuccessCallback();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.obtainVerifyCodeErrorCallback();
                    }
                }));
    }

    @Override
    public void checkVerifyCode(String phone, String vCode) {
        // The shared code check is called with the "findPwd" type. Any emitted value moves the
        // view on, whatever its Boolean, while errors are left to SimpleDisposableObserver.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, vCode,
                "findPwd", mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.checkVerifyCodeCallback();
                    }
                }));
    }
}
