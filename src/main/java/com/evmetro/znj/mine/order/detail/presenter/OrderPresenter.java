package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * The order requests the list and detail presenters share. Each observable already runs on io,
 * delivers on the main thread and fails with an ApiException; callers add the loading indicator
 * and subscribe.
 */
public abstract class OrderPresenter extends RxPresenter {

    protected final UserService mUserService = RetrofitManager.getInstance().getUserService();

    /**
     * The order's detail (an OrderDetailInfo) with the server time of the answer.
     */
    public Observable<ResponseWithServerTime> getOrderDetail(int orderId) {
        return mUserService.getOrderDetail(orderId)
                .map(response -> (ResponseWithServerTime) response)
                .compose(RxUtil.<ResponseWithServerTime>transformerRetryWhen2());
    }

    public Observable<Boolean> deteleOrderByOrderId(int orderId) {
        return mUserService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen2());
    }

    /**
     * What the pay SDK of payId (11 WeChat, 8 Alipay, 3 UnionPay) needs to pay the order.
     */
    public Observable<PayParamItem> getPayParams(int payId, String orderId) {
        return mUserService.getPayParams(payId, orderId)
                .map(RxUtil.<PayParamItem>transformerJson())
                .compose(RxUtil.<PayParamItem>transformerRetryWhen2());
    }

    public Observable<BaseJsonCallback> cancelOrder(String orderId) {
        return mUserService.cancelOrder(orderId)
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen2());
    }
}
