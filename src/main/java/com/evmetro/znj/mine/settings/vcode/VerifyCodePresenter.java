/*
 * Presenter for the verification screen. It builds request observables, mostly from the parent
 * class's obtainVCode and checkVCode, and subscribes to them with observers that forward results
 * to the View. Each subscription goes through addSubscribe, so the screen's unSubscribe call in
 * onDestroy can drop it. Sending a code ends in onSendVerifyCodeCallback, checking a code in
 * onCheckVerfiyCodeSuccess, and binding a phone in onBindPhone.
 */
package com.evmetro.znj.mine.settings.vcode;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

public class VerifyCodePresenter extends com.evmetro.znj.common.presenter.VerifyCodePresenter
        implements VerifyCodeContract.Presenter {

    private VerifyCodeContract.View mView;

    public VerifyCodePresenter(VerifyCodeContract.View view) {
        mView = view;
    }

    @Override
    public void obtainVerifyCode(String phone, String vCodeType) {
        // Only onNext is overridden, so the View learns of a sent code but this observer reports
        // no error to it.
        SimpleDisposableObserver<Boolean> subscriber = new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                mView.onSendVerifyCodeCallback();
            }
        };
        addSubscribe(super.obtainVCode(phone, vCodeType, mView).subscribeWith(subscriber));
    }

    @Override
    public void obtainVerifyCode(String phone, String vCodeType, int businessId) {
        SimpleDisposableObserver<Boolean> subscriber = new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                mView.onSendVerifyCodeCallback();
            }
        };
        // This uses the URL-taking obtainVCode with Constants.Url.OBTAIN_VERIFY_CODE, the same
        // call getVcodeForChangingBoundPhone makes.
        addSubscribe(super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, vCodeType, mView).subscribeWith(subscriber));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode) {
        addSubscribe(super.checkVCode(phone, verifyCode, mView).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                mView.onCheckVerfiyCodeSuccess();
            }
        }));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode, String businessName) {
        // The business name goes with the check to Constants.Url.CHECK_VERIFY_CODE.
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, verifyCode, businessName, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mView.onCheckVerfiyCodeSuccess();
                    }
                }));
    }

    @Override
    public void getVcodeForChangingBoundPhone(String phone, String vCodeType) {
        Observable<Boolean> observable = super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, vCodeType, mView);
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                mView.onSendVerifyCodeCallback();
            }
        }));
    }

    @Override
    public void bindPhone(String phone, String verfiryCode) {
        // This calls the API service directly instead of a parent helper. Each response is mapped
        // through RxUtil.transformerBaseJson, and transformerRetryWhen is composed on before
        // subscribing.
        Observable<Boolean> observable = RetrofitManager.getInstance().getApiService()
                .bindPhone(Constants.Url.BIND_PHONE_URL, phone, verfiryCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                // Any emitted item is reported as success with Constants.ApiErrorCode.SUCCESS,
                // whatever Boolean it carries.
                mView.onBindPhone(true, Constants.ApiErrorCode.SUCCESS);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors get only the parent observer's handling, and the View receives no
                // onBindPhone call for them.
                super.onError(throwable);
            }
        }));
    }

    @Override
    public void getData() {

    }
}
