package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.mine.mainpage.model.FMPageBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The radio forum on the API host (Constants.Host.ROOT_URL).
 */
public interface FMService {

    @GET("gdmmFmPost/detail")
    Observable<JsonCallback<PostDetailInfo>> getForumDetailInfo(@Query("postId") int postId, @Query("type") int type);

    /**
     * One page of a user's posts, with how many there are.
     */
    @GET("gdmmFmPost/userPostList")
    Observable<JsonCallback<FMPageBean<PostItemBean>>> getUserPostList(@Query("uid") int uid,
                                                                      @Query("currentPage") int currentPage,
                                                                      @Query("pageSize") int pageSize);

    /**
     * One page of a user's replies, with how many there are.
     */
    @GET("gdmmFmPost/userReplyList")
    Observable<JsonCallback<FMPageBean<ReplyItemBean>>> getUserReplyList(@Query("uid") int uid,
                                                                        @Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);
}
