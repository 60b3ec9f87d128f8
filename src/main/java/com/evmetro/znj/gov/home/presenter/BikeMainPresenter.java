/*
 * Cancels the public-bike account. logOut sends the user's identifiers and token as a JSON body to
 * the cancel-user endpoint and passes the parsed reply to the view's success callback. Errors
 * reach the view as a message through the showError override.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.model.RentStateBean;
import com.evmetro.znj.gov.home.presenter.contract.BikeMainContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BikeMainPresenter extends BasePresenter implements BikeMainContract.Presenter {

    private BikeMainContract.View view;
    private PublicBikeService bikeService;

    public BikeMainPresenter(BikeMainContract.View view) {
        this.view = view;
        this.bikeService = RetrofitManager.getInstance().getPublicBikeService();
    }


    /**
     * Four string keys are sent: "openID", "memberID", "idCardNo" and "token". The reply uses the
     * riding-state bean type, and it is handed on unchanged as the log-out result.
     */
    @Override
    public void logOut(String openId, String memberId, String idCard, String token) {
        Gson gson = new Gson();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("memberID", memberId);
        jsonParams.put("idCardNo", idCard);
        jsonParams.put("token", token);
        String instanceJsonStr = gson.toJson(jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instanceJsonStr);


        Observable<RentStateBean> apply = bikeService.logOut(body);
        request(apply, rentStateBean -> {
            view.onLogOutSuccess(rentStateBean);
        });

    }

    /**
     * Keeps the base handling and adds a view message taken from the throwable.
     */
    @Override
    protected void showError(Throwable e) {
        super.showError(e);
        view.showError(e.getMessage());
    }
}
