/*
 * Retrofit endpoints for the personal credit lookup. Both send name and cardId as query
 * parameters; one returns the list of credit entries and the other returns the photo record.
 */
package com.evmetro.znj.gov.credit.model;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CreditService {

    @GET("grcredit/personal")
    Observable<List<CreditInfo>> creditQuery(@Query("name") String name,
                                             @Query("cardId") String cardId);

    @GET("grcredit/personalzp")
    Observable<CreditPhotoInfo> creditQueryImg(@Query("name") String name,
                                               @Query("cardId") String cardId);

}
