/*
 * Loads five public-service icon categories in a single request, sorts each by sortNo and shows
 * them together. Combining concat with toList turns the separate responses into one list of lists,
 * so the view is updated once with all categories.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.contract.SubPublicContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SubPublicPresenter extends BasePresenter implements SubPublicContract.Presenter {

    private SubPublicContract.View mView;
    private GovService mGovService;

    public SubPublicPresenter(SubPublicContract.View view) {
        this.mView = view;
        this.mGovService = RetrofitManager.getInstance().getGovService();
    }

    /**
     * The empty override means failures from fetchAllIcons are not shown on the view.
     */
    @Override
    protected void showError(Throwable e) {
    }

    @Override
    public void fetchAllIcons() {
        // Source order fixes the indexes used below: 0 traffic, 1 life, 2 health, 3 culture, 4
        // credit.
        Observable<List<GovServiceBean>> observable = Observable.concatArray(
                mGovService.trafficServiceIcons(),
                mGovService.lifeServiceIcons(),
                mGovService.healthServiceIcons(),
                mGovService.cultureServiceIcons(),
                mGovService.creditService()
        );
        // toList waits for every source to complete and emits one list. The indexes hold only if
        // each source emits exactly one list; a source that emits twice would shift the later
        // categories up.
        request(observable.toList().toObservable(), govServices -> {
            // Sorts in place by ascending sortNo. A null sortNo on the left side of a comparison
            // would throw.
            Collections.sort(govServices.get(0), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(1), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(2), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(3), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            Collections.sort(govServices.get(4), (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
            mView.showAllCategories(govServices.get(0), govServices.get(1), govServices.get(2), govServices.get(3), govServices.get(4));
        });
    }

}
