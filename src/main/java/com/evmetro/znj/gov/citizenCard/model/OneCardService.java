/*
 * Declares the Retrofit JSON-body calls for person query, approval query, approval submit and SMS
 * sending.
 */
package com.evmetro.znj.gov.citizenCard.model;

import com.evmetro.znj.gov.civilianpeople.model.SendMessageRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OneCardService {
    @POST("ykt/personQuery")
    Observable<PersonQueryResponse> citizenCardInfo(@Body PersonQueryRequest request);

    /**
     * Sends the same aac002-only body as citizenCardInfo.
     */
    @POST("ykt/approveQuery")
    Observable<ApproveQueryResponse> queryApproveInfo(@Body PersonQueryRequest queryRequest);

    @POST("ykt/approvePerson")
    Observable<ApproveResponse> approve(@Body ApproveRequest approveRequest);

    /**
     * The reply is typed as Object, and the callers here discard it.
     */
    @POST("sms/sendMessage")
    Observable<Object> sendMessage(@Body SendMessageRequest request);
}
