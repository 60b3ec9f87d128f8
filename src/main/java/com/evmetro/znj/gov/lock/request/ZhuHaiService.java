/*
 * Declares the Retrofit calls the lock feature uses for login, city and community lookups, house
 * binding management and fetching door keys. Each method is form-encoded: the caller's map is sent
 * as POST fields, and the reply arrives as an RxJava Observable of JsonCallback wrapping the
 * response model, so no request is made until it is subscribed. Every path is an absolute URL,
 * which Retrofit uses in place of the base URL of the client it is built with.
 */
package com.evmetro.znj.gov.lock.request;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.gov.lock.model.CityModel;
import com.evmetro.znj.gov.lock.model.CurrentBindHouseModel;
import com.evmetro.znj.gov.lock.model.DistrictItem;
import com.evmetro.znj.gov.lock.model.DistrictModel;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;
import com.evmetro.znj.gov.lock.model.HouseModel;
import com.evmetro.znj.gov.lock.model.LoginDataModel;
import com.evmetro.znj.gov.lock.model.SuccessInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Map values are Object, so Retrofit converts each to its string form for the form body, and it
 * rejects a map holding a null key or value with IllegalArgumentException. The update, save and
 * delete binding calls all return only a SuccessInfo, while the reads return their own model
 * types.
 */
public interface ZhuHaiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/thrid-login/AppLogin/login")
    Observable<JsonCallback<LoginDataModel>> login(@FieldMap Map<String, Object> params);

    /**
     * 获取市
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/findAllCities.do")
    Observable<JsonCallback<CityModel>> getCityList(@FieldMap Map<String, Object> params);

    /**
     * 根据区，获取所有的小区列表
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/findCommunityByArea.do")
    Observable<JsonCallback<DistrictModel>> findCommunityByArea(@FieldMap Map<String, Object> params);

    /**
     * 加载楼幢单元户号
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/findPartsAndBuildingsAndHousesByCommunity.do")
    Observable<JsonCallback<DistrictItem>> findFloorBuilding(@FieldMap Map<String, Object> params);

    /**
     * 获取当前绑定住房
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/community/getCurrentBinding.do")
    Observable<JsonCallback<CurrentBindHouseModel>> getBindAreaCurrent(@FieldMap Map<String, Object> params);

    /**
     * 更新默认绑定住房
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/updateDefaultBinding.do")
    Observable<JsonCallback<SuccessInfo>> updateBinding(@FieldMap Map<String, Object> params);

    /**
     * 绑定列表
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/bindingList.do")
    Observable<JsonCallback<HouseModel>> getBindingList(@FieldMap Map<String, Object> params);

    /**
     * 添加或更新绑定
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/saveOrUpdateBinding.do")
    Observable<JsonCallback<SuccessInfo>> saveOrUpdateBinding(@FieldMap Map<String, Object> params);

    /**
     * 删除绑定
     */
    @FormUrlEncoded
    @POST("https://www.city-portal.example/app/address/deleteMemberBinding.do")
    Observable<JsonCallback<SuccessInfo>> deleteBinding(@FieldMap Map<String, Object> params);


    /**
     * 获取锁的列表
     */
    @FormUrlEncoded
    @POST("https://city-portal.example/app/appOpenDoor/getKeys.do")
    Observable<JsonCallback<EntranceGuardAndKeysModel>> getLockList(@FieldMap Map<String, Object> params);

}
