/*
 * Fetches one store's detail by shop id for a store-detail view, using the civilian service taken
 * from the shared Retrofit manager when the presenter is built.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.StoreDetailContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class StoreDetailPresenter extends BasePresenter implements StoreDetailContract.Presenter {

    private StoreDetailContract.View mView;
    private CivilianService mCivilianService;

    public StoreDetailPresenter(StoreDetailContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void fetchDetail(String shopId) {
        // The storeDetail call is handed to the inherited request helper, with the view's
        // showDetail as its callback.
        request(mCivilianService.storeDetail(shopId), mView::showDetail);
    }

}
