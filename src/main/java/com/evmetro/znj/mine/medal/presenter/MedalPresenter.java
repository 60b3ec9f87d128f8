/*
 * Sends three requests through the user service, and each goes through the same chain. The raw
 * reply is unwrapped by an RxUtil json transformer, retried through the view-aware retry
 * transformer, and handed to a SimpleDisposableObserver whose onNext passes the result on to the
 * view. Every subscription goes through addSubscribe, so unSubscribe can end them together. The
 * constructor registers itself with the view. Only getData gives mView to its observer.
 */
package com.evmetro.znj.mine.medal.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Loads the user's medals, receives a reached medal, and finds the product that buys the foodie
 * medal.
 */
public class MedalPresenter extends RxPresenter implements MedalContract.Presenter {

    /**
     * The service name sent with every medal list request.
     */
    private static final String SERVICE_NAME = "gdmmMedal";

    private final MedalContract.View mView;
    private final UserService mUserService;

    public MedalPresenter(MedalContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        // setPresenter is called from the constructor, so the view gets the presenter as soon as
        // it is built.
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        addSubscribe(mUserService.getMedalList(SERVICE_NAME)
                .map(RxUtil.<List<MedalItemBean>>transformerJson())
                .compose(RxUtil.<List<MedalItemBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MedalItemBean>>(mView) {
                    @Override
                    public void onNext(List<MedalItemBean> medals) {
                        super.onNext(medals);
                        mView.showContent(medals);
                    }
                }));
    }

    @Override
    public void receiveMedal(final int medalId) {
        addSubscribe(mUserService.receiveMedal(medalId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        mView.setMedalReceived(medalId);
                    }
                }));
    }

    @Override
    public void getFoodieId() {
        // The goods id arrives boxed. Passing a null Integer to showFoodieProduct(int) would throw
        // when it is unboxed.
        addSubscribe(mUserService.getFoodieGoodsId()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer goodsId) {
                        super.onNext(goodsId);
                        mView.showFoodieProduct(goodsId);
                    }
                }));
    }
}
