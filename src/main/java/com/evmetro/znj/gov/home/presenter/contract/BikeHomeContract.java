/*
 * Declares the view and presenter interfaces for the bike home screen, paired through BaseView's
 * type parameter. Presenter requests carry a user id and token, plus paging, location, station,
 * bike serial or card fields. View callbacks take a nearby-station bean, a rent result bean, a
 * rent state bean, or an error message string.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.NearbyBean;
import com.evmetro.znj.gov.home.model.RentBikeBean;
import com.evmetro.znj.gov.home.model.RentStateBean;

public class BikeHomeContract {

    public interface View extends BaseView<Presenter> {
        void showNearStations(NearbyBean bean);

        void onBikeRented(RentBikeBean bean);

        void showError(String msg);

        void showRentState(RentStateBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getNearStations(String userId, String token, int pageNo, int pageSize, String location);

        void rentBike(String userId, String token, String StationId, int bikeSerial, String cardId);

        void getRentState(String userId, String token, String StationId);
    }
}
