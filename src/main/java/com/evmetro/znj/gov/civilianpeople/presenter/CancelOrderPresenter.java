/*
 * Backs the order-cancel screen with two independent calls through the inherited request helper:
 * getCancelReason loads the reason list and passes it to cancelReason, and toCancelOrder submits
 * customer, order, chosen reason id and remark in that order, handing the reply to toCancelResult.
 * No state is kept besides the view and the service.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.CancelOrderContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 取消订单
 */

public class CancelOrderPresenter extends BasePresenter implements CancelOrderContract.Presenter {

    CancelOrderContract.View mView;
    private CivilianService mCivilianService;

    public CancelOrderPresenter(CancelOrderContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void getCancelReason() {
        request(mCivilianService.cancelreason(), model -> mView.cancelReason(model));
    }

    @Override
    public void toCancelOrder(String customerId, String orderId, String cancelReasonId, String remark) {
        request(mCivilianService.cancelorder(customerId, orderId, cancelReasonId, remark), msg -> mView.toCancelResult(msg));
    }

}
