/*
 * Builds the first screen by zipping the category's ads with page 1 of its articles into a
 * NewsBean, then resets mCurrentPage to 1. Later pages ask for mCurrentPage + 1 together with the
 * last shown create time, and the counter advances only when a non-empty page comes back. Ads are
 * requested only when a category id is present. Both requests are added through addSubscribe, and
 * a failure in either reaches the view as onDataError.
 */
package com.evmetro.znj.main.presenter;

import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The article list of one category, subject or keyword: the first page together with the
 * category's ads, then page after page by the create time of the last article shown.
 */
public class NewsChildPresenter extends RxPresenter implements NewsContract.ChildPresenter {

    /**
     * Kept as a String because it is passed straight into the request.
     */
    private static final String PAGE_SIZE = "10";

    private NewsContract.ChildView mView;
    private NewsService mNewsService;
    private String mCategoryId;
    private String mSubjectArticleId;
    private String mKeyWord;
    /**
     * The last page loaded; getData sets it back to 1.
     */
    private int mCurrentPage = 1;

    public NewsChildPresenter(NewsContract.ChildView view, String categoryId, String subjectArticleId) {
        mView = view;
        mCategoryId = categoryId;
        mSubjectArticleId = subjectArticleId;
        mNewsService = RetrofitManager.getInstance().getNewsService();
    }

    /**
     * Returns this for chaining; it must be called before getData for the keyword to reach the
     * first request.
     */
    public NewsChildPresenter setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        return this;
    }

    /**
     * The first page and the ads; a failed ad request leaves the list without ads.
     */
    @Override
    public void getData() {
        Observable<List<AdInfo>> ads;
        // With no category there is no ad request; the empty list still gives zip the item it
        // needs.
        if (TextUtils.isEmpty(mCategoryId)) {
            ads = Observable.<List<AdInfo>>just(new ArrayList<AdInfo>());
        } else {
            ads = RetrofitManager.getInstance().getApiService()
                    .getAdList(AdEnum.NEWS.getModule(), AdEnum.NEWS.getCode(), mCategoryId)
                    .map(RxUtil.<List<AdInfo>>transformerJson())
                    .onErrorReturnItem(new ArrayList<AdInfo>());
        }
        // The raw JsonCallback is kept, not mapped, so its server time can be read inside the zip;
        // page 1 goes with no last create time.
        Observable<JsonCallback<NewsArticlesResponse>> articles = mNewsService.getNewsArticles(mCategoryId,
                mSubjectArticleId, mKeyWord, 1, PAGE_SIZE, null);
        addSubscribe(Observable.zip(ads, articles, (adInfos, response) -> new NewsBean(adInfos,
                response.getData().getArticleList(), response.getServerTime()))
                .compose(RxUtil.<NewsBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<NewsBean>(mView) {
                    @Override
                    public void onNext(NewsBean newsBean) {
                        super.onNext(newsBean);
                        // The reset means the next page request asks for page 2 even after earlier
                        // paging.
                        mCurrentPage = 1;
                        mView.showContent(newsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onDataError();
                    }
                }));
    }

    @Override
    public void getNewsArticlesForPage(String lastCreateTime) {
        // Example: with mCurrentPage at 1 this asks for page 2; a non-empty answer moves the
        // counter to 2, so the next call asks for page 3.
        addSubscribe(mNewsService.getNewsArticles(mCategoryId, mSubjectArticleId, mKeyWord, mCurrentPage + 1,
                PAGE_SIZE, lastCreateTime)
                .map(RxUtil.<NewsArticlesResponse>transformerJson())
                .compose(RxUtil.<NewsArticlesResponse>transformerRetryWhen2())
                .subscribeWith(new SimpleDisposableObserver<NewsArticlesResponse>(mView) {
                    @Override
                    public void onNext(NewsArticlesResponse response) {
                        super.onNext(response);
                        // A null or empty list leaves the counter alone, so the next call asks for
                        // the same page again; the response is still passed to the view.
                        if (response.getArticleList() != null && !response.getArticleList().isEmpty()) {
                            mCurrentPage++;
                        }
                        mView.showNextPageArticles(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A paging failure is reported the same way as a first-page failure.
                        mView.onDataError();
                    }
                }));
    }
}
