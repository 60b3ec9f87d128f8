/*
 * Declares the nearby-station list pair: the presenter takes user id, token, a type, a page and a
 * location string, and the view shows a NearbyBean or an error.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.NearbyBean;

public class BikeNearbyStationContract {

    public interface View extends BaseView<Presenter> {

        void showList(NearbyBean bean);

        void showError(String msg);

    }

    public interface Presenter extends BasePresenter {
        void getData(String userId, String token, int type, int page, String location);
    }
}
