/*
 * Backs the order list screen: it loads pages of orders, confirms receipt, deletes orders and
 * restarts payment for a listed order. Requests go through the user and local-life services taken
 * from RetrofitManager in the constructor. Each result arrives in a SimpleDisposableObserver that
 * calls the view and is registered with addSubscribe. Row actions carry the list position through
 * the chain so the view can update the right row. Payment first fetches the server time and only
 * asks for pay parameters while the order is inside its pay window. PayCallback then opens a
 * pay-success screen.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.presenter.OrderPresenter;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class OrderListPresenter extends OrderPresenter implements OrderListContract.Presenter {

    private final OrderListContract.View mOrderListView;
    private final UserService mApiService;
    private final LocalLifeService localLifeService;

    public OrderListPresenter(OrderListContract.View orderListFragment) {
        this.mOrderListView = orderListFragment;
        // Both services are fetched once here and reused for every request.
        mApiService = RetrofitManager.getInstance().getUserService();
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    /**
     * 根据订单类型ID条件，获取不同订单状态（全部订单/待付款/待消费）
     *
     * @param orderFlag  订单标识
     * @param searchType 不同状态（全部订单/待付款／待消费）
     * @param page       页码
     * @param pageSize   页数量
     */
    @Override
    public void queryOrderList(int orderFlag, String searchType, int page, int pageSize) {
        // The response is mapped with transformerJson into the order list, retried, shown with the
        // loading indicator and passed to showContent. Unlike the other observers here, this one
        // also receives the view in its constructor.
        SimpleDisposableObserver<List<OrderInfo>> simpleDisposableObserver = mApiService
                .queryOrderList("gdmmOrder", orderFlag, searchType, page, pageSize)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mOrderListView, null))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(mOrderListView) {
                    @Override
                    public void onNext(List<OrderInfo> orderList) {
                        mOrderListView.showContent(orderList);
                    }
                });
        addSubscribe(simpleDisposableObserver);
    }

    /**
     * 确认收货
     */
    @Override
    public void confirmReceiptGoods(final int position, int orderId) {
        // position is never sent to the server. It is captured only so the view can update that
        // row with the returned products.
        SimpleDisposableObserver<List<ProductInfo>> disposableObserver =
                mApiService.invokeGoods("gdmmOrder", "receiveGoods", String.valueOf
                        (orderId))
                        .map(RxUtil.transformerJson())
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(mOrderListView))
                        .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                            @Override
                            public void onNext(List<ProductInfo> productList) {
                                super.onNext(productList);
                                mOrderListView.showConfirmReceiptGoodsSuccess(position, productList);
                            }
                        });
        addSubscribe(disposableObserver);
    }

    @Override
    public void deleteOrder(final int position, int orderId) {
        // The response is mapped with transformerBaseJson to a Boolean. This chain shows no
        // loading indicator and passes the view to the retry transformer instead.
        SimpleDisposableObserver<Boolean> disposableObserver = mApiService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mOrderListView.showDeleteOrderSuccess(position);
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void getServerTime(Activity context, OrderInfo orderInfo, int position, boolean isPhysical) {
        // Asks the server for its current time, so the pay window is measured against the server
        // clock rather than the device clock.
        SimpleDisposableObserver<Integer> serverTimeObserver = localLifeService.getServerTimeByPhp()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        super.onNext(result);
                        // Despite its name, this is the time elapsed since the order was created.
                        // For a result of 10000 and a create time of 9500 it is 500: 900 - 500 =
                        // 400, which allows payment. For a create time of 9000 it is 1000: the
                        // difference is -100, and the view shows its time dialog instead. An
                        // elapsed time of exactly 900 still pays.
                        long serverTime = result - orderInfo.getCreateTime();
                        // the order can still be paid within 900 seconds of its creation
                        if (900L - serverTime >= 0L) {
                            // The inner pay-parameter request is registered separately, so it is
                            // tracked even though it starts inside another observer's onNext.
                            addSubscribe(getPayParams(orderInfo.getPayMethodId(), orderInfo.getOrderId() + "")
                                    .compose(RxUtil.applyLoadingIndicator(mOrderListView))
                                    .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {
                                        @Override
                                        public void onNext(PayParamItem payParamItem) {
                                            super.onNext(payParamItem);
                                            onCreateOrderSuccess(context, payParamItem,
                                                    orderInfo.getParentOrderSn(), orderInfo.getPayMethodId(),
                                                    isPhysical);
                                        }
                                    }));
                        } else {
                            mOrderListView.showTimeDialog(position);
                        }
                    }
                });
        addSubscribe(serverTimeObserver);
    }

    /**
     * Loading is driven by queryOrderList, so nothing is fetched here.
     */
    @Override
    public void getData() {
    }

    /**
     * The parameter order differs from the detail presenter's version, because parentOrderSn comes
     * before payId. Dispatch is the same: 11 goes to wxpay, 8 to alipay and 3 to unionPay, and any
     * other value starts no payment.
     */
    private void onCreateOrderSuccess(Activity context, PayParamItem payParamItem,
                                      String parentOrderSn, int payId, boolean isPhysical) {
        PayCallback simplePayCallback = new PayCallback(context, parentOrderSn, isPhysical);

        switch (payId) {
            case 11:
                PayFactory.wxpay(context, payParamItem.getAppid(), payParamItem, simplePayCallback);
                break;
            case 8:
                PayFactory.alipay(context, payParamItem.getSign(), simplePayCallback);
                break;
            case 3:
                PayFactory.unionPay(context, payParamItem.getTn(), simplePayCallback);
            default:
                break;
        }
    }

    /**
     * Navigates the same way as the detail presenter's callback. parentId holds the parent order
     * serial and is stored under the intent_key_parnet_order_sn key.
     */
    class PayCallback extends SimplePayCallback {
        Activity context;
        String parentId;
        boolean isPhysical;

        public PayCallback(Activity context, String parentId, boolean isPhysical) {
            this.context = context;
            this.isPhysical = isPhysical;
            this.parentId = parentId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_parnet_order_sn", parentId);
            if (isPhysical) {
                NavigationUtil.toPaySuccess(context, bundle);
            } else {
                NavigationUtil.toPaySuccessVoucher(context, bundle);
            }
        }
    }

}
