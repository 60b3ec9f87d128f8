package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;

import java.util.List;

/**
 * The news tab (its categories) and each category page (its ads and article list).
 */
public interface NewsContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void setUpNewsCategories(List<NewsCategory> categories);
    }

    interface ChildPresenter extends BasePresenter {

        /**
         * The page after the one whose last article was created at lastCreateTime.
         */
        void getNewsArticlesForPage(String lastCreateTime);
    }

    interface ChildView extends BaseView<ChildPresenter> {

        void showContent(NewsBean newsBean);

        void showNextPageArticles(NewsArticlesResponse newsArticlesResponse);

        void onDataError();
    }
}
