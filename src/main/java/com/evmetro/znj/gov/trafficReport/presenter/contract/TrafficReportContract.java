/*
 * Empty view and presenter contracts for the traffic report screen, declaring nothing beyond the
 * base interfaces.
 */
package com.evmetro.znj.gov.trafficReport.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class TrafficReportContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
    }
}
