package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.HistorySearchBean;
import com.evmetro.znj.gov.civilianpeople.model.SearchBean;

import java.util.List;

/**
 * The type Service type search contract.
 */
public class ServiceTypeSearchContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * Show search result.
         *
         * @param searchBeans the search beans
         */
        void showSearchResult(List<SearchBean> searchBeans);

        /**
         * Update search history.
         *
         * @param historyBeans the history beans
         */
        void updateSearchHistory(List<HistorySearchBean> historyBeans);

        /**
         * Add search history.
         *
         * @param keyword the keyword
         */
        void addSearchHistory(String keyword);

        /**
         * Clear history.
         *
         * @param object the result
         */
        void clearHistory(Object object);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {
        /**
         * Show search result.
         *
         * @param pageCode   the page code
         * @param keyword    the keyword
         * @param areaId     the area id
         */
        void showSearchResult(String pageCode, String keyword, String areaId);

        /**
         * Update search history.
         *
         * @param keyword the keyword
         */
        void updateSearchHistory(String keyword);

        /**
         * Clear history.
         */
        void clearHistory(String memberId);
    }
}
