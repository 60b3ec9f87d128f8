package com.evmetro.znj.mine.order.detail.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

/**
 * An order's detail screen and its presenter.
 */
public interface OrderDetailContract {

    interface View extends BaseView<Presenter> {

        void showContent(OrderDetailInfo orderDetailInfo);

        void showDeleteOrderSuccess();

        /**
         * The unpaid order was cancelled.
         */
        void onCancel();

        void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfos);
    }

    interface Presenter extends BasePresenter {

        void queryOrderDetail();

        void deleteOrder(int orderId);

        /**
         * Lets the user pick one of the shop's numbers and call it.
         */
        void toTell(Context context, List<String> phones);

        void pay(Activity context, String orderId, int payId, boolean isPhysical, String parentOrderSn);

        void cancelUnPayOrder(String orderId);
    }
}
