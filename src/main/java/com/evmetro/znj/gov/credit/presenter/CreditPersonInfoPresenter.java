/*
 * Looks up a person's credit records and head photo by name and ID number, each through its own
 * CreditService call wrapped in the inherited request helper. The two lookups share no state, and
 * each reaches the view only when its response carries data.
 */
package com.evmetro.znj.gov.credit.presenter;

import com.evmetro.znj.gov.credit.model.CreditService;
import com.evmetro.znj.gov.credit.presenter.contract.CreditPersonInfoContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class CreditPersonInfoPresenter extends BasePresenter implements CreditPersonInfoContract.Presenter {

    private final CreditPersonInfoContract.View mView;
    private final CreditService mCreditService;

    public CreditPersonInfoPresenter(CreditPersonInfoContract.View view) {
        mView = view;
        mCreditService = RetrofitManager.getInstance().getCreditService();
    }

    @Override
    public void fetchInfo(String name, String idNo) {
        request(mCreditService.creditQuery(name, idNo), creditInfoBeanList -> {
            // A null or empty list leaves the view untouched, so showCreditInfo is only called
            // with at least one record.
            if (creditInfoBeanList == null || creditInfoBeanList.size() == 0) {
                return;
            }
            mView.showCreditInfo(creditInfoBeanList);
        });
    }

    @Override
    public void reqHeadUrl(String name, String idNo) {
        request(mCreditService.creditQueryImg(name, idNo), creditPhotoInfo -> {
            // A null response is dropped silently; otherwise only the headImgBase64 string is
            // passed on, not the whole photo object.
            if (creditPhotoInfo == null) {
                return;
            }
            mView.showHeadImg(creditPhotoInfo.headImgBase64);
        });
    }

}
