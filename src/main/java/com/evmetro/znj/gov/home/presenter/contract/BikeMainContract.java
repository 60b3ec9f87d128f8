/*
 * Declares a presenter that logs out with user id, token, phone and a remark, and a view that
 * receives a RentStateBean on success or an error message.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.RentStateBean;

public class BikeMainContract {

    public interface Presenter extends BasePresenter {
        void logOut(String userId, String token, String phone, String remark);
    }

    public interface View extends BaseView<Presenter> {
        void onLogOutSuccess(RentStateBean bean);

        void showError(String msg);

    }
}
