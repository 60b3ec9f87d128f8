/*
 * Pairs the one-card screen's view and presenter as four request and answer pairs:
 * queryOneCardInfo with showOneCardInfo, queryCitizenCardStatus with onFetchCitizenCardStatus,
 * approve with showApproveResult, and queryApproveOrder with showApproveOrder. The presenter calls
 * take a card number, a request object or an order id, and the view receives the matching response
 * objects or a bound flag.
 */
package com.evmetro.znj.gov.citizenCard.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.citizenCard.model.ApproveQueryResponse;
import com.evmetro.znj.gov.citizenCard.model.ApproveRequest;
import com.evmetro.znj.gov.citizenCard.model.ApproveResponse;
import com.evmetro.znj.gov.citizenCard.model.PersonQueryResponse;

public class OneCardContract {

    public static interface View extends BaseView<Presenter> {
        void showOneCardInfo(PersonQueryResponse response);
        void onFetchCitizenCardStatus(boolean isBound);

        void showApproveResult(ApproveResponse response);
        void showApproveOrder(ApproveQueryResponse response);
    }

    public static interface Presenter extends BasePresenter {
        void queryOneCardInfo(String cardno);
        void queryCitizenCardStatus();

        void approve(ApproveRequest request);
        void queryApproveOrder(String orderId);
    }

}
