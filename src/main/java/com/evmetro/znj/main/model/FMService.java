package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The radio forum on the API host (Constants.Host.ROOT_URL).
 */
public interface FMService {

    @GET("gdmmFmPost/detail")
    Observable<JsonCallback<PostDetailInfo>> getForumDetailInfo(@Query("postId") int postId, @Query("type") int type);
}
