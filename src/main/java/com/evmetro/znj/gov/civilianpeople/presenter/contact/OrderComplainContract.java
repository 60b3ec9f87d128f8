package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * The type Order complain contract.
 */
public class OrderComplainContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {

        /**
         * Sets score.
         *
         * @param result the result
         */
        void setScore(Object result);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {

        /**
         * Sets score.
         *
         * @param orderId      the order id
         * @param serviceScore the service score
         * @param attitudeScore the attitude score
         * @param speedScore   the speed score
         * @param content      the content
         */
        void setScore(String orderId, String serviceScore, String attitudeScore, String speedScore, String content);
    }
}
