/*
 * Presenter for the traffic report screen that adds nothing beyond BasePresenter.
 */
package com.evmetro.znj.gov.trafficReport.presenter;

import com.evmetro.znj.gov.trafficReport.presenter.contract.TrafficReportContract;
import com.evmetro.znj.main.presenter.BasePresenter;

public class TrafficReportPresenter extends BasePresenter implements TrafficReportContract.Presenter {


}
