/*
 * Loads the bus route tabs for a BusRouteContract view: the constructor keeps the view and the
 * GovService from RetrofitManager, and fetchTabs hands the tab call and the view's showTabs
 * callback to the inherited request helper.
 */
package com.evmetro.znj.gov.bus.presenter;

import com.evmetro.znj.gov.bus.presenter.contract.BusRouteContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 公交路线表现层实现类
 */
public class BusRoutePresenter extends BasePresenter implements BusRouteContract.Presenter {
	private BusRouteContract.View mView;
	private GovService mGovService;

	public BusRoutePresenter(BusRouteContract.View view) {
		mView = view;
		mGovService = RetrofitManager.getInstance().getGovService();
	}

	@Override
	public void fetchTabs() {
		request(mGovService.getBusRouteTabs(), mView::showTabs);
	}
}
