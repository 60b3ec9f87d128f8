/*
 * Declares the contract between the order list screen and its presenter. The view shows pages of
 * orders and reacts to deletion, receipt confirmation and an expired pay window, each keyed by its
 * list position. The presenter loads pages, acts on single orders and checks the server clock
 * before paying.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

public interface OrderListContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<OrderInfo> orderList);

        /**
         * 删除订单成功
         */
        void showDeleteOrderSuccess(int position);

        /**
         * 确认收货成功
         */
        void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> productInfos);

        /**
         * OrderListPresenter.getServerTime calls this when the order at this position is past its
         * pay window.
         */
        void showTimeDialog(int position);
    }

    interface Presenter extends BasePresenter {

        /**
         * 根据订单类型ID条件，获取不同订单状态（全部订单/待付款/待消费）
         *
         * @param orderFlag  订单标识
         * @param searchType 不同状态（全部订单/待付款／待消费）
         * @param page       页码
         * @param pageSize   页数量
         */
        void queryOrderList(int orderFlag, String searchType, int page, int pageSize);

        /**
         * 确认收货
         */
        void confirmReceiptGoods(int position, int orderId);

        /**
         * 删除订单
         */
        void deleteOrder(int position, int orderId);

        /**
         * position is only echoed back to the view, and isPhysical selects which pay-success
         * screen opens after payment.
         */
        void getServerTime(Activity context, OrderInfo orderInfo, int position, boolean isPhysical);

    }


    /**
     * A second view bound to the same Presenter type, which only receives order lists.
     */
    interface SearchView extends BaseView<Presenter> {

        void showContent(List<OrderInfo> orderList);
    }
}
