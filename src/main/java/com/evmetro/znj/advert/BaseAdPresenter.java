package com.evmetro.znj.advert;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base of presenters that show ads.
 */
public abstract class BaseAdPresenter extends RxPresenter {

    /**
     * The start-up ads of the given slot (Constants.AdParams.SPLASH_POSITION), delivered on the
     * main thread.
     */
    protected Observable<List<AdInfo>> getSplashAdData(int position) {
        return RetrofitManager.getInstance().getApiService()
                .getAdList(AdEnum.QIDONG_ANDROID.getModule(), AdEnum.QIDONG_ANDROID.getCode(), String.valueOf(position))
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen());
    }
}
