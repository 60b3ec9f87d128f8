/*
 * Drives the bike home screen. It looks up nearby stations, rents a bike and asks whether the user
 * is riding. Each call packs its arguments into a map, serializes it with the shared Gson instance
 * and wraps it as a UTF-8 JSON body. It then hands the service Observable to the base class's
 * request helper, which forwards the parsed bean to the matching view method.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.NearbyBean;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.model.RentBikeBean;
import com.evmetro.znj.gov.home.model.RentStateBean;
import com.evmetro.znj.gov.home.presenter.contract.BikeHomeContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BikeHomePresenter extends BasePresenter implements BikeHomeContract.Presenter {

    private BikeHomeContract.View view;
    private PublicBikeService bikeService;
    /**
     * Shared by all three calls. It holds no per-request state, so reusing it across calls is
     * fine.
     */
    Gson gson = new Gson();


    public BikeHomePresenter(BikeHomeContract.View view) {
        this.view = view;
        this.bikeService = RetrofitManager.getInstance().getPublicBikeService();
    }

    /**
     * Sends latitude and longitude as strings and the page values as JSON numbers; for example
     * page 1, size 10 gives "pageNo":1,"pageSize":10. The openId argument goes out under the key
     * "token".
     */
    @Override
    public void getNearStations(String latitude, String longitude, int pageNumber, int pageSize, String openId) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("latitude", latitude);
        jsonParams.put("longitude", longitude);
        jsonParams.put("pageNo", pageNumber);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("token", openId);
        // Gson leaves out map entries whose value is null by default, so a null argument drops its
        // key from the JSON instead of sending null.
        String instaceJsonStr = gson.toJson(jsonParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instaceJsonStr);

        Observable<NearbyBean> apply = bikeService.getNearbyStation(body);

        request(apply, nearbyBean -> {
            view.showNearStations(nearbyBean);
        });

    }

    /**
     * The keys use the capitalised forms "openID" and "memberID", unlike the lower-case "token".
     * accountType is an int, so it is sent as a bare number.
     */
    @Override
    public void rentBike(String openId, String memberId, String bikeNo, int accountType, String token) {

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("memberID", memberId);
        jsonParams.put("bikeNo", bikeNo);
        jsonParams.put("accountType", accountType);
        jsonParams.put("token", token);
        String instaceJsonStr = gson.toJson(jsonParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instaceJsonStr);
        Observable<RentBikeBean> apply = bikeService.rentBike(body);
        request(apply, rentBikeBean -> {
            view.onBikeRented(rentBikeBean);
        });
    }

    /**
     * Same body shape as rentBike without bikeNo and accountType. The reply bean goes unchanged to
     * showRentState.
     */
    @Override
    public void getRentState(String openId, String memberId, String token) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("memberID", memberId);
        jsonParams.put("token", token);
        String instaceJsonStr = gson.toJson(jsonParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instaceJsonStr);
        Observable<RentStateBean> apply = bikeService.getRentState(body);
        request(apply, rentStateBean -> {
            view.showRentState(rentStateBean);
        });
    }

    /**
     * Keeps the base handling, then passes only the throwable's message to the view; that text is
     * null for exceptions created without a message.
     */
    @Override
    protected void showError(Throwable e) {
        super.showError(e);
        view.showError(e.getMessage());
    }
}
