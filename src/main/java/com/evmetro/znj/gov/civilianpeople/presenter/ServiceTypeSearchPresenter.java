/*
 * Backs the search screen: it loads a customer's search history, runs a search by key and
 * category, and clears the history, each reply going to the matching view method.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ServiceTypeSearchContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 搜索界面
 */

public class ServiceTypeSearchPresenter extends BasePresenter implements ServiceTypeSearchContract.Presenter {

    private ServiceTypeSearchContract.View mView;
    private CivilianService mCivilianService;

    public ServiceTypeSearchPresenter(ServiceTypeSearchContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
    }

    @Override
    public void updateSearchHistory(String customerId) {
        request(mCivilianService.searchHistory(customerId), model -> mView.updateSearchHistory(model));
    }

    @Override
    public void showSearchResult(String searchKey, String categoryId, String customerId) {
        // Always asks for page 1 with 100 results, so matches beyond the first hundred are never
        // fetched.
        request(mCivilianService.search(searchKey, categoryId, customerId, 1, 100), model -> mView.showSearchResult(model));
    }

    @Override
    public void clearHistory(String customerId) {
        // The reply to clearing goes to clearHistory; the history list is not reloaded here.
        request(mCivilianService.clearSearch(customerId), msg -> mView.clearHistory(msg));
    }
}
