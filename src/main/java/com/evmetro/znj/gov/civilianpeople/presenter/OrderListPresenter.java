/*
 * Pages one customer's orders under a fixed status code, 15 per page. refreshOrderList reloads
 * page 1 behind a loading indicator, loadNextPageOrderList fetches whatever page the caller names,
 * and each result carries totalPages so the view can tell when to stop.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderListContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 订单列表
 */

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

    private OrderListContract.View mView;
    private OrderCenterContract.Status mStatus;
    private CivilianService mService;
    private String customerId = "";

    public OrderListPresenter(OrderListContract.View view,
                              OrderCenterContract.Status status, String customerId) {
        mView = view;
        mStatus = status;
        mService = RetrofitManager.getInstance().getCivilianService();
        this.customerId = customerId;
    }

    @Override
    public void refreshOrderList() {
        mView.showLoading();
        // The status and customer id set in the constructor are used for every request.
        request(mService.orderList(1, 15, customerId, mStatus.serverCode), model -> {
            mView.hideLoading();
            mView.onRefreshOrderList(model.objs, model.totalPages);
        });
    }

    @Override
    public void loadNextPageOrderList(int page) {
        // No loading indicator is shown here, but hideLoading is still called on success.
        request(mService.orderList(page, 15, customerId, mStatus.serverCode), model -> {
            mView.hideLoading();
            mView.onLoadNextPageOrderList(model.objs, model.totalPages);
        });
    }

    /**
     * Errors also hide the loading indicator, so a failed refresh does not leave it showing.
     */
    @Override
    protected void showError(Throwable ex) {
        mView.showError();
        mView.hideLoading();
    }
}
