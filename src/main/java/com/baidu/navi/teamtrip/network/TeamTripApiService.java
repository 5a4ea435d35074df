/*
 * Retrofit interface that declares each team-trip and switch endpoint as a form-encoded POST. Each
 * parameter becomes one named form field, and each method returns an RxJava Observable that emits
 * the parsed response body. Paths are relative to the base URL of the Retrofit client the proxy is
 * created from, and TeamTripApi chooses that client per call. Team endpoints wrap their payload in
 * TeamResponse, whose two type arguments give the data and state parts.
 */
package com.baidu.navi.teamtrip.network;

import androidx.annotation.NonNull;

import com.baidu.naviauto.retrofit.bean.QueryFuncActiveBean;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.LocationResult;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TeamTripApiService {

    /**
     * The only endpoint under "api/"; it returns QueryFuncActiveBean directly instead of a
     * TeamResponse.
     */
    @FormUrlEncoded
    @POST("api/checkservice")
    Observable<QueryFuncActiveBean> queryFuncActive(@Field("service") String service,
                                           @Field("version") String version,
                                           @Field("origin") String origin);

    /**
     * Returns the new group's GroupInfo along with a TalkState.
     */
    @FormUrlEncoded
    @POST("group/create/")
    Observable<TeamResponse<GroupInfo, TalkState>> createTeam(@Field("bduss") String bduss,
                                                     @Field("nickname") String nickname,
                                                     @Field("location") String location,
                                                     @Field("group_name") String group_name);

    /**
     * The team is named by group_code here, whereas most other team endpoints take group_id.
     */
    @FormUrlEncoded
    @POST("group/enter/")
    Observable<TeamResponse<GroupInfo, TalkState>> joinTeam(@Field("bduss") String bduss,
                                                   @Field("nickname") String nickname,
                                                   @Field("group_code") String groupCode,
                                                   @Field("location") String location);

    /**
     * Accepts both group_id and group_code; callers are expected to fill one of them according to
     * type.
     */
    @FormUrlEncoded
    @POST("group/getinfo/")
    Observable<TeamResponse<GroupInfo, TalkState>> getTeamInfo(@Field("bduss") String bduss,
                                                      @Field("type") String type,
                                                      @Field("group_id") String teamId,
                                                      @Field("group_code") String group_code);

    /**
     * type and content are sent as given; this interface puts no limit on their values.
     */
    @FormUrlEncoded
    @POST("group/updateinfo/")
    Observable<TeamResponse<Object, Void>> updateTeamInfo(@Field("bduss") String bduss,
                                                 @Field("group_id") String groupId,
                                                 @Field("type") String type,
                                                 @Field("content") String content);

    @FormUrlEncoded
    @POST("group/setnickname/")
    Observable<TeamResponse<Object, Void>> modifyNickname(@Field("bduss") String bduss,
                                                 @Field("group_id") String teamId,
                                                 @Field("nickname") String nickname);

    /**
     * Like most management calls, this one returns TeamResponse<Object, Void>, so its payload is
     * untyped.
     */
    @FormUrlEncoded
    @POST("group/delete/")
    Observable<TeamResponse<Object, Void>> disbandTeam(@Field("bduss") String bduss,
                                              @Field("group_id") String teamId);

    @FormUrlEncoded
    @POST("group/quit/")
    Observable<TeamResponse<Object, Void>> quitTeam(@NonNull @Field("bduss") String bduss, @NonNull @Field("group_id") String teamId);

    /**
     * member_ids is one string field, so any list of members has to be encoded into it by the
     * caller.
     */
    @FormUrlEncoded
    @POST("group/kickmembers/")
    Observable<TeamResponse<Object, Void>> kickMembers(@Field("bduss") String bduss,
                                              @Field("group_id") String teamId,
                                              @Field("member_ids") String memberIds);

    /**
     * Needs only the token and returns the user's groups as a MyGroupList plus a TalkState.
     */
    @FormUrlEncoded
    @POST("user/getmygroups/")
    Observable<TeamResponse<MyGroupList, TalkState>> queryJoinedTeam(@Field("bduss") String bduss);

    @FormUrlEncoded
    @POST("user/changedevice/")
    Observable<TeamResponse<Object, Void>> changeDevice(@Field("bduss") String bduss);

    /**
     * Has the same TeamResponse shape as the other team calls, but the data part is a typed
     * LocationResult and the state part is Void.
     */
    @FormUrlEncoded
    @POST("user/uploc/")
    Observable<TeamResponse<LocationResult, Void>> uploadLoc(@Field("bduss") String bduss,
                                                    @Field("type") String type,
                                                    @Field("location") String location,
                                                    @Field("group_id") String groupId,
                                                    @Field("mode") String mode);
}
