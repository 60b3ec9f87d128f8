/*
 * Declares a presenter with a single fetchIcons call and a view that shows a list of service beans
 * as icons.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class SubGovContract {

    public interface View extends BaseView<Presenter> {

        void showIcons(List<GovServiceBean> icons);
    }

    public interface Presenter extends BasePresenter {
        void fetchIcons();
    }
}
