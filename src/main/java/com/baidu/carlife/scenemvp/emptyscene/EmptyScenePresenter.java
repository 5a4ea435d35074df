/*
 * Supplies voice-suggestion cards for an empty scene, either from a recommendation request or from
 * a cached copy of the last good response. attach sends the request and, on a background task
 * thread, parses the reply, hands a non-empty card list to the listener and overwrites a cache
 * file in the files directory returned by GaldeRaContext. detach reads that same file and filters
 * the parsed cards. When the file is empty, unparsable or filters down to nothing, it falls back
 * to three cards from a static built-in list of nine samples. onDestroy only compares and logs the
 * reveal sign of the latest response against the cached one.
 */
package com.baidu.carlife.scenemvp.emptyscene;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.scenemvp.callback.SceneCallback;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.scenemvp.event.EventReporter;
import com.baidu.carlife.scenemvp.network.ManualSceneRequest;
import com.baidu.galdera.scenemvp.presenter.ScenePresenter;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.carlife.util.FileUtil2;
import com.baidu.carlife.wechat.http.NetworkUtils2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmptyScenePresenter implements ScenePresenter {
    private static final String TAG = "a";
    /**
     * Stored by the constructor; the methods shown take their own Context arguments instead of
     * reading it.
     */
    private Context mContext;
    /**
     * Cursor into sceneModels that pickSampleScenes leaves one past the last sample taken; every
     * call resets it from a fresh random start, so nothing carries over between picks.
     */
    private int sampleIndex = 0;
    /**
     * Built once by the first constructor call and shared by every instance; later instances find
     * it non-null and skip rebuilding.
     */
    private static List<CardData> sceneModels = null;
    /**
     * Raw text of the last response that parsed to at least one card; while it is still empty,
     * onDestroy has nothing to compare.
     */
    private String lastResponse = "";
    /**
     * Name of the cache file under GaldeRaContext's files directory; saveResponseToFile writes it,
     * and detach and getLocalRevealSign read it, so all three resolve the same path.
     */
    private static final String EMPTY_SCENE_FILE_NAME = "empty_scene_resource.txt";

    public EmptyScenePresenter(Context context) {
        mContext = context;
        init();
    }

    /**
     * Pairs displays[i] with querys[i] by index, so both arrays must keep the same length, since
     * the loop runs over displays.length. Each card gets catalogue code C118, an empty subtitle,
     * exactly one query and "offline" for both background pictures.
     */
    private void init() {
        if (null == sceneModels) {
            List<CardData> models = new ArrayList<>();
            String[] displays = {
                    "查景点，找攻略，快对我说", "打开电子狗，试试说", "规划路线，试试说", "控制音乐播放，你可以说",
                    "了解行程路况，试试说", "想了解当前播放的内容，试试对我说", "了解行程路况，试试说",
                    "规划路线，试试说", "了解行程路况，试试说"
            };
            String[] querys = {
                    "附近有什么好玩的", "打开电子狗", "不走高速", "暂停播放", "下个路口怎么走", "这首歌是谁唱的",
                    "还有多久到", "切换路线", "前面有几个红绿灯"
            };

            for (int i = 0; i < displays.length; i++) {
                CardData scene = new CardData();
                scene.mTitle = displays[i];
                scene.subtitle = "";
                scene.mCatCode = "C118";
                scene.queries = new ArrayList<>();
                CardData.Query2 query = new CardData.Query2();
                query.queryText = querys[i];
                scene.queries.add(query);
                scene.backPic = "offline";
                scene.backPicWs = "offline";
                models.add(scene);
            }
            // The list is published in one assignment after it is fully built, so an exception
            // while building leaves sceneModels null and the next constructor retries.
            sceneModels = models;
        }
    }


    @Override
    public void attach(final Context context, final SceneCallback listener) {
        // A null context or listener returns before any request is sent, so the listener gets
        // neither callback.
        if (context == null || listener == null) {
            return;
        }

        EventReporter.getInstance().sendRecomEvent(new ManualSceneRequest.Callback2() {
            @Override
            public void onSuccess(String response) {
                // Parsing, listener delivery and the file write all run on the task executor, so
                // onDataLoaded is not called on the thread that delivered onSuccess.
                ThreadManager.getInstance().getTaskExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.d(TAG, "response: " + response);
                        // This local list shadows the static sceneModels field; the built-in
                        // samples are not touched here.
                        List<CardData> sceneModels = ManualSceneRequest.getInstance().parseSceneList(response);
                        if (sceneModels != null && sceneModels.size() > 0) {
                            listener.onDataLoaded(sceneModels);
                            // lastResponse and the cache file change only after onDataLoaded
                            // returns, and only for replies that yield at least one card, so an
                            // empty or unparsable reply never overwrites the cache.
                            lastResponse = response;
                            saveResponseToFile(lastResponse);
                        } else {
                            listener.onLoadFailed("EmptySceneModels is null");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String info) {
                // A failure goes straight to the listener on whichever thread called onFailure,
                // leaving lastResponse and the cache unchanged.
                LogUtil2.d(TAG, info);
                listener.onLoadFailed(info);
            }
        });
    }

    @Override
    public void detach(final Context context, final SceneCallback listener) {
        if (context == null || listener == null) {
            LogUtil2.d(TAG, "context == null || listener == null");
            return;
        }

        // The read and parse run on the task executor, and every branch below, exceptions
        // included, ends in onDataLoaded rather than onLoadFailed.
        ThreadManager.getInstance().getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File emptyFile = new File(GaldeRaContext.getInstance().getFilesDir(), EMPTY_SCENE_FILE_NAME);
                try {
                    String emptyResp = FileUtil2.readFile(emptyFile.getPath());
                    LogUtil2.d(TAG, "emptyResp = " + emptyResp);
                    if (emptyResp == null || emptyResp.isEmpty()) {
                        LogUtil2.e(TAG, "EmptyScene File has no data");
                        List<CardData> models = pickSampleScenes();
                        listener.onDataLoaded(models);
                    } else {
                        List<CardData> models = ManualSceneRequest.getInstance().parseSceneList(emptyResp);
                        if (models != null && models.size() > 0) {
                            // drop C119 cards and cards bound to a specific value other than "any"
                            for (int i = 0; i < models.size(); ) {
                                CardData data = models.get(i);
                                // A card with a null mCatCode makes equals throw
                                // NullPointerException, which the outer catch turns into the
                                // sample fallback for the whole list.
                                if (data.mCatCode.equals("C119")) {
                                    models.remove(i);
                                    continue;
                                }
                                // A card is kept only if resultType is empty or exactly "any"; any
                                // other non-empty value removes it. The same rule applies to logId
                                // below.
                                if (!TextUtils.isEmpty(data.resultType) && !data.resultType.equals("any")) {
                                    models.remove(i);
                                    continue;
                                }
                                if (!TextUtils.isEmpty(data.logId) && !data.logId.equals("any")) {
                                    models.remove(i);
                                    continue;
                                }
                                i++;
                            }
                            if (models.size() > 0) {
                                listener.onDataLoaded(models);
                            } else {
                                // 随机填充
                                models.addAll(pickSampleScenes());
                                listener.onDataLoaded(models);
                            }
                        } else {
                            LogUtil2.e(TAG, "EmptyScene File has no data");
                            // The parse gave null or no cards, so the variable is replaced with
                            // the samples rather than appended to.
                            models = pickSampleScenes();
                            listener.onDataLoaded(models);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the read, parse or filter lands here, and the listener
                    // still receives the samples.
                    LogUtil2.e(TAG, e.toString());
                    listener.onDataLoaded(pickSampleScenes());
                }
            }

        });
    }

    /**
     * The start is (int)((Math.random()*100) % (size/3)); with nine built-in cards size/3 is 3, so
     * the start is 0, 1 or 2. It then copies up to three consecutive cards, wrapping to 0 past the
     * end. For example, start 2 yields cards 2, 3 and 4, so with nine cards the wrap is never
     * reached. It returns the shared CardData objects themselves, or an empty list when
     * sceneModels is null.
     */
    private List<CardData> pickSampleScenes() {
        List<CardData> models = new ArrayList<>();
        if (sceneModels != null) {
            int index = (int) ((Math.random() * 100) % (sceneModels.size() / 3));
            sampleIndex = index;
            int count = 0;
            while (sampleIndex < sceneModels.size()) {
                models.add(sceneModels.get(sampleIndex));
                sampleIndex++;
                // The count is checked before the wrap test, so after the third card the loop
                // exits with sampleIndex left one past it.
                if (++count == 3) {
                    break;
                }
                if (sampleIndex >= sceneModels.size()) {
                    sampleIndex = 0;
                }
            }
        }
        return models;
    }

    /**
     * Reads the cache file on the calling thread; null or empty content gives "", otherwise it
     * returns the reveal sign parsed from the cached response.
     */
    private String getLocalRevealSign() {
        File emptyFile = new File(GaldeRaContext.getInstance().getFilesDir(), EMPTY_SCENE_FILE_NAME);
        String resp = FileUtil2.readFile(emptyFile.getPath());
        if (resp == null || resp.isEmpty()) {
            return "";
        } else {
            return ManualSceneRequest.getInstance().parseRevealSign(resp);
        }
    }

    /**
     * The old file is deleted before writing, so a write that fails after the delete leaves no
     * earlier cache for detach to use.
     */
    private void saveResponseToFile(@NonNull String resp) {
        File emptyFile = new File(GaldeRaContext.getInstance().getFilesDir(), EMPTY_SCENE_FILE_NAME);
        if (emptyFile.exists()) {
            FileUtil2.delete(emptyFile);
        }
        FileUtil2.writeStringToFile(emptyFile.getPath(), resp);
    }

    /**
     * Collects drive, device, music, account and vehicle state as string values in a Bundle;
     * optional keys are left out rather than sent empty.
     */
    private Bundle buildRequestParams() {
        Bundle bd = new Bundle();
        bd.putString("call_from", "3");
        bd.putString("ak", "cl");
        bd.putString("version", String.valueOf(DriveStatsUtil.getAppVersionCode()));
        bd.putString("req_time", String.valueOf(DriveStatsUtil.getCurrentTimeSeconds()));
        bd.putString("start_time", String.valueOf(DriveStatsUtil.getLaunchStartTime()));
        bd.putString("cuid2", DriveStatsUtil.getCuidMd5());
        bd.putString("gps_type", DriveStatsUtil.getGpsType());
        LocationManager.LocData ldata = DriveStatsUtil.getCurrentLocData();
        // Location is sent only when both coordinates are strictly positive; a zero or negative
        // value drops lon, lat and speed together.
        if (ldata != null && ldata.longitude > 0 && ldata.latitude > 0) {
            LogUtil2.d(TAG, "current loc: " + ldata.latitude + ", " + ldata.longitude + ", " + ldata.speed);
            bd.putString("lon", String.valueOf(ldata.longitude));
            bd.putString("lat", String.valueOf(ldata.latitude));
            bd.putString("speed", String.valueOf(ldata.speed));
        }
        bd.putString("online_status", DriveStatsUtil.getConnectionType());
        if (DriveStatsUtil.getConnectionType().equals("2")) {
            bd.putString("connect_type", String.valueOf(DriveStatsUtil.getConnectType()));
        }
        bd.putString("is_oncall", String.valueOf(DriveStatsUtil.getPhoneStatus2()));
        bd.putString("music_status", String.valueOf(DriveStatsUtil.getMusicPlayState()));
        String uid = DriveStatsUtil.getUid2();
        if (!uid.isEmpty()) {
            bd.putString("user_id", uid);
        }
        bd.putString("vr_call", String.valueOf(DriveStatsUtil.getVrSupportStatus()));
        bd.putString("vr_status", String.valueOf(DriveStatsUtil.getDeviceFlag()));

        String cn = DriveStatsUtil.getVehicleChannel();
        if (!cn.isEmpty()) {
            bd.putString("cn", cn);
        }
        String model = DriveStatsUtil.getVehicleModel();
        if (!model.isEmpty()) {
            bd.putString("cuid1", model);
        }
        RoutePlanModel routePlanModel = DriveStatsUtil.getRoutePlanModel();
        RoutePlanNode startNode = routePlanModel != null ? routePlanModel.getStartNode() : null;
        RoutePlanNode endNode = routePlanModel != null ? routePlanModel.getEndNode() : null;
        // Route endpoints are added only when the model and both nodes exist; their E6 coordinates
        // go through normalizeLongitude and normalizeLatitude first.
        if (routePlanModel != null && startNode != null && endNode != null) {
            bd.putString("start_name", startNode.getName());
            bd.putString("start_lon", String.valueOf(DriveStatsUtil.normalizeLongitude(startNode.getLongitudeE6())));
            bd.putString("start_lat", String.valueOf(DriveStatsUtil.normalizeLatitude(startNode.getLatitudeE6())));
            bd.putString("end_name", endNode.getName());
            bd.putString("end_lon", String.valueOf(DriveStatsUtil.normalizeLongitude(endNode.getLongitudeE6())));
            bd.putString("end_lat", String.valueOf(DriveStatsUtil.normalizeLatitude(endNode.getLatitudeE6())));
        }

        // Home coordinates are normalized from E6 and sent only when both pass the validity
        // checks; the company block below does the same under the compnay_ keys.
        RoutePlanNode homenode = DriveStatsUtil.getHomeAddrNode();
        double lon = DriveStatsUtil.normalizeLongitude(homenode.getLongitudeE6());
        double lat = DriveStatsUtil.normalizeLatitude(homenode.getLatitudeE6());
        LogUtil2.d(TAG, "home location: " + lon + ", " + lat);
        if (DriveStatsUtil.isValidLongitude(lon) && DriveStatsUtil.isValidLatitude(lat)) {
            bd.putString("home_lon", String.valueOf(lon));
            bd.putString("home_lat", String.valueOf(lat));
        }

        RoutePlanNode compnanynode = DriveStatsUtil.getCompanyAddrNode();
        lon = DriveStatsUtil.normalizeLongitude(compnanynode.getLongitudeE6());
        lat = DriveStatsUtil.normalizeLatitude(compnanynode.getLatitudeE6());
        if (DriveStatsUtil.isValidLongitude(lon) && DriveStatsUtil.isValidLatitude(lat)) {
            bd.putString("compnay_lon", String.valueOf(lon));
            bd.putString("compnay_lat", String.valueOf(lat));
        }

        String leftTime = DriveStatsUtil.getArriveTime();
        if (!leftTime.isEmpty()) {
            bd.putString("left_time", leftTime);
        }

        String leftMile = DriveStatsUtil.getRemainDistance();
        if (!leftMile.isEmpty()) {
            bd.putString("left_mile", leftMile);
        }

        String ip;
        bd.putString("pilot_status", String.valueOf(DriveStatsUtil.getNaviStatus()));
        LogUtil2.d(TAG, "pilot_status= " + bd.getString("pilot_status"));
        // Driven distance and elapsed time are sent only while the navigation status is 2.
        if (DriveStatsUtil.getNaviStatus() == 2) {
            bd.putString("driven_mile", String.valueOf(DriveStatsUtil.getRouteDriveDistance()));
            bd.putString("driven_time", String.valueOf(DriveStatsUtil.getElapsedSeconds()));
        }
        ip = NetworkUtils2.getIpAddress();
        LogUtil2.d(TAG, "ip: " + ip);
        if (!ip.isEmpty()) {
            bd.putString("clientip", ip);
        }


        // audio_type trace: types 0, 1 and 2 give 1. Type 101 not accepted by playMusicByIndex
        // gives 1 with a non-empty album artist and 3 without one. Any other type accepted by
        // playMusicByIndex, including 101, gives 2. Anything else sends no audio_type.
        MusicSongModel playingSong = MusicPlayController.getInstance().getPlayingSong();
        if (playingSong != null && playingSong.isPlaying()) {
            int audioType = playingSong.musicType;
            int z = -1;
            if ((audioType == 0) || (audioType == 1) || (audioType == 2) ||
                    ((audioType == 101) && !DriveStatsUtil.playMusicByIndex(audioType) && !TextUtils.isEmpty(playingSong.albumArtistName))) {
                z = 1;
            } else if (audioType == 101 && !DriveStatsUtil.playMusicByIndex(audioType)) {
                z = 3;
            } else if (DriveStatsUtil.playMusicByIndex(audioType)) {
                z = 2;
            }
            if (z != -1) {
                LogUtil2.d(TAG, "audio_type= " + z);
                bd.putString("audio_type", String.valueOf(z));
            }
            int curMusicType = playingSong.musicType;
            // favourite is 2 for music types 0 and 101, else 1; follow is 2 when playMusicByIndex
            // accepts the type, else 1.
            bd.putString("favourite", String.valueOf(curMusicType == 0 || curMusicType == 101 ? 2 : 1));
            LogUtil2.d(TAG, "favourite= " + bd.getString("favourite"));
            bd.putString("follow", String.valueOf(DriveStatsUtil.playMusicByIndex(audioType) ? 2 : 1));
            LogUtil2.d(TAG, "follow= " + bd.getString("follow"));
        }

        // These flags use 2 for yes and 1 for no; car_info below reverses this, sending 1 when
        // hasCarInfo is true.
        bd.putString("have_favor", String.valueOf(DriveStatsUtil.getLikedSongCount() > 0 ? 2 : 1));
        LogUtil2.d(TAG, "have_favor= " + bd.getString("have_favor"));
        bd.putString("have_follow", String.valueOf(DriveStatsUtil.getCarLogicValue() > 0 ? 2 : 1));
        LogUtil2.d(TAG, "have_follow= " + bd.getString("have_follow"));
        bd.putString("local_music", String.valueOf(DriveStatsUtil.getLocalSongCount() > 0 ? 2 : 1));
        LogUtil2.d(TAG, "local_music= " + bd.getString("local_music"));
        bd.putString("recent_play", String.valueOf(DriveStatsUtil.getRecentPlayCount() > 0 ? 2 : 1));
        LogUtil2.d(TAG, "recent_play= " + bd.getString("recent_play"));
        bd.putString("car_info", String.valueOf(DriveStatsUtil.hasCarInfo() ? 1 : 2));
        LogUtil2.d(TAG, "car_info= " + bd.getString("car_info"));
        bd.putString("new_act", String.valueOf(GameInfo.getInstance().getHasNews() ? 2 : 1));
        LogUtil2.d(TAG, "new_act= " + bd.getString("new_act"));

        // team_trip is 1 with no members, 2 for the creator and 3 for a member who is not the
        // creator; creator status is checked only once a team exists.
        if (TTModelManager.instance().getTeamMemberSize() == 0) {
            bd.putString("team_trip", "1");
        } else if (!TTModelManager.instance().isTeamCreator()) {
            bd.putString("team_trip", "3");
        } else {
            bd.putString("team_trip", "2");
        }
        LogUtil2.d(TAG, "team_trip= " + bd.getString("team_trip"));

        // The bduss value is only sent when logged in and non-empty, and the log line masks it.
        if (NaviAccountUtils.getInstance().isLogin() &&
                !TextUtils.isEmpty(NaviAccountUtils.getInstance().asyncGetBduss())) {
            bd.putString("bduss", NaviAccountUtils.getInstance().asyncGetBduss());
            LogUtil2.d(TAG, "bduss= ***");
        }

        // Brand and model are read from preferences with an empty default and sent under car_band
        // and car_series only when non-empty.
        String brand = PreferenceUtil2.getInstance().getString("user_select_car_brand", "");
        if (!TextUtils.isEmpty(brand)) {
            bd.putString("car_band", brand);
            LogUtil2.d(TAG, "car_band= " + bd.getString("car_band"));
        }

        String series = PreferenceUtil2.getInstance().getString("user_select_car_model", "");
        if (!TextUtils.isEmpty(series)) {
            bd.putString("car_series", series);
            LogUtil2.d(TAG, "car_series= " + bd.getString("car_series"));
        }


        return bd;
    }

    /**
     * Only logs. When lastResponse is set, it parses that response's reveal sign and reads the
     * cached one on the calling thread, changing neither the cache nor any field.
     */
    @Override
    public void onDestroy() {
        LogUtil2.d(TAG, "response: " + lastResponse);
        if (!TextUtils.isEmpty(lastResponse)) {
            String newSign = ManualSceneRequest.getInstance().parseRevealSign(lastResponse);
            String oldSign = getLocalRevealSign();
            LogUtil2.d(TAG, "net reveal_sign= " + newSign + ", local reveal_sign= " + oldSign);
        }
    }

    /**
     * On the image executor, it parses picture URLs from content. The Glide disk cache is cleared
     * only when at least one URL is found, so a null or empty parse keeps existing images; each
     * URL is then preloaded at original size.
     */
    private void preloadImages(final Context context, final String content) {
        ThreadManager.getInstance().getImageExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<String> list = ManualSceneRequest.getInstance().parseManualPics(content);
                if (list != null && list.size() > 0) {
                    GlideImgManager.clearDiskCache(context);
                    for (String url : list) {
                        GlideImgManager.preloadUrl(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                }
            }
        });
    }
}
