package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.OrderDetailBean;

/**
 * The type Order detail contract.
 */
public class OrderDetailContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {

        /**
         * Set order detail.
         *
         * @param orderDetailBean the order detail bean
         */
        void setOrderDetail(OrderDetailBean orderDetailBean);

        /**
         * Show error.
         *
         * @param error the error
         */
        void showError(Throwable error);

        /**
         * Confirm completion.
         *
         * @param data the data
         */
        void confirmCompletion(Object data);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {

        /**
         * Gets order detail.
         *
         * @param orderId  the order id
         * @param memberId the member id
         */
        void getOrderDetail(String orderId, String memberId);

        /**
         * Confirm completion.
         *
         * @param orderId  the order id
         * @param memberId the member id
         */
        void confirmCompletion(String orderId, String memberId);
    }

}
