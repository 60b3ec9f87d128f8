/*
 * Contract for the traffic map screen. Its view receives the three fetched lists and a final
 * loading result, and its presenter exposes the single fetch call.
 */
package com.evmetro.znj.gov.trafficReport.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.trafficReport.model.MapVideoLiveInfoItem;
import com.evmetro.znj.gov.trafficReport.model.TrafficNotice;

import java.util.List;

public class TrafficMapContract {

    public interface View extends BaseView<Presenter> {
        void showTrafficNotices(List<TrafficNotice> noticeList);

        void showNotices(List<TrafficNotice> noticeList);

        void showMonitors(List<MapVideoLiveInfoItem.BcProgramLiveListBean> bcProgramLiveList);

        /**
         * TrafficMapPresenter calls this once per fetch, after all three requests end; isSuccess
         * is false if any of them failed.
         */
        void showLoadingFinished(boolean isSuccess);
    }

    public interface Presenter extends BasePresenter {
        void fetchData();
    }
}
