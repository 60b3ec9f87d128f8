/*
 * Retrofit interface describing the news endpoints: article lists, categories, article details,
 * and comment listing, posting and child lookups. Most calls return RxJava Observables wrapped in
 * JsonCallback, while the external search call returns a raw Call the caller must execute.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsService {
    /**
     * The full request address comes from the url argument at call time, and the body stays
     * unparsed as ResponseBody.
     */
    @POST
    Call<ResponseBody> getChinaSoNews(@Url String url);


    /**
     * Retrofit leaves out any query parameter passed as null, so callers can send catId or
     * subjectArticleId alone; currentPage is an int and is always included.
     */
    @GET("gdmmArticle/list")
    Observable<JsonCallback<NewsArticlesResponse>> getNewsArticles(@Query("catId") String id,
                                                                   @Query("subjectArticleId") String subjectArticleId,//是否专题  输入专题id，则不输入catId
                                                                   @Query("keyword") String keyword,
                                                                   @Query("currentPage") int currentPage,
                                                                   @Query("pageSize") String pageSize,
                                                                   @Query("lastCreateTime") String lastCreateTime);

    /**
     * The Connection: close header asks the server to drop the connection after this response
     * rather than keep it alive.
     */
    @GET("gdmmArticleCat/list")
    @Headers(value = "Connection:close")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories();

    @FormUrlEncoded
    @POST("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(@Field("articleId") String articleId);



    /**
     * 新闻评论获取
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> sendNewsCommentReqest(@FieldMap Map<String, String> body);

    /**
     * Posts to a generic invoke path, naming the target service and method in form fields along
     * with the parent comment id.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentChildAll(@Field("service_name") String serviceName,
                                                                           @Field("method_name") String methodName,
                                                                           @Field("commentId") String commentId);

}
