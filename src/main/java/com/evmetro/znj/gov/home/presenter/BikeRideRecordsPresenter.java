/*
 * Loads one page of a member's bike ride history. getData serializes identifiers, paging values
 * and token into a JSON body and posts it to the ride-records endpoint. The parsed bean is then
 * passed to the view's showList.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.BikeRideRecordsBean;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.presenter.contract.BikeRideRecordsContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BikeRideRecordsPresenter extends BasePresenter implements BikeRideRecordsContract.Presenter {

    private BikeRideRecordsContract.View view;
    private PublicBikeService service;


    public BikeRideRecordsPresenter(BikeRideRecordsContract.View view) {
        this.view = view;
        this.service = RetrofitManager.getInstance().getPublicBikeService();
    }

    /**
     * Unlike the station queries, the token here is its own argument and openId goes out as
     * "openID" alongside "memberID". Paging arrives as ints and is sent as numbers, e.g.
     * "pageNo":2,"pageSize":20.
     */
    @Override
    public void getData(String openId, String memberId, int pageNumber, int pageSize, String token) {
        Gson gson = new Gson();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("memberID", memberId);
        jsonParams.put("pageNo", pageNumber);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("token", token);
        String jsonStr = gson.toJson(jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        Observable<BikeRideRecordsBean> apply = service.getBikeRideRecords(body);
        // The bean is forwarded as is; splitting or merging pages is left to the view.
        request(apply, rideRecordsBean -> view.showList(rideRecordsBean));
    }

    /**
     * The view gets the throwable's message, which may be null.
     */
    @Override
    protected void showError(Throwable e) {
        super.showError(e);
        view.showError(e.getMessage());
    }
}
