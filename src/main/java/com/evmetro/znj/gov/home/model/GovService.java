/*
 * Declares the Retrofit endpoints for the government portal. Most are GETs on the relative path
 * app, told apart by fixed template and code query parameters, and each returns an RxJava
 * Observable of the parsed list or object. siteId arguments pick one site's content, allSite=true
 * variants take no siteId, and page and pageSize page through lists. When GovResultInterceptor
 * handles these calls, the return types describe only the data member of the reply, and siteId is
 * moved from the query into the host.
 */
package com.evmetro.znj.gov.home.model;

import com.evmetro.znj.gov.credit.model.CreditXinyiInfo;
import com.evmetro.znj.gov.department.model.ActivityItem;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.model.GovNode;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GovService {
    /**
     * The nav template returns icon entries, and the code alone picks which group.
     */
    @GET("app?template=nav&code=zw_001")
    Observable<List<GovServiceBean>> govServiceIcons();

    @GET("app?template=nav&code=zw_002")
    Observable<List<GovServiceBean>> lifeServiceIcons();

    @GET("app?template=org")
    Observable<List<Department>> departments();

    @GET("app?template=org_cxhl")
    Observable<List<Department>> chixianghela();

    /**
     * siteId goes in as a query parameter; Retrofit omits it when null.
     */
    @GET("app?template=node")
    Observable<List<GovNode>> departmentNodes(@Query("siteId") String siteId);

    @GET("app?template=ads&code=ad1")
    Observable<List<GovAds>> homeAds();

    @GET("app?template=ads&code=ad4")
    Observable<List<GovAds>> homeAds2();

    @GET("app?template=phone")
    Observable<GovPhone> phone();

    /**
     * Overloaded: this form reads code zixun_hot with no site or paging, while the three-argument
     * form reads code zixun for one site, a page at a time.
     */
    @GET("app?template=infoList&code=zixun_hot")
    Observable<List<GovNews>> hotNews();

    @GET("app?template=infoList&code=zixun")
    Observable<List<GovNews>> hotNews(@Query("siteId") String siteId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Generic list call with template and code supplied by the caller; for example, template
     * infoList with code fagui matches what subPolicyServiceIcons asks for.
     */
    @GET("app")
    Observable<List<GovNews>> commonNews(@Query("siteId") String siteId, @Query("template") String template, @Query("code") String code, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app")
    Observable<List<ActivityItem>> commonActivities(@Query("siteId") String siteId, @Query("template") String template, @Query("code") String code, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=nav&code=icon_001")
    Observable<List<GovServiceBean>> departmentIcons(@Query("siteId") String siteId);

    @GET("app?template=nav&code=zw_003")
    Observable<List<GovServiceBean>> trafficServiceIcons();

    @GET("app?template=nav&code=zw_004")
    Observable<List<GovServiceBean>> hotServiceIcons();

    @GET("app?template=nav&code=zw_005")
    Observable<List<GovServiceBean>> cultureServiceIcons();

    /**
     * 生活缴费
     */
    @GET("app?template=nav&code=zw_009")
    Observable<List<GovServiceBean>> lifePay();

    /**
     * 诚信指数
     */
    @GET("app?template=nav&code=zw_011")
    Observable<List<GovServiceBean>> creditService();

    @GET("app?template=nav&code=zw_007")
    Observable<List<GovServiceBean>> healthServiceIcons();

    @GET("app?template=nav&code=zw_012")
    Observable<List<GovServiceBean>> getBusRouteTabs();

    /**
     * Unlike the nav lists, navnode returns a single entry.
     */
    @GET("app?template=navnode&code=zw_010")
    Observable<GovServiceBean> socialProtect();

    @GET("app?template=infoList&code=fagui&allSite=true")
    Observable<List<GovNews>> policyServiceIcons(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=infoList&code=fagui")
    Observable<List<GovNews>> subPolicyServiceIcons(@Query("siteId") String siteId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=infoList&code=zixun_gongyi&allSite=true")
    Observable<List<GovNews>> pubBenefitNews(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=infoList&code=zixun_gongyi")
    Observable<List<GovNews>> subPubBenefitNews(@Query("siteId") String siteId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=ads&code=ad2")
    Observable<List<GovAds>> subServiceAds();

    @GET("app?template=ads&code=ad3")
    Observable<List<GovAds>> pbAds();

    @GET("app?template=activityList&code=activity_gongyi")
    Observable<List<ActivityItem>> pbActivities(@Query("siteId") String siteId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=activityList&code=activity_gongyi&allSite=true")
    Observable<List<ActivityItem>> pbActivitiesMain(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app?template=activityList&code=activity")
    Observable<List<ActivityItem>> activities(@Query("siteId") String siteId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same template as getServiceByInfoId; the reply is parsed as GovNewsDetail here and as
     * CreditXinyiInfo there.
     */
    @GET("app?template=infoDetail")
    Observable<GovNewsDetail> newsDetail(@Query("infoId") String infoId);

    /**
     * infoId is substituted into the path, so infoId 42 calls info_views/42; the body is read as
     * an untyped Object.
     */
    @GET("info_views/{infoId}")
    Observable<Object> bannerClick(@Path("infoId") String infoId);

    @GET("app?template=nav&code=gongyi")
    Observable<List<GovServiceBean>> pubBenefitIcons();

    @GET("app?template=infoDetail")
    Observable<CreditXinyiInfo> getServiceByInfoId(@Query("infoId") String infoId);

    @GET("app?template=nav&code=banner")
    Observable<List<GovServiceBean>> banner();

    /**
     * Path activityList, not app, with the user's mobile number and paging.
     */
    @GET("activityList")
    Observable<List<ActivityItem>> myActivities(@Query("mobile") String mobile, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Form-encoded POST: pageCode is sent as field moduleId and infoName as field moduleName.
     */
    @POST("statistics/clickModule")
    @FormUrlEncoded
    Observable<Object> clickModule(@Field("moduleId") String pageCode, @Field("moduleName") String infoName);
}
