/*
 * Declares the view and presenter interfaces for bike login and registration. The presenter takes
 * a phone and password to log in, or the full registration fields with age as an int. The view
 * receives a login bean, a register bean or an error message string.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.BikeLoginBean;
import com.evmetro.znj.gov.home.model.BikeRegisterBean;

public class BikeLoginContract {
    public interface View extends BaseView<Presenter> {

        void onLoginResult(BikeLoginBean bean);

        void onRegisterResult(BikeRegisterBean bean);

        void showError(String msg);
    }

    public interface Presenter extends BasePresenter {
        void login(String phone, String passord);

        void register(String phone, String code, String password, String name, String idCard, String alipayAccount, int age);
    }
}
