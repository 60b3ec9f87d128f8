/*
 * Retrofit interface for asking for an SMS captcha for a phone number, checking a code against it,
 * and fetching a protocol text by name. Each call returns an RxJava Observable that sends the
 * request when subscribed.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BusinessService {

    @FormUrlEncoded
    @POST("getCommonCaptcha")
    Observable<Object> sendSms(@Field("phoneNumber") String phone);

    @FormUrlEncoded
    @POST("getCommonCaptchaCheck")
    Observable<Object> smsCheck(@Field("phoneNumber") String phone,
                                @Field("code") String code);

    @GET("protocol/{name}")
    Observable<String> getProtocol(@Path("name") String protocolName);

}
