/*
 * Loads three service categories and a set of ads for a sub-service screen. The categories are
 * fetched in one concatenated request, collected into a list of lists and each sorted by sortNo
 * before one view call. The ads are fetched separately.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.contract.SubServiceContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SubServicePresenter extends BasePresenter implements SubServiceContract.Presenter {

    private SubServiceContract.View mView;
    private GovService mGovService;

    public SubServicePresenter(SubServiceContract.View view) {
        this.mView = view;
        this.mGovService = RetrofitManager.getInstance().getGovService();
    }

    /**
     * Left empty, so errors from either fetch produce no view message.
     */
    @Override
    protected void showError(Throwable e) {
    }

    @Override
    public void fetchAllCategories() {
        // Order sets the indexes below: 0 government, 1 life, 2 culture.
        final Observable<List<GovServiceBean>> observable = Observable.concatArray(
                mGovService.govServiceIcons(),
                mGovService.lifeServiceIcons(),
                mGovService.cultureServiceIcons()
        );
        // Relies on each source emitting a single list before completing, so the outer list has
        // exactly three entries.
        request(observable.toList().toObservable(), govServices -> {
            Collections.sort(govServices.get(0), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(1), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(2), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            mView.showAllCategories(govServices.get(0), govServices.get(1), govServices.get(2));
        });
    }

    @Override
    public void fetchAds() {
        // Independent of fetchAllCategories; either may finish first.
        request(mGovService.subServiceAds(), mView::showAds);
    }
}
