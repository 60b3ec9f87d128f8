/*
 * Submits a complaint about an order. setScore forwards customer id, order id, complaint
 * categories, text and an image path unchanged, in that order, to the complaint endpoint and hands
 * the reply to the view's setScore. Nothing is checked or stored here, so empty values go through
 * as given.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderComplainContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 投诉
 */

public class OrderComplainPresenter extends BasePresenter implements OrderComplainContract.Presenter {

    OrderComplainContract.View mView;
    private CivilianService mCivilianService;

    public OrderComplainPresenter(OrderComplainContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void setScore(String customerId, String orderId, String categories, String content, String imagePath) {

        request(mCivilianService.complaint(customerId, orderId, categories, content, imagePath), msg -> mView.setScore(msg));
    }

}
