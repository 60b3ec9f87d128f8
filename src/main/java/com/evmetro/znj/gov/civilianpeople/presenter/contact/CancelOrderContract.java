package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.CancelReasonBean;

import java.util.List;

/**
 * The type Cancel order contract.
 */
public class CancelOrderContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {

        /**
         * Cancel reason.
         *
         * @param bean the bean
         */
        void cancelReason(List<CancelReasonBean> bean);

        /**
         * To cancel result.
         *
         * @param result the result
         */
        void toCancelResult(Object result);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {

        /**
         * Gets cancel reason.
         */
        void getCancelReason();

        /**
         * To cancel order.
         *
         * @param orderId             the order id
         * @param cancelReasonId      the cancel reason id
         * @param cancelReasonName    the cancel reason name
         * @param customerCancelRemak the customer cancel remak
         */
        void toCancelOrder(String orderId, String cancelReasonId, String cancelReasonName, String customerCancelRemak);
    }
}
