/*
 * Drives the splash screen for SplashActivity. detectFirstInstall either sends the view to the
 * guide or requests splash ads. For the first ad returned, it sets the ad's action id, module and
 * code, hands the ad to the view for clicking and display, and runs a countdown that ends on the
 * main screen. An empty result, a request error or the end of the timer each call
 * launchMainOrPatternActivity. cancelCountDown stops a running timer, and the view calls it on
 * each of its exits.
 */
package com.evmetro.znj.splash;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.BaseAdPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.AdEnum;

import io.reactivex.disposables.Disposable;

import java.util.List;

/*
    1.获取广告数据
    2.显示广告图片
    3.开启倒计时(默认5秒)
        跳转到下一个页面
        取消倒计时
 */
public class SplashPresenter extends BaseAdPresenter implements SplashContract.Presenter{

    @NonNull private SplashContract.View mSplashView;

    private Disposable mCountDownDisable;

    private CountDownTimer mCountDownTimer;


    public SplashPresenter(@NonNull SplashContract.View splashContractView) {
        this.mSplashView = splashContractView;
        // Registers itself with the view during construction, before any data request is made.
        mSplashView.setPresenter(this);
    }

    @Override
    public void detectFirstInstall() {
        if (SharedPreferenceManager.instance().isAppFirstInstall()) {
            mSplashView.toApplicationGuid();
        } else {
            getData();
        }
    }

    @Override
    public void getData() {
        // The request is registered through addSubscribe, and only the first ad in the returned
        // list is used.
        Disposable subscribe = getSplashAdData(15)
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        if (ListUtils.isEmpty(adInfos)) {
                            // An empty list marks the load as failed, so onComplete sends the view
                            // to the main screen.
                            isSuccess = false;
                            return;
                        }
                        AdInfo adInfo = adInfos.get(0);
                        adInfo.setActionId(adInfo.getAdId());
                        adInfo.setActionModule(AdEnum.QIDONG_ANDROID.getModule());
                        adInfo.setActionCode(AdEnum.QIDONG_ANDROID.getCode());
                        mSplashView.bindAdListener(adInfo);
                        loadAdImage(adInfo);
                        countDownTimer(adInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSplashView.launchMainOrPatternActivity();
                    }

                    @Override
                    public void onComplete() {
                        if (!isSuccess) {
                            mSplashView.launchMainOrPatternActivity();
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    private void countDownTimer(AdInfo data) {
        int showTime = data.getShowTime();
        // A show time of zero or less falls back to 5 seconds.
        showTime = (showTime <= 0 ? 5 : showTime);
        mSplashView.countdown(showTime);
        if (mCountDownTimer == null) {
            // Runs one second longer than the show time, so 5 gives 6000 ms with a tick every 1000
            // ms, and each tick shows the remaining whole seconds. An existing timer is reused as
            // it is, so only cancelCountDown, which nulls it, lets a later call build one with a
            // new length.
            mCountDownTimer = new CountDownTimer((showTime + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    mSplashView.countdown(second);
                }

                @Override
                public void onFinish() {
                    mSplashView.launchMainOrPatternActivity();
                }
            };
        }
        mCountDownTimer.start();
    }

    private void loadAdImage(AdInfo adInfo) {
        mSplashView.showAdImage(adInfo);
    }

    @Override
    public void cancelCountDown() {
        if (mCountDownDisable != null) {
            mCountDownDisable.dispose();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
