/*
 * Pairs the splash presenter, which checks for a first install and can stop the countdown, with
 * the view callbacks it drives: guide, main screen, countdown text, ad display and ad click
 * target.
 */
package com.evmetro.znj.splash;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;

/**
 * 启动页逻辑协议: 1.判断是否是第一次安装,是:跳转至引导页.不是:根据网络接口数据,判断是否有广告数据,有:显示广告图片,没有:跳转下一页面
 *               2.显示广告图片,开始倒计时 倒计时结束时,跳到下一页面
 */

public class SplashContract {

    interface Presenter extends BasePresenter {

        void detectFirstInstall();

        void cancelCountDown();
    }

    interface View extends BaseView<Presenter> {

        void toApplicationGuid();//跳转应用程序引导页面

        void launchMainOrPatternActivity();

        void countdown(long time);//倒计时

        void showAdImage(AdInfo adInfo);//显示广告图片

        void bindAdListener(AdInfo adInfo);
    }
}
