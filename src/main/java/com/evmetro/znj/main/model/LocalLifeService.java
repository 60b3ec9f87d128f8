/*
 * Retrofit endpoints in which the first two calls share the "gdmm/invoke" path and differ only by
 * the service_name and method_name query values the caller passes, and by the type their answer is
 * parsed into. The third fetches the server clock as an Integer count of seconds.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.message.HasMessageBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Shop-side counts and the server clock on the API host (Constants.Host.ROOT_URL).
 */
public interface LocalLifeService {

    /**
     * The caller chooses the service and method names; the answer is read as a CommonCountBean.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getProductNumForCart(@Query("service_name") String serviceName,
                                                                  @Query("method_name") String methodName);

    /**
     * The same path as the cart count, with its answer read as a HasMessageBean.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<HasMessageBean>> hasNotReadMessage(@Query("service_name") String serviceName,
                                                              @Query("method_name") String methodName);

    /**
     * The server's time, in seconds.
     */
    @GET("common/serverTime")
    Observable<JsonCallback<Integer>> getServerTimeByPhp();
}
