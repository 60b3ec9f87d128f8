/*
 * Declares the service search pair: the presenter runs keyword searches and exposes a search
 * history whose add and get calls both return a list of strings, and the view shows results and
 * history.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class ServiceSearchContract {

    public interface View extends BaseView<Presenter> {

        void showSearchResult(List<GovServiceBean> beans);

        void updateSearchHistory(List<String> history);
    }

    public interface Presenter extends BasePresenter {

        void initSearch();

        void search(String keyword);

        List<String> addSearchHistory(String wd);

        List<String> getSearchHistory();
    }
}
