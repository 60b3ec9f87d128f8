/*
 * Loads one page of public-bike stations near a point for a list screen. The request body matches
 * the one the bike home presenter builds for the same endpoint. The parsed result goes to the
 * view's showList.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.NearbyBean;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.presenter.contract.BikeNearbyStationContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BikeNearbyStationPresenter extends BasePresenter implements BikeNearbyStationContract.Presenter {

    private BikeNearbyStationContract.View view;
    private PublicBikeService service;


    public BikeNearbyStationPresenter(BikeNearbyStationContract.View view) {
        this.view = view;
        this.service = RetrofitManager.getInstance().getPublicBikeService();
    }

    /**
     * pageNumber and pageSize go out as "pageNo" and "pageSize" numbers, and openId is sent under
     * the key "token". Latitude and longitude stay strings, so the caller decides their format.
     */
    @Override
    public void getData(String latitude, String longitude, int pageNumber, int pageSize, String openId) {

        Gson gson = new Gson();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("latitude", latitude);
        jsonParams.put("longitude", longitude);
        jsonParams.put("pageNo", pageNumber);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("token", openId);
        String instaceJsonStr = gson.toJson(jsonParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instaceJsonStr);
        Observable<NearbyBean> apply = service.getNearbyStation(body);

        // Each call produces a separate request. The view receives each page on its own and is
        // responsible for appending or replacing rows.
        request(apply, nearbyBean -> view.showList(nearbyBean));
    }


    /**
     * Adds a view message after the base class's own error handling.
     */
    @Override
    protected void showError(Throwable e) {
        super.showError(e);
        view.showError(e.getMessage());
    }
}
