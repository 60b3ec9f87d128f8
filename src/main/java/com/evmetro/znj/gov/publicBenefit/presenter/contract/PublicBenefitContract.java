/*
 * Pairs a presenter that fetches service shortcuts and advertisements with a view that receives
 * them as lists of GovServiceBean and GovAds. Each fetch method has a matching show method on the
 * view.
 */
package com.evmetro.znj.gov.publicBenefit.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class PublicBenefitContract {

    public interface Presenter extends BasePresenter {

        void fetchActions();

        void fetchAdvertise();
    }

    public interface View extends BaseView<PublicBenefitContract.Presenter> {

        void showActions(List<GovServiceBean> actions);

        void showAdvertise(List<GovAds> govAdses);
    }
}
