/*
 * Loads the life-payment action list for LifeIndexActivity: fetchActions hands the lifePay call to
 * the base request helper and passes the result to the view's showActions.
 */
package com.evmetro.znj.mine.life.presenter;

import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.mine.life.presenter.contract.LifeIndexContract;
import com.evmetro.znj.util.RetrofitManager;

public class LifeIndexPresenter extends BasePresenter implements LifeIndexContract.Presenter {
    private GovService mGovService;
    private LifeIndexContract.View mView;

    public LifeIndexPresenter(LifeIndexContract.View view) {
        this.mView = view;
        // The service comes from the shared RetrofitManager instance rather than being built for
        // each presenter.
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void fetchActions() {
        request(mGovService.lifePay(), mView::showActions);
    }
}
