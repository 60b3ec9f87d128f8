/*
 * Loads the government service icons and hands the list to the view as it arrives from the
 * service, without sorting.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.contract.SubGovContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class SubGovPresenter extends BasePresenter implements SubGovContract.Presenter {

    private SubGovContract.View mView;
    private GovService mGovService;

    public SubGovPresenter(SubGovContract.View view) {
        this.mView = view;
        this.mGovService = RetrofitManager.getInstance().getGovService();
    }

    /**
     * One request per call. Errors go through the base class's default handling, since this class
     * does not override showError.
     */
    @Override
    public void fetchIcons() {
        Observable<List<GovServiceBean>> observable = mGovService.govServiceIcons();
        request(observable, govServices -> {
            mView.showIcons(govServices);

        });
    }

}
