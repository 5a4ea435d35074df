/*
 * Declares the intercom endpoints as form-encoded POSTs that return RxJava Observables. Every
 * endpoint takes the same four leading fields: the bduss value, the team group id, the IM group id
 * and the caller's IM user id. Some endpoints add a chat id, a comma-joined uid list or an enable
 * flag. IntercomApi creates this interface through Retrofit and subscribes to the returned
 * Observables.
 */
package com.baidu.navi.teamtrip.network;

import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.TalkState;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * *************************************
 * 对讲接口Retrofit定义
 * *************************************
 */
public interface IntercomApiService {

    /**
     * Both type arguments of TeamResponse are Void here, so the response is declared with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("group/joinimgroup")
    Observable<TeamResponse<Void, Void>> joinImGroup(@Field("bduss") String bduss,
                                              @Field("group_id") String groupId,
                                              @Field("im_group_id") String imGroupId,
                                              @Field("im_user_id") String imUserId);

    /**
     * Posts to group/grabmic. The second type argument, TalkState, is the payload type that
     * IntercomApi.requestTalk passes on to its callback.
     */
    @FormUrlEncoded
    @POST("group/grabmic")
    Observable<TeamResponse<Void, TalkState>> requestTalk(@Field("bduss") String bduss,
                                                   @Field("group_id") String groupId,
                                                   @Field("im_group_id") String imGroupId,
                                                   @Field("im_user_id") String imUserId);

    /**
     * This uses the raw TeamResponse type, so callers get no typed payload.
     */
    @FormUrlEncoded
    @POST("group/stoptalk")
    Observable<TeamResponse> stopTalk(@Field("bduss") String bduss,
                               @Field("group_id") String groupId,
                               @Field("im_group_id") String imGroupId,
                               @Field("im_user_id") String imUserId);

    /**
     * chat_id is declared as an int, and Retrofit form-encodes it as its decimal text.
     */
    @FormUrlEncoded
    @POST("group/talk")
    Observable<TeamResponse<Void, Void>> talkHeartbeat(@Field("bduss") String bduss,
                                                @Field("group_id") String groupId,
                                                @Field("im_group_id") String imGroupId,
                                                @Field("im_user_id") String imUserId,
                                                @Field("chat_id") int chatId);

    /**
     * im_user_ids carries the whole list as one string field rather than as repeated fields, and
     * enable is sent as its integer value.
     */
    @FormUrlEncoded
    @POST("group/enabletalk")
    Observable<TeamResponse> enableTalk(@Field("bduss") String bduss,
                                 @Field("group_id") String groupId,
                                 @Field("im_group_id") String imGroupId,
                                 @Field("im_user_id") String imUserId,
                                 @Field("im_user_ids") String im_user_ids,
                                 @Field("enable") int enable);
}
