/*
 * Fetches the detail for one project: fetchInfo turns the integer id into a string for
 * GovService.getServiceByInfoId and hands the response to the view together with the same id.
 */
package com.evmetro.znj.gov.credit.presenter;

import com.evmetro.znj.gov.credit.presenter.contract.CreditXinyiContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class CreditXinYiPresenter extends BasePresenter implements CreditXinyiContract.Presenter {

    private final CreditXinyiContract.View mView;
    /**
     * Despite its name, this field holds the GovService from RetrofitManager, not a CreditService.
     */
    private final GovService mCreditService;

    public CreditXinYiPresenter(CreditXinyiContract.View view) {
        mView = view;
        mCreditService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void fetchInfo(int nameId) {
        request(mCreditService.getServiceByInfoId(nameId + ""), creditXinyiInfo -> mView.showProjectInfo(nameId, creditXinyiInfo));
    }
}
