/*
 * Static wrappers that send the team-trip and feature-switch requests and report results only
 * through the caller's callback. Each method gets a Retrofit client for a named service ("cloud
 * switch" or "team trip") and creates a TeamTripApiService proxy. It then calls one endpoint,
 * applies the shared SchedulerTransformer and subscribes a ResponseSubscriber that wraps the
 * callback. Every call except the feature check reads the account token from AccountUtils.bduss()
 * at call time. Team-scoped calls read the current team id from TTModelManager, so that model must
 * already hold the intended team. Methods return at once and never return a value.
 */
package com.baidu.navi.teamtrip.network;

import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.teamtrip.utils.VersionUtil;
import com.baidu.naviauto.retrofit.bean.QueryFuncActiveBean;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.ResponseCallback2;
import com.baidu.naviauto.retrofit.callback.ResponseSubscriber;
import com.baidu.naviauto.retrofit.callback.SchedulerTransformer;
import com.baidu.naviauto.retrofit.client.RetrofitManager;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.LocationResult;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;

public class TeamTripApi {

    /**
     * Asks whether the "locshare" service is active for the current app version name with origin
     * "map". This is the one call that uses the "cloud switch" client, sends no account token and
     * gets a bare QueryFuncActiveBean instead of a TeamResponse.
     */
    public static void queryFuncActive(final ResponseCallback2<QueryFuncActiveBean> callback) {
        RetrofitManager.getRetrofit("cloud switch")
                .create(TeamTripApiService.class)
                .queryFuncActive("locshare", VersionUtil.getAppCurVersionName(), "map")
                .compose(SchedulerTransformer.<QueryFuncActiveBean>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    public static void queryJoinedTeam(final ResponseCallback2<TeamResponse<MyGroupList, TalkState>> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .queryJoinedTeam(AccountUtils.bduss())
                .compose(SchedulerTransformer.<TeamResponse<MyGroupList, TalkState>>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * infoOrOffline is sent as the type field and also decides where teamId goes: "0" puts it in
     * group_id and "1" puts it in group_code. Any other value sends both as null. Example: ("1",
     * "ABC") posts type=1, group_id=null, group_code=ABC; Retrofit leaves null fields out of the
     * form.
     */
    public static void getTeamInfo(String infoOrOffline, String teamId, final ResponseCallback2<TeamResponse<GroupInfo, TalkState>> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .getTeamInfo(AccountUtils.bduss(), infoOrOffline, "0".equals(infoOrOffline) ? teamId : null
                        , "1".equals(infoOrOffline) ? teamId : null)
                .compose(SchedulerTransformer.<TeamResponse<GroupInfo, TalkState>>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Nickname and group name are passed as null, so only the token and the current location
     * string from Utils.getCurLocationStr() reach the form.
     */
    public static void createTeam(final ResponseCallback2<TeamResponse<GroupInfo, TalkState>> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .createTeam(AccountUtils.bduss(), null, Utils.getCurLocationStr(), null)
                .compose(SchedulerTransformer.<TeamResponse<GroupInfo, TalkState>>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * teamId is posted as group_code rather than group_id, together with the caller's nickname and
     * the current location.
     */
    public static void joinTeam(String nickname, String teamId, final ResponseCallback2<TeamResponse<GroupInfo, TalkState>> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .joinTeam(AccountUtils.bduss(), nickname, teamId, Utils.getCurLocationStr())
                .compose(SchedulerTransformer.<TeamResponse<GroupInfo, TalkState>>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Targets whichever team TTModelManager holds when this is called, not a team chosen by the
     * caller.
     */
    public static void updateTeamInfo(String teamName, String sloganText, final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .updateTeamInfo(AccountUtils.bduss(), TTModelManager.instance().getTeamId(), teamName, sloganText)
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Changes the user's nickname inside the current team taken from TTModelManager.
     */
    public static void modifyNickname(String nickname, final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .modifyNickname(AccountUtils.bduss(), TTModelManager.instance().getTeamId(), nickname)
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Disbands the current team taken from TTModelManager; the response carries no typed payload.
     */
    public static void disbandTeam(final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .disbandTeam(AccountUtils.bduss(), TTModelManager.instance().getTeamId())
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    public static void quitTeam(final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .quitTeam(AccountUtils.bduss(), TTModelManager.instance().getTeamId())
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * memberId is sent unchanged as the single member_ids form field for the current team.
     */
    public static void kickMembers(String memberId, final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .kickMembers(AccountUtils.bduss(), TTModelManager.instance().getTeamId(), memberId)
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Sends only the account token; no team id is involved.
     */
    public static void changeDevice(final ResponseCallback2<TeamResponse> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .changeDevice(AccountUtils.bduss())
                .compose(SchedulerTransformer.<TeamResponse>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }

    /**
     * Posts the caller's location string for the current team, with type fixed to "1" and mode
     * fixed to "2". The reply is typed as a LocationResult.
     */
    public static void uploadLoc(String location, final ResponseCallback2<TeamResponse<LocationResult, Void>> callback) {
        RetrofitManager.getRetrofit("team trip")
                .create(TeamTripApiService.class)
                .uploadLoc(AccountUtils.bduss(), "1", location, TTModelManager.instance().getTeamId(), "2")
                .compose(SchedulerTransformer.<TeamResponse<LocationResult, Void>>applySchedulers())
                .subscribe(new ResponseSubscriber<>(callback));
    }
}
