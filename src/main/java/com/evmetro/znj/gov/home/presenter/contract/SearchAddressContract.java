/*
 * Declares a presenter that resolves a longitude and latitude to an address name for the view to
 * show; the View is typed on BasePresenter, not on this Presenter.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class SearchAddressContract {

    public interface View extends BaseView<BasePresenter> {
        void showLocateAddress(String addressName);
    }

    public interface Presenter extends BasePresenter {
        void getLocateAddress(double longitude, double latitude);
    }
}
