/*
 * Loads one order's detail for the view and sends the customer's confirmation that the service is
 * complete; each reply goes to its matching view method.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderDetailContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 订单详情
 */

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View mView;
    private CivilianService mCivilianService;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    /**
     * Every error, whatever its type, goes to the view, and its stack trace is also printed.
     */
    @Override
    protected void showError(Throwable ex) {
        mView.showError(ex);
        ex.printStackTrace();
    }

    @Override
    public void getOrderDetail(final String orderId, final String customerId) {
        request(mCivilianService.orderdetail(orderId, customerId), model -> mView.setOrderDetail(model));
    }

    /**
     * The service call receives orderId first and customerId second, the reverse of this method's
     * parameter order.
     */
    @Override
    public void confirmCompletion(String customerId, String orderId) {
        request(mCivilianService.confirmCompletion(orderId, customerId), msg -> mView.confirmCompletion(msg));
    }
}
