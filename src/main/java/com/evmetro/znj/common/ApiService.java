package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.login.retrieve.RetrieveInfo;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.mine.help.HelpCenterBean;
import com.evmetro.znj.mine.help.HelpInfo;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Shared calls on the API host (Constants.Host.ROOT_URL): verification codes (the user-centre
 * ones take their absolute address as the url argument), uploads, regions, ads and the ad click
 * log.
 */
public interface ApiService {

    /**
     * Sends an SMS code of the given type (e.g. "sendpaypwdcode", "gesturePwd") to the phone.
     */
    @FormUrlEncoded
    @POST("common/sendVerifyCode")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Sends an SMS code through the user centre (url = Constants.Url.OBTAIN_VERIFY_CODE).
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("mobile") String mobile,
                                                  @Field("type") String type, @Field("appType") int appType);

    /**
     * As obtainVerifyCode(url, ...), answering whether the phone is new (SMS login).
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UserStateInfo>> obtainVerifyCode2(@Url String url, @Field("mobile") String mobile,
                                                              @Field("type") String type, @Field("appType") int appType);

    /**
     * Password retrieval code (url = Constants.Url.RETRIEVE_PWD).
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<RetrieveInfo>> obtainVerifyCodeByRetrievePwd(@Url String url, @Field("mobile") String mobile,
                                                                         @Field("appType") int appType);

    /**
     * Sets a new login password for the phone with its checked SMS code (url = Constants.Url.RESET_PWD).
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> resetPassword(@Url String url, @Field("mobile") String mobile,
                                               @Field("code") String code, @Field("password") String password);

    /**
     * Checks a code sent by obtainVerifyCode(mobile, type).
     */
    @FormUrlEncoded
    @POST("common/checkVerifyCode")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Checks a user-centre code (url = Constants.Url.CHECK_VERIFY_CODE).
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type,
                                                 @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Whether the phone may be bound to the account (url = Constants.Url.CHECK_BIND_PHONE_URL).
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkBindPhone(@Url String url, @Field("mobile") String mobile);

    /**
     * Binds the phone to the account (url = Constants.Url.BIND_PHONE_URL).
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> bindPhone(@Url String url, @Field("mobile") String mobile, @Field("code") String code);

    @GET("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Query("service_name") String serviceName);

    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);

    @Multipart
    @POST("common/uploadAvatar")
    Observable<BaseJsonCallback> uploadAvatar(@Part("filename") RequestBody filename, @Part MultipartBody.Part file);

    /**
     * url: Constants.Host.ROOT_URL + "common/upload" (or "common/uploadNotLogin").
     */
    @Multipart
    @POST
    Observable<JsonCallback<ImageInfo>> uploadImage(@Url String url, @Part("filename") RequestBody filename,
                                                    @Part("type") RequestBody type, @Part("width") RequestBody width,
                                                    @Part("height") RequestBody height, @Part MultipartBody.Part file);

    /**
     * The ads of one place (module + code); position (may be null) narrows them to one ad slot,
     * e.g. "15" for the splash (Constants.AdParams.SPLASH_POSITION).
     */
    @GET("gdmm/list?service_name=gdmmAd")
    Observable<JsonCallback<List<AdInfo>>> getAdList(@Query("module") String module, @Query("code") String code,
                                                     @Query("position") String position);

    /**
     * Whether a version newer than versionName exists (url = Constants.Url.UPGRADE).
     */
    @GET
    Observable<JsonCallback<UpgradeInfo>> checkNewVersion(@Url String url, @Query("platform") String platform,
                                                          @Query("versionName") String versionName);

    /**
     * Logs a tap on an ad or push link.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> userActionLog(@Field("service_name") String serviceName,
                                               @Field("actionType") String actionType,
                                               @Field("actionId") String actionId,
                                               @Field("actionModule") String actionModule,
                                               @Field("actionCode") String actionCode);

    /**
     * One page of the questions of a help module (Constants.HelpCenterCode), with its banner ads.
     */
    @GET("gdmm/list?service_name=gdmmHelpCenter")
    Observable<JsonCallback<HelpCenterBean>> getHelpList(@Query("module") String module,
                                                         @Query("currentPage") int currentPage,
                                                         @Query("pageSize") int pageSize);

    /**
     * A help question with its answer.
     */
    @GET("gdmm/invoke?service_name=gdmmHelpCenter&method_name=detail")
    Observable<JsonCallback<HelpInfo>> getHelpDetail(@Query("module") String module, @Query("code") String code);
}
