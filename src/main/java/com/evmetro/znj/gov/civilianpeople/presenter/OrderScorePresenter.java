/*
 * Loads an existing evaluation of an order and submits a new one; getScore passes customer then
 * order id and hands the detail to the view, and setScore sends the scores held in an
 * EvaluationDetailBean.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.model.EvaluationDetailBean;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderScoreContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 评价和查看评价逻辑
 */

public class OrderScorePresenter extends BasePresenter implements OrderScoreContract.Presenter {

    OrderScoreContract.View mView;
    private CivilianService mCivilianService;

    public OrderScorePresenter(OrderScoreContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void getScore(String customerId, String orderId) {
        request(mCivilianService.evaluationdetail(customerId, orderId), model -> mView.getScore(model));
    }

    @Override
    public void setScore(EvaluationDetailBean detail) {
        // The bean's fields go in fixed order: customer, order, the five scores for price, door
        // speed, attitude, quality and specification, then the free-text evaluation.
        request(mCivilianService.orderScores(detail.customerId, detail.orderId, detail.servicePriceScore, detail.toDoorSpeedScore,
                detail.serviceAttitudeScore, detail.serviceQualityScore, detail.serviceSpecificationScore, detail.otherEvaluation), msg -> mView.setScore(msg));
    }

}
