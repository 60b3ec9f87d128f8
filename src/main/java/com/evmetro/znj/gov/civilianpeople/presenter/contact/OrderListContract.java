package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.CivilianOrderItem;

import java.util.List;

/**
 * The type Order list contract.
 */
public class OrderListContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * Gets order.
         *
         * @param orderInfoList the order info list
         * @param errorCode     the error code
         */
        void onRefreshOrderList(List<CivilianOrderItem> orderInfoList, int errorCode);

        /**
         * Load next page order list.
         *
         * @param orderList the order list
         * @param errorCode the error code
         */
        void onLoadNextPageOrderList(List<CivilianOrderItem> orderList, int errorCode);

        /**
         * Show error.
         */
        void showError();
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 刷新订单
         */
        void refreshOrderList();

        /**
         * 加载下一页
         *
         * @param status the status
         */
        void loadNextPageOrderList(int status);
    }


}
