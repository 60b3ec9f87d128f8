/*
 * Places a service order from a PlaceOrderBean and loads the detail of the service being ordered;
 * each reply goes straight to the view.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.model.PlaceOrderBean;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.PlaceOrderContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 下单
 */

public class PlaceOrderPresenter extends BasePresenter implements PlaceOrderContract.Presenter {

    private PlaceOrderContract.View mView;
    private CivilianService mCivilianService;

    public PlaceOrderPresenter(PlaceOrderContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void placeOrder(PlaceOrderBean data) {
        // Ten values go in this order; customer phone and door time are read as public fields, the
        // rest through getters, and the reply is passed unchanged to placeOrderSuccess.
        request(mCivilianService.placeorder(data.getCustomerId(), data.getStoreId(), data.getServiceId(),
                data.getServiceContactName(), data.getServiceContactPhone(), data.getRegionAddress(), data.getDetailAddress(), data.getRemark(),
                data.customerPhone, data.toDoorTime), jsonElement -> mView.placeOrderSuccess(jsonElement));
    }

    @Override
    public void getServiceDetail(String customerId, String id) {
        // Uses the getstoreDetail endpoint with the customer id first, then the given id.
        request(mCivilianService.getstoreDetail(customerId, id), model -> mView.showServiceSetail(model));
    }
}
