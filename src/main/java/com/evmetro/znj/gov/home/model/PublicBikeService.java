/*
 * Declares the public-bike HTTP endpoints as a Retrofit interface. Each method posts a
 * caller-built JSON RequestBody to a relative path and returns an Observable of the bean parsed
 * from the reply. The presenters in this package build those bodies from Gson-serialized maps and
 * subscribe through their base class.
 */
package com.evmetro.znj.gov.home.model;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method takes a ready-made body, so the key names and types the server sees are decided by
 * the caller, not here.
 */
public interface PublicBikeService {

    /**
     * 附近站台
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_get_near_station")
    Observable<NearbyBean> getNearbyStation(@Body RequestBody body);

    /**
     * 租赁单车
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_rent_bike")
    Observable<RentBikeBean> rentBike(@Body RequestBody body);

    /**
     * 判断用户是否在骑车
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_is_riding")
    Observable<RentStateBean> getRentState(@Body RequestBody body);

    /**
     * 骑行记录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/riding_info")
    Observable<BikeRideRecordsBean> getBikeRideRecords(@Body RequestBody body);


    /**
     * 公共自行车登录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_login")
    Observable<BikeLoginBean> login(@Body RequestBody body);

    /**
     * 公共自行车注册
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_register")
    Observable<BikeRegisterBean> register(@Body RequestBody body);

    /**
     * Posts to the cancel-user path and parses the reply with the same bean type used for the
     * riding-state query.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("app/app_cancel_user")
    Observable<RentStateBean> logOut(@Body RequestBody body);
}
