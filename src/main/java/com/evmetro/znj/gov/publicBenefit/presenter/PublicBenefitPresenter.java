/*
 * Loads the public benefit screen's data from the GovService given by
 * RetrofitManager.getInstance() and hands each result to the view. The two fetch methods are
 * independent: each passes a service call and a callback to the inherited request helper, and
 * neither keeps the result.
 */
package com.evmetro.znj.gov.publicBenefit.presenter;

import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.publicBenefit.presenter.contract.PublicBenefitContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class PublicBenefitPresenter extends BasePresenter implements PublicBenefitContract.Presenter {

    private PublicBenefitContract.View mView;
    private GovService mGovService;

    public PublicBenefitPresenter(PublicBenefitContract.View view) {
        mView = view;
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    public void fetchActions() {
        request(mGovService.pubBenefitIcons(), list -> mView.showActions(list));
    }

    @Override
    public void fetchAdvertise() {
        request(mGovService.pbAds(), (ads) -> mView.showAdvertise(ads));
    }
}
