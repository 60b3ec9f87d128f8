package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community forum on the API host (Constants.Host.ROOT_URL).
 */
public interface ForumService {

    /**
     * A post.
     */
    @GET("gdmmForumPost/detail")
    Observable<JsonCallback<ForumDetailInfo>> getForumDetailInfo(@Query("postId") int postId, @Query("type") int type);

    /**
     * A forum module's page header.
     */
    @GET("gdmmForum/detail")
    Observable<JsonCallback<ForumDetailBaseInfoBean>> getForumHomeData(@Query("forumId") String forumId);

    /**
     * Succeeds when the user may open the module (postFlag 0) or post (postFlag 1); fails with
     * codes 30016..30019 naming the missing condition.
     */
    @GET("gdmmForum/checkPermissions")
    Observable<BaseJsonCallback> checkPostingPermissions(@Query("id") String id, @Query("type") String type,
                                                         @Query("postFlag") String postFlag);

    /**
     * The modules the user follows.
     */
    @GET("gdmmForum/focusList")
    Observable<JsonCallback<List<ForumModuleChildItem>>> getForumFocusList();

    /**
     * isCollect 0 follows id (type 7 = a forum module) and answers the new follow record id;
     * 1 removes the follow record id and answers "".
     */
    @FormUrlEncoded
    @POST("gdmmForum/collect")
    Observable<JsonCallback<String>> sendCollect(@Field("id") String id, @Field("type") int type,
                                                 @Field("isCollect") int isCollect);

    /**
     * Posts whose subject holds keyword, newest first; page counts from 1.
     */
    @GET("gdmmForum/search")
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> searchPost(@Query("keyword") String keyword,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);
}
