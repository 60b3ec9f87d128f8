/*
 * Pairs the bus route view, which receives the list of tabs, with the presenter, whose fetchTabs
 * starts loading that list.
 */
package com.evmetro.znj.gov.bus.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

/**
 * 公交展示契约
 */
public class BusRouteContract {
	public interface View extends BaseView<Presenter> {
		void showTabs(List<GovServiceBean> tabs);
	}

	public interface Presenter extends BasePresenter {
		void fetchTabs();
	}
}
