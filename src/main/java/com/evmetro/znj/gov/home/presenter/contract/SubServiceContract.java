/*
 * Declares the view and presenter for a service page: the presenter has separate calls for ads and
 * for categories, and the view shows an ad list and category lists.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class SubServiceContract {

    public interface View extends BaseView<Presenter> {

        void showAds(List<GovAds> ads);

        void showAllCategories(List<GovServiceBean> govServices, List<GovServiceBean> lifeIcons, List<GovServiceBean> healthIcons);

        /**
         * showAllCategories is overloaded, so the caller picks the three-list or seven-list form;
         * both forms start with govServices and pass the remaining category lists in their own
         * orders.
         */
        void showAllCategories(List<GovServiceBean> govServices, List<GovServiceBean> travelIcons, List<GovServiceBean> cultureIcons, List<GovServiceBean> lifeIcons, List<GovServiceBean> healthIcons, List<GovServiceBean> trafficIcons, List<GovServiceBean> creIcons);
    }

    public interface Presenter extends BasePresenter {
        void fetchAds();

        void fetchAllCategories();
    }
}
