/*
 * Retrofit endpoint that fetches the weather reply as an Observable.
 */
package com.evmetro.znj.gov.home.model;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GovWeatherService {
    @GET("gdmm/list?service_name=weather")
    Observable<GovWeatherRsp> weather();
}
