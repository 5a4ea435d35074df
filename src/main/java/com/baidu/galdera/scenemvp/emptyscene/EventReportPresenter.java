/*
 * Builds JSON event reports for several categories of app activity (home recommendation, system,
 * navigation, driving, music, screen, voice, hard key, multimode, timer, status and caller-typed
 * events) and sends each one through EventReportRequest. Every report method turns its enum value
 * into a type string of the form prefix plus suffix, starts a string map with buildBaseMap or
 * buildTimedMap, and then adds the fields for its category read from DriveStatsUtil and other
 * singletons. The map is serialized with JSONObject and passed to sendEvent, which attaches the
 * common Bundle from buildCommonParams and relays the request outcome to the caller's
 * EventCallback. The class keeps no per-instance state, so each call reflects the device state at
 * the moment it runs.
 */
package com.baidu.galdera.scenemvp.emptyscene;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.scenemvp.callback.EventCallback;
import com.baidu.carlife.scenemvp.network.EventReportRequest;
import com.baidu.galdera.scenemvp.presenter.EventPresenter;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.thirdpart.push.TraceManager;
import com.baidu.carlife.wechat.http.NetworkUtils2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 事件上报 - presenter
 */

public class EventReportPresenter implements EventPresenter{

    private static final String TAG = "b";

    /**
     * Sent in every request's common parameters under the keys "ak" and "av".
     */
    private static final String APP_KEY = "cl";
    private static final String API_VERSION = "13";

    /**
     * Sent in every request's common parameters under the key "pkg".
     */
    private static final String PACKAGE_NAME = "com.baidu.galdera";

    /**
     * Static initializers run once when the class is first used, so every request in the process
     * carries the same version string.
     */
    private static final String VERSION = DriveStatsUtil.getAppVersionCode();
    private static final String START_TIME = String.valueOf(GalderaDateUtil.getCurrentTimeMillis());


    /**
     * 构建外层参数
     * @return
     */
    private Bundle buildCommonParams(){
        // A fresh Bundle is built for each request, so req_time reflects the moment of sending
        // rather than the moment the event map was built. Optional values are left out entirely
        // when blank, so the receiver sees a missing key rather than an empty one.
        Bundle extras = new Bundle();
        extras.putString("ak", APP_KEY);
        extras.putString("av", API_VERSION);
        extras.putString("version", VERSION);
        extras.putString("pkg", PACKAGE_NAME);

        // The channel key "cn" is written only when the channel is non-empty.
        String cn = CLCoDriverUtil.getChannel();
        if(!TextUtils.isEmpty(CLCoDriverUtil.getChannel())){
            extras.putString("cn", cn);
        }

        // The user id is omitted when it is null or empty.
        String uid = DriveStatsUtil.getUid2();
        if(uid != null && !uid.isEmpty()){
            extras.putString("user_id", uid);
        }

        // start_time comes from the launch start time, while req_time comes from
        // getCurrentTimeSeconds, the same source buildBaseMap uses for event_time.
        extras.putString("start_time", String.valueOf(DriveStatsUtil.getLaunchStartTime()));
        extras.putString("req_time", String.valueOf(DriveStatsUtil.getCurrentTimeSeconds()));

        // cuid1 carries the vehicle model and follows the same omit-when-blank rule as cn and
        // user_id.
        String cuid1 = DriveStatsUtil.getVehicleModel();
        if(cuid1 != null && !cuid1.isEmpty()){
            extras.putString("cuid1", cuid1);
        }

        // cuid2 is written unconditionally, unlike the optional keys above.
        extras.putString("cuid2", DriveStatsUtil.getCuidMd5());
        return extras;
    }


    /**
     * 发送事件
     * @param event
     * @param callback
     */
    private void sendEvent(String event, EventCallback callback){
        // Each call creates its own request object, runs it with the common parameters and the
        // already-serialized event JSON, and installs an adapter that forwards the response body
        // to onEventSuccess and the error text to onEventFailure. The callback is captured by the
        // anonymous class, so a null callback only fails later, with a NullPointerException when
        // the request reports back.
        EventReportRequest eventRequest = new EventReportRequest();
        eventRequest.executeWithEvent(buildCommonParams(), event);
        eventRequest.setCallback(new EventReportRequest.Callback2(){
            @Override
            public void onSuccess(@NonNull String response){
                callback.onEventSuccess(response);
            }

            @Override
            public void onFailure(@NonNull String error){
                callback.onEventFailure(error);
            }
        });
    }


    /**
     * 构建基础的类型 - 后面必须加动作类型
     * @param typeId
     * @return
     */
    private HashMap<String, String> buildBaseMap(String typeId){
        // The three keys written here are the fields every category sends. event_time is in
        // seconds, taken when the map is built. For example, buildBaseMap("music_next") yields
        // type "music_next", the current second count and the current connection type string.
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("type", typeId);
        baseMap.put("event_time", String.valueOf(DriveStatsUtil.getCurrentTimeSeconds()));
        baseMap.put("online_status", DriveStatsUtil.getConnectionType()); // 连接的类型
        return baseMap;
    }

    /**
     * 格式化经纬度
     * @param origin
     * @return
     */
    @SuppressLint("DefaultLocale")
    private String formatCoordinate(double origin){
        // The ternary mixes a String and a double, so the result is boxed and String.valueOf
        // prints it. An input of 116.40739 becomes "116.4074", while -3.2 falls to the double
        // branch and becomes "0.1". String.format uses the device's default locale, which the lint
        // suppression permits, so the decimal separator follows that locale.
        return String.valueOf(origin >= 0 ? String.format("%.4f", origin) : 0.1);
    }


    /**
     * 上报“主页”的事件
     * @param eventHomePageType
     * @param eventCallback
     */
    @Override
    public void reportRecommend(EventReportRequest.EVENTRECOM eventHomePageType, EventCallback eventCallback) {
        // The switch knows only START, so any other enum value leaves the type as the bare prefix
        // "recom_".
        String requestType = "recom_";
        switch (eventHomePageType){
            case START:
                requestType += "start";
                break;

            default:
                break;
        }

        // This report gathers the widest set of fields in the class: the device and account state,
        // location, home and company, route, music, content flags and team trip.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 用户BDSS
        if(NaviAccountUtils.getInstance().isLogin()) {
            // The token is read with syncGetBduss only when logged in, and it is written only when
            // non-empty. It is removed from the logged copy before printing, but it stays in the
            // payload that is sent.
            String singnBduss = NaviAccountUtils.getInstance().syncGetBduss();
            if(!TextUtils.isEmpty(singnBduss))
                baseJsonMap.put("bduss", singnBduss); // 用户的bduss
        }

        // GPS类型
        baseJsonMap.put("gps_type", DriveStatsUtil.getGpsType());

        // 是否通话中
        baseJsonMap.put("is_oncall", String.valueOf(DriveStatsUtil.getPhoneStatus2()));

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 车机是否支持VR
        baseJsonMap.put("vr_call", String.valueOf(DriveStatsUtil.getVrSupportStatus()));

        // VR的状态
        baseJsonMap.put("vr_status", String.valueOf(DriveStatsUtil.getDeviceFlag()));

        // 用户选择的车辆品牌
        String carBrand = PreferenceUtil2.getInstance().getString("user_select_car_brand", "");
        if(!TextUtils.isEmpty(carBrand))
            baseJsonMap.put("car_band", carBrand);

        // 用户选择的车辆型号
        String carModel = PreferenceUtil2.getInstance().getString("user_select_car_model", "");
        if(!TextUtils.isEmpty(carModel))
            baseJsonMap.put("car_series", carModel);

        // IP
        String clientIp = NetworkUtils2.getIpAddress();
        // The IP is logged before the check. isEmpty is called directly on the result, so this
        // code depends on getIpAddress returning a non-null string.
        LogUtil2.debug(TAG, "ip: " + clientIp);
        if(!clientIp.isEmpty())
            baseJsonMap.put("clientip", clientIp);

        // car info
        baseJsonMap.put("car_info", String.valueOf(DriveStatsUtil.hasCarInfo() ? 1 : 2));

        // 网络链接状态
        baseJsonMap.put("online_status", DriveStatsUtil.getConnectionType());

        // 连接的类型
        if(DriveStatsUtil.getConnectionType().equals("2")){
            // connect_type is added only when the connection type string equals "2". Other values
            // send online_status alone.
            baseJsonMap.put("connect_type", String.valueOf(DriveStatsUtil.getConnectType()));
        }

        // When no location fix is available, locData is null and lon, lat and speed are each sent
        // as "0.1". Otherwise the longitude and latitude are normalized first, and then all three
        // values pass through formatCoordinate.
        LocationManager.LocData locData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locData.latitude)) :  String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locData != null ? formatCoordinate(locData.speed) :  String.valueOf(0.1));

        // 家的经纬度
        RoutePlanNode homeLocation = DriveStatsUtil.getHomeAddrNode();
        // The home node is dereferenced without a null check, so getHomeAddrNode must return a
        // node. The coordinates are sent only when both pass their validity checks. They are
        // written with String.valueOf, so they keep full double precision instead of the four
        // decimals formatCoordinate gives.
        double   home_longitudeE6  = DriveStatsUtil.normalizeLongitude(homeLocation.getLongitudeE6());
        double home_lantitudeE6    = DriveStatsUtil.normalizeLatitude(homeLocation.getLatitudeE6());
        LogUtil2.debug(TAG, "home location: " + home_longitudeE6 + ", " + home_lantitudeE6);
        if(DriveStatsUtil.isValidLongitude(home_longitudeE6) && DriveStatsUtil.isValidLatitude(home_lantitudeE6)) {
            baseJsonMap.put("home_lon", String.valueOf(home_longitudeE6));
            baseJsonMap.put("home_lat", String.valueOf(home_lantitudeE6));
        }

        // 公司的经纬度
        RoutePlanNode companyLocation = DriveStatsUtil.getCompanyAddrNode();
        // Same handling as home. An invalid longitude or latitude drops both company keys, never
        // just one of them.
        double   company_longitudeE6  = DriveStatsUtil.normalizeLongitude(companyLocation.getLongitudeE6());
        double   company_lantitudeE6  = DriveStatsUtil.normalizeLatitude(companyLocation.getLatitudeE6());
        LogUtil2.debug(TAG, "company location: " + company_longitudeE6 + ", " + company_lantitudeE6);
        if(DriveStatsUtil.isValidLongitude(company_longitudeE6) && DriveStatsUtil.isValidLatitude(company_lantitudeE6)) {
            baseJsonMap.put("company_lon", String.valueOf(company_longitudeE6));
            baseJsonMap.put("company_lat", String.valueOf(company_lantitudeE6));
        }

        // 导航状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        // 已行驶的公里
        if(DriveStatsUtil.getNaviStatus() == 2){
            // The distance and elapsed time are reported only when the navigation status equals 2.
            baseJsonMap.put("driven_mile", String.valueOf(DriveStatsUtil.getRouteDriveDistance()));
            baseJsonMap.put("driven_time", String.valueOf(DriveStatsUtil.getElapsedSeconds()));
        }

        // 剩余时间
        String arriveTime = DriveStatsUtil.getArriveTime();
        // getArriveTime and getRemainDistance are called with isEmpty directly, so they must
        // return non-null strings. An empty string leaves left_time or left_mile out.
        if(!arriveTime.isEmpty()) baseJsonMap.put("left_time", arriveTime);

        // 剩余距离
        String remainDist = DriveStatsUtil.getRemainDistance();
        if(!remainDist.isEmpty()) baseJsonMap.put("left_mile", remainDist);

        // 导航路线
        RoutePlanModel routePlanModel = DriveStatsUtil.getRoutePlanModel();
        // The start and end nodes are null when no route model exists. The six route keys are
        // written together or not at all.
        RoutePlanNode startPlan = routePlanModel != null ? routePlanModel.getStartNode() : null;
        RoutePlanNode endPlan = routePlanModel != null ? routePlanModel.getEndNode() : null;
        if(routePlanModel != null && startPlan != null && endPlan != null) {
            baseJsonMap.put("start_name", startPlan.getName());
            baseJsonMap.put("start_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(startPlan.getLongitudeE6())));
            baseJsonMap.put("start_lat",  String.valueOf(DriveStatsUtil.normalizeLatitude(startPlan.getLatitudeE6())));

            baseJsonMap.put("end_name", endPlan.getName());
            baseJsonMap.put("end_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(endPlan.getLongitudeE6())));
            baseJsonMap.put("end_lat",  String.valueOf(DriveStatsUtil.normalizeLatitude(endPlan.getLatitudeE6())));
        }

        // The music-specific keys (audio_type, favourite, follow) are sent only while a song is
        // actually playing.
        MusicSongModel playingSong = MusicPlayController.getInstance().getPlayingSong();
        if(playingSong != null && playingSong.isPlaying()) {
            // audio_type is classified as follows. Types 0, 1 and 2 map to 1. Type 101 maps to 1
            // if playMusicByIndex(101) is false and there is an album artist, and to 3 if that
            // check is false and there is no artist. Otherwise, any type for which
            // playMusicByIndex is true maps to 2. For example, type 7 with playMusicByIndex false
            // keeps -1, and audio_type is omitted.
            int type = playingSong.musicType;
            // 音频类型
            int audioType = -1;
            if (type == 0 || type == 1 || type == 2
                    || (type == 101 && !DriveStatsUtil.playMusicByIndex(type)
                    && !TextUtils.isEmpty(playingSong.albumArtistName))) {
                audioType = 1;
            } else if (type == 101 && !DriveStatsUtil.playMusicByIndex(type)) {
                audioType = 3;
            } else if(DriveStatsUtil.playMusicByIndex(type)){
                audioType = 2;
            }

            if (audioType != -1) {
                baseJsonMap.put("audio_type", String.valueOf(audioType));
            }

            // 歌曲来源
            int from = 2;
            // Types 0 and 101 give favourite "2", and every other type gives "1". For example,
            // type 2 sends "1".
            if (type != 0 && type != 101) {
                from = 1;
            }

            baseJsonMap.put("favourite", String.valueOf(from));

            // 音乐的随航状态
            int galdeRaPlaySource = DriveStatsUtil.playMusicByIndex(type) ? 2 : 1;
            // follow is "2" when playMusicByIndex(type) is true and "1" otherwise, reusing the
            // same predicate that chose audio type 2.
            baseJsonMap.put("follow",
                    String.valueOf(galdeRaPlaySource));
        }

        // 是否有喜欢的个数
        baseJsonMap.put("have_favor", String.valueOf(DriveStatsUtil.getLikedSongCount() > 0 ? 2 : 1));

        // 是否随航状态
        baseJsonMap.put("have_follow", String.valueOf(DriveStatsUtil.getCarLogicValue() > 0 ? 2 : 1));

        // 本地音乐
        baseJsonMap.put("local_music", String.valueOf(DriveStatsUtil.getLocalSongCount() > 0 ? 2 : 1));

        // 最近播放
        baseJsonMap.put("recent_play", String.valueOf(DriveStatsUtil.getRecentPlayCount() > 0 ? 2 : 1));

        // car info
        baseJsonMap.put("car_info", String.valueOf(DriveStatsUtil.hasCarInfo() ? 1 : 2));

        // 是否有新活动
        baseJsonMap.put("new_act", String.valueOf(GameInfo.getInstance().getHasNews() ? 2 : 1));

        // Like have_favor, have_follow, local_music, recent_play and new_act above, this flag
        // sends "2" when the condition holds and "1" when it does not. car_info runs the other
        // way, with "1" when car info exists and "2" when it does not.
        baseJsonMap.put("new_discount", String.valueOf(GameInfo.getInstance().getOverValueHasNews() ? 2 : 1));

        // team-trip
        if(TTModelManager.instance().getTeamMemberSize() == 0) {
            // team_trip is "1" with no team members, "2" when this user created the team, and "3"
            // for a member who is not the creator.
            baseJsonMap.put("team_trip", String.valueOf(1));

        }else {
            if (!TTModelManager.instance().isTeamCreator()) {
                baseJsonMap.put("team_trip", String.valueOf(3));
            } else {
                baseJsonMap.put("team_trip", String.valueOf(2));
            }
        }

        // Each JSON value is a string because every put converts numbers with String.valueOf.
        baseJsonMap.put("coordtype", DriveStatsUtil.getCoordTypeName());


        // The JSON is built from the full map, including bduss when present. logMap is a separate
        // copy, so removing bduss from it leaves the payload unchanged.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        // 日志中不输出bduss
        HashMap<String, String> logMap = new HashMap<>(baseJsonMap);
        logMap.remove("bduss");
        LogUtil2.debug(TAG, "RECOM_EVENT send event: " + new JSONObject(logMap).toString());
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报“系统”的事件
     * @param eventSystemType
     * @param eventCallback
     */
    @Override
    public void reportSystem(EventReportRequest.EVENTSYSTEM eventSystemType, EventCallback eventCallback) {
        // Three enum values are mapped here. Any other value sends the bare "system_" type.
        String requestType = "system_";
        switch (eventSystemType){
            case LAUNCHED:
                requestType += "launched";
                break;

            case RETURN:
                requestType += "return";
                break;

            case BACKGROUND:
                requestType += "background";
                break;

            default:
                break;
        }

        // The system payload carries account, connection, location, VR, plate number and
        // coordinate type, but no music or navigation state.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 用户BDSS
        if(NaviAccountUtils.getInstance().isLogin()) {
            // bduss uses the same sync read and non-empty rule as the recommendation report.
            String singnBduss = NaviAccountUtils.getInstance().syncGetBduss();
            if(!TextUtils.isEmpty(singnBduss))
                baseJsonMap.put("bduss", singnBduss); // 用户的bduss
        }

        // 连接的类型
        if(DriveStatsUtil.getConnectionType().equals("2")){
            baseJsonMap.put("connect_type", String.valueOf(DriveStatsUtil.getConnectType()));
        }


        // A missing location fix sends "0.1" for lon, lat and speed, exactly as in the other
        // reports.
        LocationManager.LocData locData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locData.latitude)) :  String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locData != null ? formatCoordinate(locData.speed) :  String.valueOf(0.1));

        // 车机是否支持Vr
        baseJsonMap.put("vr_call", String.valueOf(DriveStatsUtil.getVrSupportStatus()));

        // VR的状态
        baseJsonMap.put("vr_status", String.valueOf(DriveStatsUtil.getDeviceFlag()));

        // 车牌号
        baseJsonMap.put("plate_num", DriveStatsUtil.getPlateNumber());

        // 坐标类型
        baseJsonMap.put("coordtype", DriveStatsUtil.getCoordTypeName());


        // The token is stripped from the log copy only, so the sent payload is unaffected.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        // 日志中不输出bduss
        HashMap<String, String> logMap = new HashMap<>(baseJsonMap);
        logMap.remove("bduss");
        LogUtil2.debug(TAG, "requestSystemEvent send event: " + new JSONObject(logMap).toString());
        sendEvent(eventString, eventCallback);

    }


    /**
     * 上报“导航”的事件
     * @param eventNaviType
     * @param eventCallback
     */
    @Override
    public void reportNavi(EventReportRequest.EVENTNAVI eventNaviType, EventCallback eventCallback) {
        // Five navigation phases are mapped here. An unmapped value leaves the bare "navi_" type.
        String requestType = "navi_";
        switch (eventNaviType){
            case START:
                requestType += "start";
                break;

            case CHANGE:
                requestType += "change";
                break;

            case ARRIVAL:
                requestType += "arrival";
                break;

            case CANCEL:
                requestType += "cancel";
                break;

            case HISTORY:
                requestType += "history";
                break;

            default:
                break;
        }

        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 用户BDSS
        if(NaviAccountUtils.getInstance().isLogin()) {
            // This report reads the token with asyncGetBduss. TextUtils.isEmpty treats null and
            // empty alike, so either result leaves bduss out.
            String singnBduss = NaviAccountUtils.getInstance().asyncGetBduss();
            if(!TextUtils.isEmpty(singnBduss))
                baseJsonMap.put("bduss", singnBduss);
        }

        // GPS类型
        baseJsonMap.put("gps_type", DriveStatsUtil.getGpsType());

        // These location fields are sent for every navigation phase, before the phase-specific
        // block below.
        LocationManager.LocData locationData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locationData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locationData.latitude)) : String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locationData != null ? formatCoordinate(locationData.speed) : String.valueOf(0.1));

        // entity_name
        String entityName = TraceManager.cuid;
        // entity_name is put here only when the cuid is non-empty. For start and change events it
        // is put again below under the same check.
        if(!TextUtils.isEmpty(entityName)) baseJsonMap.put("entity_name", entityName);

        // service_id
        baseJsonMap.put("service_id", String.valueOf(TraceManager.serviceId));

        // Route, home, company, remaining time and remaining distance are added only for START and
        // CHANGE. ARRIVAL, CANCEL and HISTORY send just the common navigation fields.
        if(eventNaviType == EventReportRequest.EVENTNAVI.START || eventNaviType == EventReportRequest.EVENTNAVI.CHANGE){

            // The route keys are written only when the model and both end nodes exist. The names
            // are stored as returned by getName.
            RoutePlanModel routePlanModel = DriveStatsUtil.getRoutePlanModel();
            RoutePlanNode startPlan = routePlanModel != null ? routePlanModel.getStartNode() : null;
            RoutePlanNode endPlan = routePlanModel != null ? routePlanModel.getEndNode() : null;
            if(routePlanModel != null && startPlan != null && endPlan != null) {
                baseJsonMap.put("start_name", startPlan.getName());
                baseJsonMap.put("start_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(startPlan.getLongitudeE6())));
                baseJsonMap.put("start_lat",  String.valueOf(DriveStatsUtil.normalizeLatitude(startPlan.getLatitudeE6())));

                baseJsonMap.put("end_name", endPlan.getName());
                baseJsonMap.put("end_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(endPlan.getLongitudeE6())));
                baseJsonMap.put("end_lat",  String.valueOf(DriveStatsUtil.normalizeLatitude(endPlan.getLatitudeE6())));
            }


            // 家的经纬度
            RoutePlanNode homeLocation = DriveStatsUtil.getHomeAddrNode();
            // The home node must be non-null here as well. The coordinates are sent only when both
            // are valid.
            double   home_longitudeE6  = DriveStatsUtil.normalizeLongitude(homeLocation.getLongitudeE6());
            double home_lantitudeE6    = DriveStatsUtil.normalizeLatitude(homeLocation.getLatitudeE6());
            LogUtil2.debug(TAG, "home location: " + home_longitudeE6 + ", " + home_lantitudeE6);
            if(DriveStatsUtil.isValidLongitude(home_longitudeE6) && DriveStatsUtil.isValidLatitude(home_lantitudeE6)) {
                baseJsonMap.put("home_lon", String.valueOf(home_longitudeE6));
                baseJsonMap.put("home_lat", String.valueOf(home_lantitudeE6));
            }

            // 公司的经纬度
            RoutePlanNode companyLocation = DriveStatsUtil.getCompanyAddrNode();
            // The company coordinates follow the same validity rule as home. An invalid value
            // drops both keys.
            double   company_longitudeE6  = DriveStatsUtil.normalizeLongitude(companyLocation.getLongitudeE6());
            double   company_lantitudeE6  = DriveStatsUtil.normalizeLatitude(companyLocation.getLatitudeE6());
            if(DriveStatsUtil.isValidLongitude(company_longitudeE6) && DriveStatsUtil.isValidLatitude(company_lantitudeE6)) {
                baseJsonMap.put("compnay_lon", String.valueOf(company_longitudeE6));
                baseJsonMap.put("compnay_lat", String.valueOf(company_lantitudeE6));
            }
            // 剩余时间
            String arriveTime = DriveStatsUtil.getArriveTime();
            // These strings must be non-null, and empty values are skipped, as in the other
            // reports.
            if(!arriveTime.isEmpty()) baseJsonMap.put("left_time", arriveTime);

            // 剩余距离
            String remainDist = DriveStatsUtil.getRemainDistance();
            if(!remainDist.isEmpty()) baseJsonMap.put("left_mile", remainDist);

            // service_id
            baseJsonMap.put("service_id", String.valueOf(TraceManager.serviceId));

            // entity_name
            if(!TextUtils.isEmpty(TraceManager.cuid)) baseJsonMap.put("entity_name", TraceManager.cuid);
        }

        // 车牌号
        baseJsonMap.put("plate_num", DriveStatsUtil.getPlateNumber());

        // 坐标类型
        baseJsonMap.put("coordtype", DriveStatsUtil.getCoordTypeName());

        // bduss is removed from the log copy only.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        // 日志中不输出bduss
        HashMap<String, String> logMap = new HashMap<>(baseJsonMap);
        logMap.remove("bduss");
        LogUtil2.debug(TAG, "requestNaviEvent send event: " + new JSONObject(logMap).toString());
        sendEvent(eventString, eventCallback);

    }


    /**
     * 上报“行驶”的事件
     * @param eventDriveType
     * @param eventCallback
     */
    @Override
    public void reportDrive(EventReportRequest.EVENTDRIVE eventDriveType, EventCallback eventCallback) {
        // Only SHIFT is mapped. The drive payload is the base fields, the GPS type and location,
        // with no account data.
        String requestType = "drive_";
        switch (eventDriveType){
            case SHIFT:
                requestType += "shift";
                break;

            default:
                break;
        }

        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // GPS类型
        baseJsonMap.put("gps_type", DriveStatsUtil.getGpsType());

        // A null fix sends "0.1" for each of lon, lat and speed.
        LocationManager.LocData locationData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locationData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locationData.latitude)) : String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locationData != null ? formatCoordinate(locationData.speed) : String.valueOf(0.1));

        // With no token in this map, the full payload is logged as sent.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestDriveEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);

    }


    /**
     * 上报“音乐”的事件
     * @param eventMusicType
     * @param eventCallback
     */
    @Override
    public void reportMusic(EventReportRequest.EVENTMUSIC eventMusicType, EventCallback eventCallback) {
        // Five playback actions are mapped here. An unmapped value keeps the bare "music_" type.
        String requestType = "music_";
        switch (eventMusicType){
            case START:
                requestType += "start";
                break;

            case PAUSE:
                requestType += "pause";
                break;

            case STOP:
                requestType += "stop";
                break;

            case NEXT:  // 下一首
                requestType += "next";
                break;

            case PREV:
                requestType += "prev";
                break;

            default:
                break;
        }

        // The music events send only the three base fields, type, event_time and online_status.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);


        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestMusicEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报屏幕的事件
     * @param eventScreen
     * @param eventCallback
     */
    @Override
    public void reportScreen(EventReportRequest.EVENTSCREEN eventScreen, EventCallback eventCallback) {
        // The screen, voice and hard key reports share one shape: the base fields plus
        // music_status and pilot_status.
        String requestType = "screen_";
        switch (eventScreen){
            case DEFAULT:
                requestType +=  "default";
                break;

            default:
                break;
        }

        // The music and navigation state are read at call time, not cached.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestScreenEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报语音的事件
     * @param eventVoice
     * @param eventCallback
     */
    @Override
    public void reportVoice(EventReportRequest.EVENTVOICE eventVoice, EventCallback eventCallback) {
        // The payload is identical to the screen report except for the "voice_" prefix.
        String requestType = "voice_";
        switch (eventVoice){
            case DEFAULT:
                requestType +=  "default";
                break;

            default:
                break;
        }

        // Only music_status and pilot_status are added to the base fields.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestVoiceEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报"hardkey"的事件
     * @param eventHardKey
     * @param eventCallback
     */
    @Override
    public void reportHardKey(EventReportRequest.EVENTHARDKEY eventHardKey,EventCallback eventCallback) {
        // The payload is identical to the screen report except for the "hardkey_" prefix.
        String requestType = "hardkey_";
        switch (eventHardKey){
            case DEFAULT:
                requestType +=  "default";
                break;

            default:
                break;
        }

        // Only music_status and pilot_status are added to the base fields.
        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestHardkeyEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报“MULTI模式”的事件
     * @param eventMultimode
     * @param eventCallback
     */
    @Override
    public void reportMultiMode(EventReportRequest.EVENTMULTIMODE eventMultimode,EventCallback eventCallback) {
        // Only YAWN is mapped, and the payload contains nothing beyond the base fields.
        String requestType = "multimode_";
        switch (eventMultimode){
            case YAWN:
                requestType += "yawn";
                break;

            default:
                break;
        }

        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestMultimodeEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报“定时”的事件
     * @param eventTimer
     * @param eventCallback
     */
    @Override
    public void reportTimer(EventReportRequest.EVENTTIMER eventTimer, EventCallback eventCallback) {
        // Only DEFAULT is mapped. The timer payload combines location, music and navigation state,
        // route progress, call state and connection details.
        String requestType = "timer_";
        switch (eventTimer){
            case DEFAULT:
                requestType += "default";
                break;

            default:
                break;
        }

        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // A null fix sends "0.1" for each of the three location values.
        LocationManager.LocData locationData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locationData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locationData.latitude)) : String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locationData != null ? formatCoordinate(locationData.speed) : String.valueOf(0.1));


        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        // 剩余时间
        String arriveTime = DriveStatsUtil.getArriveTime();
        // This must be a non-null string. An empty value leaves the key out.
        if(!arriveTime.isEmpty()) baseJsonMap.put("left_time", arriveTime);

        // 剩余距离
        String remainDist = DriveStatsUtil.getRemainDistance();
        if(!remainDist.isEmpty()) baseJsonMap.put("left_mile", remainDist);

        // 已行驶的公里
        if(DriveStatsUtil.getNaviStatus() == 2){
            // Progress is sent only when the navigation status is 2, the same gate the other
            // reports use.
            baseJsonMap.put("driven_mile", String.valueOf(DriveStatsUtil.getRouteDriveDistance()));
            baseJsonMap.put("driven_time", String.valueOf(DriveStatsUtil.getElapsedSeconds()));
        }

        // 连接的类型
        if(DriveStatsUtil.getConnectionType().equals("2")){
            // connect_type is added only when the connection type is "2".
            baseJsonMap.put("connect_type", String.valueOf(DriveStatsUtil.getConnectType()));
        }

        // 是否通话中
        baseJsonMap.put("is_oncall", String.valueOf(DriveStatsUtil.getPhoneStatus2()));

        // 坐标类型
        baseJsonMap.put("coordtype", DriveStatsUtil.getCoordTypeName());

        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestTimerEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * 上报“状态”的事件
     * @param eventReport
     * @param eventCallback
     */
    @Override
    public void reportEvent(EventReportRequest.EVENTREPORT eventReport, EventCallback eventCallback) {
        // Only STATUS is mapped. This report sends the broadest state snapshot apart from the
        // recommendation report, but it does not log its payload.
        String requestType = "report_";
        switch (eventReport){
            case STATUS:
                requestType += "status";
                break;

            default:
                break;
        }

        HashMap<String, String> baseJsonMap = buildBaseMap(requestType);

        // 用户BDSS
        if(NaviAccountUtils.getInstance().isLogin()) {
            // bduss is added only for a logged-in user whose token is non-empty.
            String singnBduss = NaviAccountUtils.getInstance().syncGetBduss();
            if(!TextUtils.isEmpty(singnBduss))
                baseJsonMap.put("bduss", singnBduss); // 用户的bduss
        }

        // 连接的类型
        if(DriveStatsUtil.getConnectionType().equals("2")){
            // connect_type is gated on the connection type string "2".
            baseJsonMap.put("connect_type", String.valueOf(DriveStatsUtil.getConnectType()));
        }

        // 车机是否支持Vr
        baseJsonMap.put("vr_call", String.valueOf(DriveStatsUtil.getVrSupportStatus()));

        // VR的状态
        baseJsonMap.put("vr_status", String.valueOf(DriveStatsUtil.getDeviceFlag()));

        // GPS类型
        baseJsonMap.put("gps_type", DriveStatsUtil.getGpsType());

        // 是否通话中
        baseJsonMap.put("is_oncall", String.valueOf(DriveStatsUtil.getPhoneStatus2()));


        // Without a fix, lon, lat and speed are each "0.1".
        LocationManager.LocData locationData = DriveStatsUtil.getCurrentLocData();

        // lon
        baseJsonMap.put("lon", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLongitude(locationData.longitude)) :  String.valueOf(0.1));

        // lat
        baseJsonMap.put("lat", locationData != null ? formatCoordinate(DriveStatsUtil.normalizeLatitude(locationData.latitude)) : String.valueOf(0.1));

        // speed
        baseJsonMap.put("speed", locationData != null ? formatCoordinate(locationData.speed) : String.valueOf(0.1));

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        // 导航路线
        RoutePlanModel routePlanModel = DriveStatsUtil.getRoutePlanModel();
        // Both nodes are null whenever routePlanModel is null, so checking the two nodes also
        // covers a missing model.
        RoutePlanNode startPlan = routePlanModel != null ? routePlanModel.getStartNode() : null;
        RoutePlanNode endPlan = routePlanModel != null ? routePlanModel.getEndNode() : null;
        if(startPlan != null && endPlan != null) {
            baseJsonMap.put("start_name", startPlan.getName());
            baseJsonMap.put("start_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(startPlan.getLongitudeE6())));
            baseJsonMap.put("start_lat",  String.valueOf(DriveStatsUtil.normalizeLatitude(startPlan.getLatitudeE6())));

            baseJsonMap.put("end_name", endPlan.getName());
            baseJsonMap.put("end_lon",  String.valueOf(DriveStatsUtil.normalizeLongitude(endPlan.getLongitudeE6())));
            baseJsonMap.put("end_lat", String.valueOf(DriveStatsUtil.normalizeLatitude(endPlan.getLatitudeE6())));
        }

        // 家的经纬度
        RoutePlanNode homeLocation = DriveStatsUtil.getHomeAddrNode();
        // getHomeAddrNode must return a node. The coordinates are written only when both are
        // valid.
        double   home_longitudeE6  = DriveStatsUtil.normalizeLongitude(homeLocation.getLongitudeE6());
        double home_lantitudeE6    = DriveStatsUtil.normalizeLatitude(homeLocation.getLatitudeE6());
        if(DriveStatsUtil.isValidLongitude(home_longitudeE6) && DriveStatsUtil.isValidLatitude(home_lantitudeE6)) {
            baseJsonMap.put("home_lon", String.valueOf(home_longitudeE6));
            baseJsonMap.put("home_lat", String.valueOf(home_lantitudeE6));
        }

        // 公司的经纬度
        RoutePlanNode companyLocation = DriveStatsUtil.getCompanyAddrNode();
        // An invalid company coordinate drops both keys.
        double   company_longitudeE6  = DriveStatsUtil.normalizeLongitude(companyLocation.getLongitudeE6());
        double   company_lantitudeE6  = DriveStatsUtil.normalizeLatitude(companyLocation.getLatitudeE6());
        if(DriveStatsUtil.isValidLongitude(company_longitudeE6) && DriveStatsUtil.isValidLatitude(company_lantitudeE6)) {
            baseJsonMap.put("compnay_lon", String.valueOf(company_longitudeE6));
            baseJsonMap.put("compnay_lat", String.valueOf(company_lantitudeE6));
        }

        // 剩余时间
        String arriveTime = DriveStatsUtil.getArriveTime();
        // Empty time or distance strings are skipped.
        if(!arriveTime.isEmpty()) baseJsonMap.put("left_time", arriveTime);

        // 剩余距离
        String remainDist = DriveStatsUtil.getRemainDistance();
        if(!remainDist.isEmpty()) baseJsonMap.put("left_mile", remainDist);

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        // 已行驶的公里
        if(DriveStatsUtil.getNaviStatus() == 2){
            // HashMap.put replaces the pilot_status value written earlier, so the latest read
            // wins. The driven distance and time are added only when that status is 2.
            baseJsonMap.put("driven_mile", String.valueOf(DriveStatsUtil.getRouteDriveDistance()));
            baseJsonMap.put("driven_time", String.valueOf(DriveStatsUtil.getElapsedSeconds()));
        }

        // 坐标类型
        baseJsonMap.put("coordtype", DriveStatsUtil.getCoordTypeName());

        // The payload, including any bduss, is sent without a debug log line.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        sendEvent(eventJsonObj.toString(), eventCallback);
    }


    /**
     * 以指定的类型和时间再次上报事件
     * @param eventType
     * @param eventTime
     * @param eventCallback
     */
    @Override
    public void reportCustomEvent(String eventType, long eventTime, EventCallback eventCallback) {
        // The caller provides both the full type string and the event time. No enum mapping or
        // prefix is applied here.
        HashMap<String, String> baseJsonMap = buildTimedMap(eventType, eventTime);

        // 音乐的播放状态
        baseJsonMap.put("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));

        // 导航的状态
        baseJsonMap.put("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));

        // Only the base fields plus the music and navigation state are sent.
        JSONObject eventJsonObj = new JSONObject(baseJsonMap);
        String eventString = eventJsonObj.toString();
        LogUtil2.debug(TAG, "requestAgainEvent send event: " + eventString);
        sendEvent(eventString, eventCallback);
    }


    /**
     * Unlike buildBaseMap, event_time is the caller's value written as-is, with no unit
     * conversion. An input of 1234 is sent as "1234". online_status is still read at call time.
     */
    private HashMap<String, String> buildTimedMap(String typeId, long time) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("type", typeId);
        baseMap.put("event_time", String.valueOf(time));
        baseMap.put("online_status", DriveStatsUtil.getConnectionType()); // 连接的类型
        return baseMap;
    }
}
