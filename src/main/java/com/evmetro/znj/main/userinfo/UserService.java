package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.PhoneInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.StatisticsInfo;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.settings.account.LoginPwdStateInfo;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The user's account on the API host (Constants.Host.ROOT_URL, "gdmm/..." calls named by
 * service_name and method_name) and the user centre (absolute url arguments): login, profile,
 * balances and counts, orders, addresses, feedback and the real-name photo checks.
 */
public interface UserService {

    /**
     * The phone behind a carrier one-tap token (url = Constants.Url.QUERY_PHONE).
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<PhoneInfo>> queryPhoneByToken(@Url String url, @Field("token") String token,
                                                          @Field("type") int type);

    /**
     * Logs in (url = Constants.Url.LOGIN); the session lives in the cookie the answer sets.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> login(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Logs out (url = Constants.Url.LOGOUT); the session cookie is kept for the unlock page.
     */
    @POST
    Observable<BaseJsonCallback> logout(@Url String url);

    @GET("gdmm/invoke?service_name=gdmmUsers&method_name=userInfo")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    @GET("gdmm/invoke?service_name=gdmmUserBalance&method_name=balance")
    Observable<JsonCallback<BalanceInfo>> getBalance(@Query("uid") int uid);

    @GET("gdmm/invoke?method_name=unusedCount")
    Observable<JsonCallback<CommonCountBean>> getVoucherUnusedCount(@Query("service_name") String serviceName);

    @GET("gdmm/invoke?service_name=gdmmFoodstamp&method_name=count")
    Observable<JsonCallback<FoodstampCountBean>> getFoodstampsCount();

    @GET("gdmm/invoke")
    Observable<JsonCallback<OrderStatisticsNumBean>> getOrderStatisticsNum(@Query("service_name") String serviceName,
                                                                          @Query("method_name") String methodName);

    @GET("gdmm/invoke?service_name=gdmmCoupon&method_name=count")
    Observable<JsonCallback<CommonCountBean>> getCouponsCount(@QueryMap Map<String, Object> params);

    /**
     * Total of the user's red packets; type (may be null) narrows them.
     */
    @GET("gdmm/invoke?service_name=gdmmRedEnvelope&method_name=totalCount")
    Observable<JsonCallback<CommonCountBean>> getRedEnvelopeTotalCount(@Query("type") String type);

    @GET("gdmm/invoke")
    Observable<JsonCallback<MedalListBean>> getHasMedalAvailable(@Query("service_name") String serviceName,
                                                                @Query("method_name") String methodName);

    @GET("gdmm/invoke")
    Observable<JsonCallback<StatisticsInfo>> getStatistics(@Query("service_name") String serviceName,
                                                          @Query("method_name") String methodName);

    @GET("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=authState")
    Observable<JsonCallback<CommonCountBean>> getUserAuthState();

    /**
     * Real-name check of a name and ID number; phone (may be null) also checks the bound phone.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=authentication")
    Observable<JsonCallback<AuthenticationBean>> doAuthentication(@Field("name") String name,
                                                                 @Field("identityId") String identityId,
                                                                 @Field("phone") String phone);

    /**
     * Opens a Zhima certification order for the person.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=zmCertify")
    Observable<JsonCallback<ZMCertifyBean>> getZMCertify(@Field("name") String name,
                                                         @Field("identityId") String identityId);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=zmCertifyResult")
    Observable<JsonCallback<AuthenticationBean>> sendZMCertifyResult(@Field("name") String name,
                                                                    @Field("identityId") String identityId,
                                                                    @Field("bizNo") String bizNo,
                                                                    @Field("passed") boolean passed);

    /**
     * Opens a liveness-check (RP) session for the person.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=rpToken")
    Observable<JsonCallback<AliCloudRPTokenBean>> getAliRealToken(@Field("name") String name,
                                                                  @Field("identityId") String identityId);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserAuthentication&method_name=rpResult")
    Observable<JsonCallback<AuthenticationBean>> sendAliRealResult(@Field("ticketId") String ticketId);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmCoupon&method_name=receive")
    Observable<BaseJsonCallback> obtainCoupons(@Field("uid") int uid, @Field("couponId") int couponId);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmRedEnvelope&method_name=receive")
    Observable<BaseJsonCallback> obtainRedEnvelope(@Field("id") int id);

    /**
     * ID-card OCR: url = ROOT_URL + "gdmm/invoke?service_name=hL&method_name=hLSoftOcr".
     */
    @Multipart
    @POST
    Observable<JsonCallback<AuthenticationBean>> getIdORCResult(@Url String url, @Part MultipartBody.Part pic);

    /**
     * Face check against the named person: url = ROOT_URL + "gdmm/invoke?service_name=hL&method_name=hLFace&name=..&identityId=..".
     */
    @Multipart
    @POST
    Observable<JsonCallback<AuthenticationBean>> getFaceResult(@Url String url, @Part MultipartBody.Part pic);

    /**
     * Saves a form record; params carry its service_name (feedback: "gdmmSuggestion").
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> applyReturnGoods(@FieldMap Map<String, String> params);

    /**
     * Whether the phone's account has a login password (url = Constants.Url.CHECK_LOGIN_PWD_IS_EXIST).
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<LoginPwdStateInfo>> checkLoginPasswordIsExist(@Url String url, @Field("mobile") String mobile);

    /**
     * Succeeds when a payment password is set, fails otherwise.
     */
    @GET("gdmm/invoke?service_name=gdmmUserBalance&method_name=checkPayPassword")
    Observable<BaseJsonCallback> checkPaymentPasswordIsExist();

    /**
     * Sets the payment password (six digits) typed on the payment pad; code is the SMS code the
     * security step checked.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmUserBalance&method_name=setPayPassword")
    Observable<BaseJsonCallback> setPaymentPassword(@Field("payPassword") String payPassword, @Field("code") String code);

    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteOrder(@Field("service_name") String serviceName, @Field("orderId") int orderId);

    @GET("gdmm/list")
    Observable<JsonCallback<List<AddressItemBean>>> getAddressList(@Query("service_name") String serviceName);

    /**
     * Confirms an order's goods received; answers the order's products.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> invokeGoods(@Field("service_name") String serviceName,
                                                           @Field("method_name") String methodName,
                                                           @Field("orderId") String orderId);

    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderList(@Query("service_name") String serviceName,
                                                            @Query("orderFlag") int orderFlag,
                                                            @Query("searchType") String searchType,
                                                            @Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize);

    /**
     * Deletes one of the user's addresses (service_name "gdmmUserAddress").
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteAddress(@Field("service_name") String serviceName,
                                               @Field("userAddressId") String userAddressId);

    /**
     * Saves an address (params carry service_name "gdmmUserAddress"; a userAddressId edits that
     * address) and answers the saved address.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<AddressItemBean>> saveAddress(@FieldMap Map<String, String> params);

    @GET("gdmm/invoke?service_name=gdmmInvitation&method_name=total")
    Observable<JsonCallback<RewardTotalBean>> getInvitationTotal();

    @GET("gdmm/list?service_name=gdmmInvitation")
    Observable<JsonCallback<List<RecommonedBean>>> getInvitationList(@Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    @GET("gdmm/list")
    Observable<JsonCallback<List<MedalItemBean>>> getMedalList(@Query("service_name") String serviceName);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmMedal&method_name=receive")
    Observable<BaseJsonCallback> receiveMedal(@Field("medalId") int medalId);

    /**
     * The goods id of the product that buys the foodie medal.
     */
    @GET("gdmm/invoke?service_name=gdmmMedal&method_name=foodieGoodsId")
    Observable<JsonCallback<Integer>> getFoodieGoodsId();

    @GET("gdmm/invoke?service_name=gdmmOrder&method_name=detail")
    Observable<ResponseWithServerTime<OrderDetailInfo>> getOrderDetail(@Query("orderId") int orderId);

    /**
     * Cancels an unpaid order.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmOrder&method_name=cancel")
    Observable<BaseJsonCallback> cancelOrder(@Field("orderId") String orderId);

    /**
     * What the pay SDK of payMethodId (11 WeChat, 8 Alipay, 3 UnionPay) needs to pay the order.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmPay&method_name=payParams")
    Observable<JsonCallback<PayParamItem>> getPayParams(@Field("payMethodId") int payMethodId,
                                                        @Field("orderId") String orderId);
}
