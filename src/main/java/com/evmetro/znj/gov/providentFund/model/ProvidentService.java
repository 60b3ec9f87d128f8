/*
 * Retrofit endpoints for three provident fund queries, each posted to query with its transaction
 * code in the URL. The interceptor turns these query parameters into the encrypted request, so
 * each method must leave code, id, page and size in the URL. The account query fixes page and size
 * at 1.
 */
package com.evmetro.znj.gov.providentFund.model;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProvidentService {
    /**
     * 账户信息
     */
    @POST("query?code=020160&page=1&size=1")
    Observable<ProvidentFundResponse<AccountInfoHead, String>> providentFundQuery(
            @Query("id") String id
    );

    /**
     * 缴存信息
     *
     * @param page 页数
     * @param size 每页大小
     */
    @POST("query?code=020161")
    Observable<ProvidentFundResponse<PaySaveHead, List<PaySaveListItem>>>
    paySaveDetail(@Query("id") String id,
                  @Query("page") int page,
                  @Query("size") int size);

    /**
     * 贷款信息
     *
     * @param page 页数
     * @param size 每页大小
     */
    @POST("query?code=020162")
    Observable<ProvidentFundResponse<LoanHead, List<LoanListItem>>>
    loanDetails(@Query("id") String id,
                @Query("page") int page,
                @Query("size") int size);


}
