/*
 * Declares the ride-records pair: getData takes user id, token, a type, an int named pa and an
 * order string, and the view shows the records bean or an error.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.BikeRideRecordsBean;

public class BikeRideRecordsContract {
    public interface View extends BaseView<Presenter> {
        void showList(BikeRideRecordsBean bean);

        void showError(String msg);

    }

    public interface Presenter extends BasePresenter {
        void getData(String userId, String token, int type, int pa, String order);
    }
}
