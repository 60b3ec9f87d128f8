/*
 * Declares a presenter with a single fetchAllIcons call and a view whose showAllCategories takes
 * five separate service-bean lists, one per category, in a fixed parameter order.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class SubPublicContract {

    public interface View extends BaseView<Presenter> {

        void showAllCategories(List<GovServiceBean> medicalIcons,List<GovServiceBean> finanService,List<GovServiceBean> eduService,List<GovServiceBean> trafficService,List<GovServiceBean> busService);
    }

    public interface Presenter extends BasePresenter {
        void fetchAllIcons();

    }
}
