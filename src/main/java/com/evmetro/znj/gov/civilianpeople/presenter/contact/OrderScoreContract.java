package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.EvaluationDetailBean;

/**
 * 订单评分
 */
public class OrderScoreContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * Gets score.
         *
         * @param evaluationDetailBean the evaluation detail bean
         */
        void getScore(EvaluationDetailBean evaluationDetailBean);

        /**
         * Sets score.
         *
         * @param data the data
         */
        void setScore(Object data);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 获取评分
         *
         * @param orderId   the order id
         * @param serviceId the service id
         */
        void getScore(String orderId, String serviceId);

        /**
         * 订单评分
         *
         * @param evaluationDetailBean the evaluation detail bean
         */
        void setScore(EvaluationDetailBean evaluationDetailBean);
    }

}
