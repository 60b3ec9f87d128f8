/*
 * Pairs the report-lost screen's view and presenter; the presenter's reportList call is answered
 * on the view by reportLostResult, which carries no data.
 */
package com.evmetro.znj.gov.citizenCard.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class ReportLostContract {

    public static interface View extends BaseView<Presenter> {

        void reportLostResult();

    }

    public static interface Presenter extends BasePresenter {
        void reportList(String list);
    }

}
