/*
 * Retrofit interface for the traffic map endpoints; each method returns an RxJava Observable that
 * the presenter subscribes to.
 */
package com.evmetro.znj.gov.trafficReport.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrafficMapService {

    @GET("gdmmNotice/list")
    Observable<TrafficNoticeParent> getTrafficNotice(@Query(value = "type") int type);

    /**
     * The fixed query in the path makes this the same request as getVideoLiveList(2).
     */
    @GET("bcProgramLive/list?pageSize=10&currentPage=1&flag=0&typeId=2")
    Observable<MapVideoLiveInfoItem> getMapVideoLiveListInfo();

    /**
     * The first page of live programmes of one type (2 = traffic monitors).
     */
    @GET("bcProgramLive/list?pageSize=10&currentPage=1&flag=0")
    Observable<MapVideoLiveInfoItem> getVideoLiveList(@Query("typeId") int typeId);
}
