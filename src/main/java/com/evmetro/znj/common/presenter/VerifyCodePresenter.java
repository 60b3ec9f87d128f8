/*
 * Builds RxJava observables that ask the API service to send a verification code or to check one,
 * each unwrapping the response through RxUtil.transformerBaseJson into a Boolean. Overloads
 * without a BaseView subscribe on the io scheduler and leave the observing thread to the caller.
 * The overloads taking a BaseView also convert errors through ExceptionEngine, apply RxUtil's
 * schedulers and show a loading indicator on that view. Nothing is subscribed here, so a request
 * runs only when the caller subscribes.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {

    /**
     * Empty: this presenter loads nothing on its own and only hands out observables.
     */
    @Override
    public void getData() {}

    /**
     * 获取验证码
     * @param mobile
     * @param bizId
     * @return
     */
    public Observable<Boolean> obtainVCode(String mobile, String bizId) {
        // Errors from the request reach the subscriber unconverted, and with no observeOn the
        // results arrive off the main thread unless the caller switches.
        return RetrofitManager.getInstance()
                .getApiService()
                .obtainVerifyCode(mobile, bizId)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> obtainVCode(String mobile, String bizId, BaseView baseView) {
        return RetrofitManager.getInstance()
                .getApiService()
                .obtainVerifyCode(mobile, bizId)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        // Any failure is replaced by the error ExceptionEngine.handleException
                        // makes from it, so subscribers get that converted throwable instead of
                        // the raw one.
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(baseView));
    }

    /**
     * Same as the three-argument form, but also sends the ticket and Constants.APP_TYPE to the
     * service.
     */
    public Observable<Boolean> obtainVCode(String mobile, String bizId, String ticket, BaseView baseView) {
               return RetrofitManager.getInstance()
                .getApiService()
                .obtainVerifyCode(mobile, bizId, ticket, Constants.APP_TYPE)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(baseView));
    }

    /**
     * 校验验证码是否正确
     * @param mobile
     * @param verifyCode
     * @return
     */
    public Observable<Boolean> checkVCode(String mobile, String verifyCode) {
        // Like the two-argument obtainVCode: raw errors, io subscription only, no loading
        // indicator.
        return RetrofitManager.getInstance()
                .getApiService()
                .checkVerifyCode(mobile, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * BaseView counterpart of checkVCode(mobile, verifyCode), with the same error conversion and
     * loading handling as the three-argument obtainVCode.
     */
    public Observable<Boolean> checkVCode(String mobile, String verifyCode, BaseView baseView) {
        return RetrofitManager.getInstance()
                .getApiService()
                .checkVerifyCode(mobile, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(baseView));
    }

    /**
     * Errors are converted as in the BaseView overloads, yet no view is given, so there is no
     * loading indicator and only the io subscription is applied.
     */
    public Observable<Boolean> checkVCode(String mobile, String verifyCode, String ticket, String randstr) {
        // The service receives the arguments in the order mobile, randstr, verifyCode, ticket,
        // which differs from this method's parameter order.
        return RetrofitManager.getInstance()
                .getApiService()
                .checkVerifyCode(mobile, randstr, verifyCode, ticket)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Combines the ticket check of the four-argument form with error conversion, schedulers and a
     * loading indicator on baseView.
     */
    public Observable<Boolean> checkVCode(String mobile, String verifyCode, String ticket, String randstr, BaseView baseView) {
        return RetrofitManager.getInstance()
                .getApiService()
                .checkVerifyCode(mobile, randstr, verifyCode, ticket)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(baseView));
    }



}
