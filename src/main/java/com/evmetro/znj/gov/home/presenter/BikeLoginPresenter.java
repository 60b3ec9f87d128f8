/*
 * Handles public-bike sign-in and sign-up. Each method builds a map of fields, serializes it with
 * a fresh Gson into a UTF-8 JSON body, and posts it through the bike service. The base request
 * helper then delivers the reply bean to the view's login or register callback. Failures reach the
 * view as the throwable's message through the showError override.
 */
package com.evmetro.znj.gov.home.presenter;

import com.evmetro.znj.gov.home.model.BikeLoginBean;
import com.evmetro.znj.gov.home.model.BikeRegisterBean;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.presenter.contract.BikeLoginContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公共自行车登录注册
 */
public class BikeLoginPresenter extends BasePresenter implements BikeLoginContract.Presenter {

    private BikeLoginContract.View view;
    private PublicBikeService bikeService;

    public BikeLoginPresenter(BikeLoginContract.View view) {
        this.view = view;
        this.bikeService = RetrofitManager.getInstance().getPublicBikeService();
    }

    /**
     * The body carries exactly two keys, "openID" and "key". Null values are omitted by Gson's
     * default settings, so a null key argument sends only "openID".
     */
    @Override
    public void login(String openId, String key) {
        Gson gson = new Gson();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("key", key);
        String instanceJsonStr = gson.toJson(jsonParams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instanceJsonStr);
        Observable<BikeLoginBean> apply = bikeService.login(body);
        request(apply, authResponse -> {
            view.onLoginResult(authResponse);
        });
    }

    /**
     * Maps the Java parameter names to the server's key names: idCard becomes "idCardNo" and
     * headImgUrl becomes "headimgurl". gender is an int, so it is serialized as a number, e.g. 1
     * rather than "1".
     */
    @Override
    public void register(String openId, String phone, String name, String idCard, String nickname, String headImgUrl, int gender) {
        Gson gson = new Gson();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("openID", openId);
        jsonParams.put("phone", phone);
        jsonParams.put("name", name);
        jsonParams.put("idCardNo", idCard);
        jsonParams.put("nickname", nickname);
        jsonParams.put("headimgurl", headImgUrl);
        jsonParams.put("gender", gender);
        String instanceJsonStr = gson.toJson(jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), instanceJsonStr);

        Observable<BikeRegisterBean> apply = bikeService.register(body);
        request(apply, authResponse -> {
            view.onRegisterResult(authResponse);
        });
    }

    /**
     * Runs the base handling first, then shows the raw message text on the view.
     */
    @Override
    protected void showError(Throwable e) {
        super.showError(e);
        view.showError(e.getMessage());
    }
}
