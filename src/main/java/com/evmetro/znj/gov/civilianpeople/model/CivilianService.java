package com.evmetro.znj.gov.civilianpeople.model;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the civilian service section. Each return type is the shape of the
 * response's content element, as the notes under each method show. Retrofit drops query parameters
 * passed as null from the URL, so boxed arguments can be left out by passing null.
 * sortItemDirection is a boxed Integer so the comprehensive sort can send no direction.
 */
public interface CivilianService {

    /**
     * Ads, categories, hot services, search history, search and store lookup. The notes show the
     * first page as pageNo=1 with pageSize=10. Time formats differ: ad createTime is a timestamp,
     * while search history createTime is text in yyyy-MM-dd HH:mm:ss. advertiseClick takes the ad
     * id as a String, while CivilianAdvertise holds it as an int, so convert before calling.
     * clearSearch and search are POSTs that still send every value as a query parameter.
     * storeDetail fills the store path segment. getstoreDetail also needs a service id and returns
     * content as a raw String. nearByStores and storeList take longitude first, then latitude,
     * both as strings.
     */
    @GET("adsense/list")
    Observable<List<CivilianAdvertise>> advertise();
    //参数：
    //无
    //返回值：
    //content: {
    //}
    //data: //系统广告图列表
    //        id: 系统广告图主键id
    //        createTime: 系统广告图创建时间,时间戳
    //        position: 广告类型: "security": "安保", "inquiry": "咨询", "peach": "交友", "kindergarten": "育儿", "repair": "家修"
    //        imageUrl: 图片url
    //        linkType: 链接方式:0.无链接;1.跳转app内部;2. 跳转街边网站; 3.跳转外部浏览器；4. 跳转产品界面详情； 5跳转到店商
    //        linkUrl: 跳转路径
    //        createrId: 创建人id
    //        sortNo: 图片排序号

    @GET("adsense/click")
    Observable<Object> advertiseClick(@Query("id") String id);
    //参数：
    //id: 系统广告图主键id
    //返回值：
    //content: {
    //}

    @GET("product/categories")
    Observable<List<AllServiceItem>> allservice();
    //    参数：
    //无
    //返回值：
    //content: {
    //}
    //data: //政民生活服务项目列表
    //        id: 第1级服务项目ID
    //        categoryNameEN: 第1级服务项目名称
    //        bgimageUrl: 第1级番位服务项目图标
    //        categoryName: 第1级服务项目名称(中文)
    //        status: 是否热门 true-热门; false-非热门;

    @GET("product/hot-services")
    Observable<List<HotServicesBean>> hotservice();
    //    参数：
    //无
    //返回值：
    //content: {
    //}
    //data: //热门服务项目列表
    //        id: 服务项目ID
    //        serviceName: 服务项目名称
    //        detailAddress: 服务项目的商品详情地址(合并后)
    //        ImageUrl: 服务项目图片url
    //        Imagelog: 服务项目标识图标url
    //        firstCategoryId: 服务项目第一分类ID
    //        firstCategoryName: 服务项目第一分类Name
    //        secondCategoryId: 服务项目第二分类ID
    //        secondCategoryName: 服务项目第二分类Name
    //        discount: 服务项目折扣显示字符串
    //        servicePrice: 服务项目完整价格
    //        socialPrice: 政民生活平台优惠后价格
    //        slogan: 政民生活服务项目名称产品标语

    @GET("product/second-services")
    Observable<List<HotServicesBean>> secondservice(@Query("firstCategoryId") String firstCategoryId);
    //参数：
    //firstCategoryId: 第1级服务项目ID
    //返回值：
    //content: {
    //}
    //data: //该分类下的服务项目列表, 字段同热门服务项目

    @GET("search/histories")
    Observable<List<HistorySearchBean>> searchHistory(@Query("customerId") String customerId);
    //参数：
    //customerId: 用户id
    //返回值：
    //content: {
    //}
    //data: //历史搜索记录列表
    //        id: 搜索记录ID
    //        customerId: 搜索对应的用户id
    //        customerName: 搜索对应用户名称
    //        keyword: 搜索关键字
    //        createTime: 搜索时间,格式: yyyy-MM-dd HH:mm:ss

    @POST("search/history/clear")
    Observable<Object> clearSearch(@Query("customerId") String customerId);
    //参数：
    //customerId: 用户id
    //返回值：
    //content: {
    //}

    @POST("search/run")
    Observable<List<SearchBean>> search(@Query("customerId") String customerId,
                                        @Query("customerName") String customerName,
                                        @Query("keyword") String searchText,
                                        @Query("pageNo") int no,//第几页
                                        @Query("pageSize") int size//每页几条
    );
    //参数：
    //customerId: 用户id
    //customerName: 用户名称
    //keyword: 搜索关键字
    //其他: pageNo=1&pageSize=10
    //返回值：
    //content: {
    //}
    //data: //商品列表
    //        id: 商品ID
    //        productName: 商品名（中文）
    //        productSlogan: 商品标语（中文）
    //        productImageUrl: 商品图（页面）
    //        productIcon: 商品icon
    //        productLogo: 商品logo
    //        servicePrice: 价钱

    @GET("store/{id}")
    Observable<StoreDetail> storeDetail(@Path("id") String id);
    //参数：
    //id: 店商ID
    //返回值：
    //content: {
    //}
    //id: 店商ID
    //storeLogo: 店商头像
    //storeName: 店商名称
    //phone: 店商电话
    //storeBrief: 店主寄词
    //regionAddress: 所在区域地址
    //endorsements:
    //distance

    @GET("store/{storeId}/service/{serviceId}")
    Observable<String> getstoreDetail(@Path("storeId") String id, @Path("serviceId") String serviceId);
    //参数：
    //id: 店商ID
    //返回值：
    //content: {
    //}
    //id: 店商ID
    //storeLogo: 店商头像
    //storeName: 店商名称
    //phone: 店商电话
    //storeBrief: 店主寄词
    //regionAddress: 所在区域地址
    //endorsements:
    //distance

    @POST("store/nearby")
    Observable<PageModel<StoreLocationBean>> nearByStores(@Query("name") String searchText,
                                                          @Query("lng") String lng,
                                                          @Query("lat") String lat,
                                                          @Query("pageNo") int no,
                                                          @Query("pageSize") int size);




    /**
     * Service detail, the store list and the order lifecycle. For storeList, sortItemSymbol is 0
     * for comprehensive, 1 for distance, 2 for rating, 3 for service count and 4 for price. Values
     * past the listed ones fall back to comprehensive. The direction is 0 for descending and 1 for
     * ascending. placeorder answers with a JSON element that carries orderId, and the caller reads
     * that key itself. Order states move in steps of 5: 0 awaiting acceptance, 5 awaiting service,
     * 10 in service, 15 completed, 20 cancelled. Each evaluation score is sent as a string from 1
     * to 5. cancelorder takes an id from cancelreason together with its text. orderList pages with
     * pageNum, while the other paged calls use pageNo.
     */
    @GET("product/service/{id}")
    Observable<ServiceDetailBean> servicedetail(@Path("id") String id);
    //参数：
    //id:服务项目ID
    //返回值：
    //content: {
    //}
    //id: 服务项目ID
    //serviceName: 服务项目名称
    //createTime: 服务项目创建时间,时间戳
    //detailAddress: 服务项目的商品详情地址(合并后)
    //ImageUrl: 服务项目图片url
    //Imagelog: 服务项目标识图标url
    //expireTime: 产品截止时间,时间戳
    //firstCategoryId: 服务项目第一分类ID
    //firstCategoryName: 服务项目第一分类Name
    //secondCategoryId: 服务项目第二分类ID
    //secondCategoryName: 服务项目第二分类Name
    //discount: 服务项目折扣显示字符串
    //servicePrice: 服务项目完整价格
    //socialPrice: 政民生活平台优惠后价格
    //slogan: 政民生活服务项目名称产品标语

    @POST("store/filterAndSort")
    Observable<PageModel<ShopListItem>> storeList(@Query("productServiceId") String id,
                                                  @Query("lng") String lng,
                                                  @Query("lat") String lat,
                                                  @Query("sortItemSymbol") int sortItem,
                                                  @Query("sortItemDirection") Integer sortIndex,
                                                  @Query("pageNo") int no,
                                                  @Query("pageSize") int size);
    //参数：
    //产品服务项目Id: id
    //经纬度: lng,lat
    //sortItemSymbol: //0：默认综合排序；1: 按距离排序；2: 按评价排序; 3: 按服务次数排序; 4: 按价格排序；4及以上则默认综合排序
    //sortItemDirection: //综合排序不用传;只有"按距离，按评价. 按服务次数. 按价格"排序才传;0:降序; 1:升序;
    //其他: pageNo=1&pageSize=10
    //返回值：
    //content: {
    //}
    //comments: 评论数
    //customerCount: 好评率
    //declaration: 店商简介
    //distance: 距离
    //maxPrice: 最大值(价格排序时使用)
    //minPrice: 最小值(价格排序时使用)
    //storeId: 店商id
    //storeLogo: 店商图像url
    //storeName: 店商名
    //voteScore: 店商评价

    @POST("order/reservation")
    Observable<JsonElement> placeorder(@Query("customerId") String customerId,
                                       @Query("storeId") String storeId,
                                       @Query("serviceId") String serviceId,
                                       @Query("serviceContactName") String serviceContactName,
                                       @Query("serviceContactPhone") String serviceContactPhone,
                                       @Query("regionAddress") String regionAddress,
                                       @Query("detailAddress") String detailAddress,
                                       @Query("remark") String remark,
                                       @Query("customerPhone") String customerPhone,
                                       @Query("toDoorTime") String toDoorTime);
    //参数：
    //customerId: 预约下单用户id
    //storeId: 选择店商id
    //serviceId: 选择服务项目id
    //serviceContactName: 用户预约时联系人名称
    //serviceContactPhone: 用户预约时联系人电话
    //regionAddress: 用户预约时选择的区域
    //detailAddress: 用户预约时选择的详细地址
    //customerPhone: 用户手机号码
    //toDoorTime: 上门时间,时间戳
    //remark: 用户预约备注信息
    //返回值: "orderId":订单id
    //content: {
    //}
    //data:

    @GET("order/detail")
    Observable<OrderDetailBean> orderdetail(@Query("orderId") String orderId,
                                            @Query("customerId") String customerId);
    //参数：
    //orderId:订单ID
    //customerId: 用户id
    //返回值：
    //content: {
    //}
    //orderId: 订单id
    //orderSn": "订单编号",
    //orderDesc": "订单说明",
    //orderState": 订单状态:0.等待接单;5.待服务;10.服务中;15.完成服务;20.取消订单;
    //cancelReason": 订单取消原因
    //storeCancelFlag": 是否允许商家取消,取值范围: true:可以取消订单; false:不可以取消订单;"
    //customerCancelFlag": 是否允许用户取消,取值范围: true:可以取消订单; false:不可以取消订单;"
    //serviceId": 服务项目id"
    //storeId": 店商id"
    //regionAddress": 所在区域"
    //detailAddress": 详细地址"
    //orderTime": 下单时间,时间戳"
    //toDoorTime": 上门时间,时间戳"
    //actualToDoorTime": 实际上门时间，时间戳"
    //serviceContactName": 服务联系人姓名"
    //serviceContactPhone": 服务联系人电话"
    //servicePersonalName": 服务人员名称"
    //servicePersonalContact": 服务人员联系方式"

    @GET("order/evaluation-detail")
    Observable<EvaluationDetailBean> evaluationdetail(@Query("orderId") String orderId,
                                                      @Query("customerId") String customerId);
    //参数：
    //orderId:订单ID
    //customerId: 用户id
    //返回值：
    //content: {
    //}
    //orderId": 订单ID
    //customerId": 用户ID
    //servicePriceScore": 价格分数(取值:1 2 3 4 5)
    //toDoorSpeedScore": 上门速度分数(取值:1 2 3 4 5)
    //serviceAttitudeScore": 服务态度分数(取值:1 2 3 4 5)
    //serviceQualityScore": 服务品质分数(取值:1 2 3 4 5)
    //serviceSpecificationScore": 服务规范分数(取值:1 2 3 4 5)
    //otherEvaluation": 其他评价内容


    @POST("order/evaluation")
    Observable<Object> orderScores(@Query("customerId") String customerId,
                                   @Query("orderId") String orderId,
                                   @Query("servicePriceScore") String price,
                                   @Query("toDoorSpeedScore") String speed,
                                   @Query("serviceAttitudeScore") String attitude,
                                   @Query("serviceQualityScore") String quality,
                                   @Query("serviceSpecificationScore") String specification,
                                   @Query("otherEvaluation") String evaluation);
    //参数：
    //customerId: 用户ID
    //orderId: 订单ID
    //servicePriceScore: 价格分数(取值:1, 2, 3, 4, 5)
    //toDoorSpeedScore: 上门速度分数(取值:1, 2, 3, 4, 5)
    //serviceAttitudeScore: 服务态度分数(取值:1, 2, 3, 4, 5)
    //serviceQualityScore: 服务品质分数(取值:1, 2, 3, 4, 5)
    //serviceSpecificationScore: 服务规范分数(取值:1, 2, 3, 4, 5)
    //otherEvaluation: 其他评价内容
    //返回值：
    //content: {
    //}

    //cancelreason
    @GET("order/cancel-reason")
    Observable<List<CancelReasonBean>> cancelreason();

    //参数：
    //返回值：
    //content: {
    //}
    //data: //取消订单原因列表
    //id": 取消服务原因ID
    //reasonCode": 取消服务原因编码
    //cancelReason": 取消服务原因

    @POST("order/cancel")
    Observable<Object> cancelorder(@Query("orderId") String orderId,
                                   @Query("customerId") String customerId,
                                   @Query("cancelReasonId") String id,
                                   @Query("cancelReason") String reason);

    //参数：
    //customerId: 用户id
    //orderId: 订单id
    //cancelReasonId: 取消原因ID
    //cancelReason: 取消原因
    //返回值：
    //content: {
    //}

    @POST("order/confirm-completion")
    Observable<Object> confirmCompletion(@Query("customerId") String customerId,
                                         @Query("orderId") String orderId);

    //参数：
    //customerId: 用户id
    //orderId: 订单id
    //返回值：
    //content: {
    //}

    @POST("order/complaint")
    Observable<Object> complaint(@Query("orderId") String orderId,
                                 @Query("customerId") String customerId,
                                 @Query("customerPhone") String phone,
                                 @Query("customerName") String name,
                                 @Query("complaintContent") String content);

    //参数：
    //orderId:订单id
    //customerId: 用户id
    //complaintContent: 投诉内容
    //customerName: 客户姓名
    //customerPhone: 客户电话
    //返回值：
    //content: {
    //}

    @GET("order/list")
    Observable<PageModel<CivilianOrderItem>> orderList(@Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("customerId") String customerId,
                                                       @Query("orderState") int orderState//订单状态：--全部-0   等待接单-1 待服务-2 服务中-3  完成服务-4  取消订单-5
    );

    //参数：
    //customerId: 用户id
    //orderState: 订单状态:0.等待接单;5.待服务;10.服务中;15.完成服务;20.取消订单; 传:-1查询全部订单
    //其他: pageNo=1&pageSize=10
    //返回值：
    //content: {
    //}
    //totalCount": 总订单数
    //objs: //订单
    //orderId": 订单ID
    //orderSn": 订单编号
    //orderTime": 下单时间 yyyy-MM-dd HH:mm:ss
    //toDoorTime": 上门时间 时间戳
    //actualToDoorTime": 实际上门时间 时间戳
    //orderState": 订单状态:0.等待接单;5.待服务;10.服务中;15.完成服务;20.取消订单;
    //serviceName": 服务项目名称
    //servicePersonalName": 服务人员名称
    //orderDesc": 订单说明: 已阅读、待阅读
    //regionAddress": 所在区域
    //detailAddress": 详细地址
    //storeLogo": 店商logo图标url
    //storeName": 店商名称
    //storeId": 店商ID
    //storeCancelFlag": 是否允许商家取消,取值范围: true:可以取消订单; false:不可以取消订单;
    //customerCancelFlag": 是否允许用户取消,取值范围: true:可以取消订单; false:不可以取消订单;
    //serviceId": 服务项目id"
    //servicePersonalContact": 服务联系人电话"


}
