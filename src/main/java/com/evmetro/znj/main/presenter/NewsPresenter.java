/*
 * Fetches the news category list each time getData is called and gives it to the view, which sets
 * up one tab per category. The request from the news service is mapped by RxUtil's transformerJson
 * and composed with transformerRetryWhen, which is given mView. The resulting subscription is
 * handed to addSubscribe from RxPresenter.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Loads the news categories, one tab each.
 */
public class NewsPresenter extends RxPresenter implements NewsContract.Presenter {

    private NewsContract.View mView;

    public NewsPresenter(NewsContract.View view) {
        mView = view;
    }

    @Override
    public void getData() {
        addSubscribe(RetrofitManager.getInstance().getNewsService().getNewsCategories()
                .map(RxUtil.<List<NewsCategory>>transformerJson())
                .compose(RxUtil.<List<NewsCategory>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCategory>>(mView) {
                    @Override
                    public void onNext(List<NewsCategory> categories) {
                        // The base observer, built with mView, sees the categories before they
                        // reach setUpNewsCategories.
                        super.onNext(categories);
                        mView.setUpNewsCategories(categories);
                    }
                }));
    }
}
