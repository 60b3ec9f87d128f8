/*
 * Powers service search on the government side. initSearch downloads six icon categories into one
 * in-memory list. search filters that list by title substring and records the keyword in a history
 * list kept in shared preferences, newest first. The history is returned to the view so it can
 * redraw it.
 */
package com.evmetro.znj.gov.home.presenter;

import android.text.TextUtils;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.contract.ServiceSearchContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchPresenter extends BasePresenter implements ServiceSearchContract.Presenter {

    private ServiceSearchContract.View mView;
    private GovService mGovService;
    /**
     * The searchable pool. It is filled only by initSearch, so searches made before its request
     * finishes see partial or empty results.
     */
    private List<GovServiceBean> mAllGovServiceBeans = new ArrayList<>();

    public ServiceSearchPresenter(ServiceSearchContract.View view) {
        this.mView = view;
        this.mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void initSearch() {
        // concatArray subscribes to the six sources one after another, so their lists are appended
        // in this order.
        Observable<List<GovServiceBean>> observable = Observable.concatArray(
                mGovService.trafficServiceIcons(),
                mGovService.lifeServiceIcons(),
                mGovService.healthServiceIcons(),
                mGovService.cultureServiceIcons(),
                mGovService.govServiceIcons(),
                mGovService.pubBenefitIcons()
        );

        // Cleared before the request so that calling initSearch again does not duplicate entries.
        mAllGovServiceBeans.clear();
        request(observable, allGovServiceList -> {
            mAllGovServiceBeans.addAll(allGovServiceList);
        });
    }

    @Override
    public void search(String keywords) {
        // Empty or null keywords give an empty result and are not added to the history.
        if (TextUtils.isEmpty(keywords)) {
            mView.showSearchResult(new ArrayList<>());
            return;
        }

        List<String> historys = addSearchHistory(keywords);
        mView.updateSearchHistory(historys);

        // Filters the in-memory list synchronously. The match is a case-sensitive substring test
        // on title; a null title would throw.
        List<GovServiceBean> filteredList = Observable.fromIterable(mAllGovServiceBeans)
                .filter((bean) -> {
                    return bean.title.contains(keywords);
                })
                .toList()
                .blockingGet();
        mView.showSearchResult(filteredList);
    }

    @Override
    public List<String> addSearchHistory(String newKeywords) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        List<String> searchHistory = preferenceManager.getGovSearchHistory();
        // 如果历史记录项目超过20项，移除最旧记录。
        if (searchHistory.size() > 20) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        // 如果新词在历史记录中已经存在，将原有词移除。
        if (searchHistory.contains(newKeywords)) {
            searchHistory.remove(newKeywords);
        }
        searchHistory.add(0, newKeywords);
        preferenceManager.setGovSearchHistory(searchHistory);
        return searchHistory;
    }

    /**
     * Reads the stored list directly, in the same newest-first order addSearchHistory writes.
     */
    @Override
    public List<String> getSearchHistory() {
        return SharedPreferenceManager.instance().getGovSearchHistory();
    }

}
