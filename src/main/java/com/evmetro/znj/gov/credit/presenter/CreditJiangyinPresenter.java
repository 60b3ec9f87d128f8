/*
 * Loads the credit icon list: the constructor takes the view and a GovService from the shared
 * RetrofitManager instance. fetchIcons hands that service's creditService call to the inherited
 * request helper, whose callback passes the list to showIcons.
 */
package com.evmetro.znj.gov.credit.presenter;

import com.evmetro.znj.gov.credit.presenter.contract.CreditJiangyinContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class CreditJiangyinPresenter extends BasePresenter implements CreditJiangyinContract.Presenter {

    private CreditJiangyinContract.View mView;
    private GovService mGovService;

    public CreditJiangyinPresenter(CreditJiangyinContract.View view) {
        mView = view;
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void fetchIcons() {
        // Unlike CreditPersonInfoPresenter, there is no null or empty check, so the list reaches
        // the view as received.
        request(mGovService.creditService(), govServiceBeans ->{
            mView.showIcons(govServiceBeans);
        });
    }
}
