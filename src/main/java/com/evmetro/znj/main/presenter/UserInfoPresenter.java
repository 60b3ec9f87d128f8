/*
 * Loads the data for the user-centre screen and passes each result to the view. The constructor
 * takes the two services from the RetrofitManager singleton. Each query method builds observables
 * that map the raw response through RxUtil's JSON transformer and a retry transformer, then
 * subscribes and registers the disposable through addSubscribe. getMineData starts getAuthState as
 * a request of its own, then zips ten requests into one UserInfoModel. The view is therefore
 * updated once, and only after all ten have emitted.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.StatisticsInfo;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {
    /**
     * Set once in the constructor; every success callback below writes to this view.
     */
    private UserInfoContract.View mView;

    private LocalLifeService mLocalLifeService;
    private UserService mUserService;

    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;

        // Inside the constructor both fields are still null, so each check passes and both
        // services always come from RetrofitManager.
        if (mUserService == null) {
            mUserService = RetrofitManager.getInstance().getUserService();
        }
        if (mLocalLifeService == null) {
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        }
    }

    @Override
    public void getMineData(boolean isRefresh) {
        // Nothing here is subscribed yet; each source does its own JSON mapping and retrying
        // before the zip below combines them.
        Observable<CommonCountBean> goodsCartCount = mLocalLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.<CommonCountBean>transformerJson()).compose(RxUtil.<CommonCountBean>transformerRetryWhen());// 个人中心购物车商品总数
        Observable<HasMessageBean> hasMessage = mLocalLifeService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson()).compose(RxUtil.<HasMessageBean>transformerRetryWhen());// 个人中心信息和消息
        Observable<UserInfo> userInfo = mUserService.getUserInfo().map(RxUtil.<UserInfo>transformerJson()).compose(RxUtil.<UserInfo>transformerRetryWhen());// 个人中心基本信息

        // Runs as a separate subscription outside the zip, so showAuthState can fire even if the
        // combined request fails.
        getAuthState();
        // The uid is read from LoginManager when this method runs, not when the request executes.
        Observable<BalanceInfo> balanceInfo = mUserService.getBalance(LoginManager.getUid()).map(RxUtil.<BalanceInfo>transformerJson()).compose(RxUtil.<BalanceInfo>transformerRetryWhen());// 余额信息
        Observable<CommonCountBean> cardCount = mUserService.getVoucherUnusedCount("gdmmGoodsCard") // 卡券数量
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen());
        Observable<FoodstampCountBean> foodstampCountBean =
                mUserService.getFoodstampsCount().map(RxUtil.<FoodstampCountBean>transformerJson()).compose(RxUtil.<FoodstampCountBean>transformerRetryWhen());// 惠民符
        Observable<OrderStatisticsNumBean> orderStatisticsNumBean = mUserService.getOrderStatisticsNum("gdmmOrder", "statisticsNum") // 个人中心订单统计
                .map(RxUtil.<OrderStatisticsNumBean>transformerJson()).compose(RxUtil.<OrderStatisticsNumBean>transformerRetryWhen());
        // The coupon count query is sent as a map holding the current uid and a type of 2.
        Map<String, Object> couponMap = new HashMap<>();
        couponMap.put("uid", LoginManager.getUid());
        couponMap.put("type", 2);
        Observable<CommonCountBean> couponsCount = mUserService.getCouponsCount(couponMap)
                .map(RxUtil.<CommonCountBean>transformerJson()).compose(RxUtil.<CommonCountBean>transformerRetryWhen());// 优惠卷
        // The null argument is passed through to the service unchanged.
        Observable<CommonCountBean> redEnvelopeCount = mUserService.getRedEnvelopeTotalCount(null).map(RxUtil.<CommonCountBean>transformerJson()).compose(RxUtil.<CommonCountBean>transformerRetryWhen());// 集福卡
        Observable<MedalListBean> medalListBean =
                mUserService.getHasMedalAvailable("gdmmMedalFlow", "canReceive").map(RxUtil.<MedalListBean>transformerJson()).compose(RxUtil.<MedalListBean>transformerRetryWhen());//勋章

        // The list order must match the Function10 parameter order. CommonCountBean sits at
        // positions 1, 5, 8 and 9, so reordering those still compiles but silently swaps the
        // counts. zip emits only once every source has emitted, and an error from any one source
        // ends the whole stream.
        addSubscribe(Observable.zip(Arrays.asList(goodsCartCount, hasMessage, userInfo, balanceInfo, cardCount, foodstampCountBean, orderStatisticsNumBean, couponsCount, redEnvelopeCount, medalListBean),
                RxUtil.toFunction(new RxUtil.Function10<CommonCountBean, HasMessageBean, UserInfo, BalanceInfo, CommonCountBean, FoodstampCountBean, OrderStatisticsNumBean, CommonCountBean, CommonCountBean, MedalListBean, UserInfoModel>() {
                    @Override
                    public UserInfoModel apply(CommonCountBean goodsBean, HasMessageBean messageBean, UserInfo userInfo, BalanceInfo balanceInfo, CommonCountBean cardCountBean, FoodstampCountBean foodstampCountBean, OrderStatisticsNumBean orderStatisticsNumBean, CommonCountBean couponsCountBean, CommonCountBean redEnvelopeCountBean, MedalListBean medalListBean) throws Exception {
                        UserInfoModel model = new UserInfoModel();

                        // Only the cart total is copied out of goodsBean; every other response is
                        // stored whole in the model.
                        model.setProductNumInCart(goodsBean.getTotalNum());
                        model.setHasMessageBean(messageBean);
                        model.setUserInfo(userInfo);
                        model.setBalanceInfo(balanceInfo);
                        model.setFoodstampCountBean(foodstampCountBean);
                        model.setcardCountBean(cardCountBean);
                        model.setCouponsCount(couponsCountBean);
                        model.setOrderStatisticsNumBean(orderStatisticsNumBean);
                        model.setRedEnvelopeCountBean(redEnvelopeCountBean);
                        model.setMedalListBea(medalListBean);

                        return model;
                    }
                }))
                .compose(RxUtil.<UserInfoModel>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        // The base observer's onNext runs before the view is updated.
                        super.onNext(userInfoModel);
                        mView.showUserInfoStatus(userInfoModel);
                    }
                }));

    }

    @Override
    public void querySocialProtectUrl() {
        // Uses the base presenter's request helper rather than the map, retry and addSubscribe
        // chain used by the other queries.
        request(RetrofitManager.getInstance().getGovService().socialProtect(), bean -> {
            mView.showSocialProtectUrl(bean);
        });
    }

    @Override
    public void queryStatisticsNum() {
        // Independent of getMineData; its result goes only to showStatisticsNum.
        addSubscribe(mUserService.getStatistics("gdmmUsers", "statisticsNum")
                .map(RxUtil.<StatisticsInfo>transformerJson())
                .compose(RxUtil.<StatisticsInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<StatisticsInfo>() {
                    @Override
                    public void onNext(StatisticsInfo bean) {
                        mView.showStatisticsNum(bean);
                    }
                }));
    }

    @Override
    public void getAuthState() {
        SimpleDisposableObserver subscriber = mUserService.getUserAuthState()
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        // Only the hasAuthentication flag reaches the view; the rest of the
                        // response is dropped.
                        mView.showAuthState(bean.getHasAuthentication());
                    }
                });
        addSubscribe(subscriber);
    }

}
