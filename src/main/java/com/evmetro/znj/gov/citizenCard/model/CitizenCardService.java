/*
 * Declares the Retrofit calls to one easy-service/invoke endpoint. Each call posts with fixed
 * trcode, bizid and operid in the path query plus its own @Query values, and returns an RxJava
 * Observable of CardBindResponse. The reply's data is then read through the getter that matches
 * the call.
 */
package com.evmetro.znj.gov.citizenCard.model;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CitizenCardService {
    // 绑卡
    @POST("easy-service/invoke?trcode=LF002&bizid=100101100000930&operid=112")
    Observable<CardBindResponse> bindCard(@Query("certno") String certno, @Query("name") String name,
                                          @Query("phone") String phone, @Query("deviceid") String deviceId);

    // 解绑卡
    @POST("easy-service/invoke?trcode=LF003&bizid=100101100000930&operid=112")
    Observable<CardBindResponse> unbindCard(@Query("certno") String certno, @Query("name") String name,
                                            @Query("phone") String phone, @Query("deviceid") String deviceId);

    // 绑定信息查询
    @POST("easy-service/invoke?trcode=LF004&bizid=100101100000930&operid=112")
    Observable<CardBindResponse> getInfo(@Query("certno") String certno, @Query("phone") String phone, @Query("deviceid") String deviceId);

    // 市民卡状态查询
    @POST("easy-service/invoke?trcode=LF006&bizid=100101100000930&operid=112")
    Observable<CardBindResponse> getStatus(@Query("certno") String certno, @Query("phone") String phone, @Query("deviceid") String deviceId);

    // 查询蛋糕金额
    @POST("easy-service/invoke?trcode=LF007&bizid=100101100000930&operid=112")
    Observable<CardBindResponse> getCakeBalance(@Query("certno") String certno, @Query("phone") String phone, @Query("deviceid") String deviceId);

    // 挂失
    @POST("easy-service/invoke?trcode=LF005&bizid=100101100000930&operid=112&flag=1")
    Observable<CardBindResponse> reportLost(@Query("certno") String certno, @Query("phone")String phone, @Query("psw")String psw, @Query("deviceid")String deviceId);
}
