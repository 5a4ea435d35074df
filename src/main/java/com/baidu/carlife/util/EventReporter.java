/*
 * Builds analytics attributes as a Gson JsonObject, then flattens them through getMapForJson into
 * a string map for StatisticManager.onEvent. startNavi, reportPoiSearch and reportMusicLike send
 * events. reportMusicPlay only assembles song attributes, including a nested JSON string for the
 * previous song from buildLastMusicAttribute. Audio type is picked from musicType,
 * DriveStatsUtil.playMusicByIndex and artist or category text. Podcast category comes from the
 * current album in MusicPlayController.
 */
package com.baidu.carlife.util;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.mapframework.place.PoiItem;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventReporter {
    public static final String TAG = "k";

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 统计事件：START_NAVI_0001
     * 记录起点名称、起点类型、起点纬度、起点经度、终点名称、终点类型、终点纬度、终点经度、cuid
     */
    public void startNavi() {
        // Without a route plan nothing is built or sent.
        RoutePlanModel model = DriveStatsUtil.getRoutePlanModel();
        if (model == null) return;

        RoutePlanNode startNode = model.getStartNode();
        RoutePlanNode endNode = model.getEndNode();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cuid2", CLCoDriverUtil.getCuid());

        // Tracks whether either endpoint was added, so an event is sent only when at least one
        // endpoint exists. A lone cuid2 is never sent.
        boolean hasAttribute = false;

        if (startNode != null) {
            hasAttribute = true;

            jsonObject.addProperty("departure", startNode.mName);

            int nodeType = startNode.mNodeType;
            // Negative node types are reported as 0, so -1 becomes 0 and 3 stays 3.
            nodeType = nodeType < 0 ? 0 : nodeType;
            jsonObject.addProperty("departure_type", nodeType); // 起点类型

            // Coordinates are taken in E6 form and converted by DriveStatsUtil before being
            // stored.
            double latitude = DriveStatsUtil.normalizeLatitude(startNode.getLatitudeE6());
            jsonObject.addProperty("dep_lat", latitude);

            double longitude = DriveStatsUtil.normalizeLongitude(startNode.getLongitudeE6());
            jsonObject.addProperty("dep_lon", longitude);
        }

        if (endNode != null) {
            hasAttribute = true;

            jsonObject.addProperty("destination", endNode.mName);

            int nodeType = endNode.mNodeType;
            nodeType = nodeType < 0 ? 0 : nodeType;
            jsonObject.addProperty("destination_type", nodeType); // 终点类型

            double latitude = DriveStatsUtil.normalizeLatitude(endNode.getLatitudeE6());
            jsonObject.addProperty("des_lat", latitude);

            double longitude = DriveStatsUtil.normalizeLongitude(endNode.getLongitudeE6());
            jsonObject.addProperty("des_lon", longitude);
        }

        if (hasAttribute) {
            LogUtil2.debug(TAG, "START_NAVI_0001 : " + jsonObject.toString());
            StatisticManager.onEvent("START_NAVI_0001", "", getMapForJson(jsonObject.toString()));
        }
    }

    /**
     * 组装歌曲的音乐属性，包括：cuid2, audio_id, source, author, album, title, audio_type, podcast_type, duration_all, duration_listened, pre_audio_attribute
     */
    public void reportMusicPlay(MusicSongModel model) {
        if (model == null) return;
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("cuid2", CLCoDriverUtil.getCuid());
        jsonObject.addProperty("audio_id", model.id);
        jsonObject.addProperty("source", model.musicType);
        jsonObject.addProperty("author", model.albumArtistName);
        jsonObject.addProperty("album", model.albumName);
        jsonObject.addProperty("title", model.name);

        String audioType = "";
        // Types 0, 1 and 2 always count as music. Type 101 counts as music only when
        // playMusicByIndex is false and the artist is non-empty.
        if (model.musicType == 0
                || model.musicType == 1
                || model.musicType == 2
                || (model.musicType == 101 && !DriveStatsUtil.playMusicByIndex(model.musicType) && !TextUtils.isEmpty(model.albumArtistName))) {
            audioType = "音乐";
        } else if (model.musicType == 101 && !DriveStatsUtil.playMusicByIndex(model.musicType)) {
            audioType = "新闻";
        } else if (DriveStatsUtil.playMusicByIndex(model.musicType)) {
            audioType = "有声";
        }

        if (!TextUtils.isEmpty(audioType))
            jsonObject.addProperty("audio_type", audioType);

        // 如果类型属于有声
        if (audioType.equals("有声") && (MusicPlayController.getInstance().getCurrentAlbum() != null)) {
            String category = MusicPlayController.getInstance().getCurrentAlbum().mCategoryName;
            if (!TextUtils.isEmpty(category)) {
                jsonObject.addProperty("podcast_type", category); // 有声专辑类型
            }
        }

        // A duration of zero is still reported here, as 0, while buildLastMusicAttribute drops
        // zero values. Values are divided by 1000 before storage.
        if (model.duration >= 0)
            jsonObject.addProperty("duration_all", model.duration / 1000);

        if (model.curTime >= 0)
            jsonObject.addProperty("duration_listened", model.curTime / 1000);

        // The previous song is attached only when it has a song ID. Its attributes are embedded as
        // a JSON string value, not as a nested object.
        LastMusicMode lastMusicMode = MusicPlayController.getInstance().getLastMusicMode();
        if (lastMusicMode != null && !TextUtils.isEmpty(lastMusicMode.mSongId)) {
            String lastMusic = buildLastMusicAttribute(lastMusicMode);
            if (!TextUtils.isEmpty(lastMusic)) {
                jsonObject.addProperty("pre_audio_attribute", lastMusic);
            }
        }
    }

    /**
     * Returns the previous song's attributes as JSON text. Unlike the current song, it has no
     * cuid2, and its podcast category comes from its own mCategoryName.
     */
    private String buildLastMusicAttribute(LastMusicMode lastMusicMode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("audio_id", lastMusicMode.mSongId);
        jsonObject.addProperty("source", lastMusicMode.mMusicType);
        jsonObject.addProperty("author", lastMusicMode.mArtistName);
        jsonObject.addProperty("album", lastMusicMode.mAlbumName);
        jsonObject.addProperty("title", lastMusicMode.mSongName);

        String audioType = "";
        // && binds tighter than ||. So type 0 counts as music only when its category is empty and
        // playMusicByIndex is false, and types 1 and 2 always count as music.
        if (lastMusicMode.mMusicType == 101
                && !DriveStatsUtil.playMusicByIndex(lastMusicMode.mMusicType)
                && !TextUtils.isEmpty(lastMusicMode.mArtistName)
                || lastMusicMode.mMusicType == 0
                && TextUtils.isEmpty(lastMusicMode.mCategoryName)
                && !DriveStatsUtil.playMusicByIndex(lastMusicMode.mMusicType)
                || lastMusicMode.mMusicType == 1
                || lastMusicMode.mMusicType == 2) {
            audioType = "音乐";
        } else if (lastMusicMode.mMusicType == 101
                 && !DriveStatsUtil.playMusicByIndex(lastMusicMode.mMusicType)) {
            audioType = "新闻";
        } else if (DriveStatsUtil.playMusicByIndex(lastMusicMode.mMusicType)) {
            audioType = "有声";
        }

        if (!TextUtils.isEmpty(audioType))
            jsonObject.addProperty("audio_type", audioType);


        if (audioType.equals("有声") && !TextUtils.isEmpty(lastMusicMode.mCategoryName))
            jsonObject.addProperty("podcast_type", lastMusicMode.mCategoryName);

        // Strictly positive here, so a stored duration or listened time of 0 leaves the key out.
        if (lastMusicMode.mDuration > 0)
            jsonObject.addProperty("duration_all", lastMusicMode.mDuration / 1000);

        if (lastMusicMode.mLastSongTime > 0)
            jsonObject.addProperty("duration_listened", lastMusicMode.mLastSongTime / 1000);

        return jsonObject.toString();
    }

    /**
     * 上报事件：SEARCH_POI
     * 上报POI属性，包括：POI_name，POI_type，POI_addr，lon，lat
     */
    public void reportPoiSearch(PoiItem model) {
        // The point is used without a null check, so a PoiItem with a null pt throws.
        if (model == null) return;
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("POI_name", model.name);

        jsonObject.addProperty("POI_type", model.type);

        jsonObject.addProperty("POI_addr", model.addr);

        // X is read as longitude and Y as latitude, each normalized by DriveStatsUtil.
        double longitude = DriveStatsUtil.normalizeLongitude(model.pt.getDoubleX());
        jsonObject.addProperty("lon", longitude);

        double latitude = DriveStatsUtil.normalizeLatitude(model.pt.getDoubleY());
        jsonObject.addProperty("lat", latitude);

        LogUtil2.debug(TAG, "SEARCH_POI : " + jsonObject.toString());
        StatisticManager.onEvent("SEARCH_POI", "", getMapForJson(jsonObject.toString()));
    }

    /**
     * 上报事件：LIKE_AUDIO
     * 包括：source，author，album，title，audio_type，podcast_type属性
     */
    public void reportMusicLike(MusicSongModel model) {
        if (model == null) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("source", model.musicType);
        jsonObject.addProperty("author", model.albumArtistName);
        jsonObject.addProperty("album", model.albumName);
        jsonObject.addProperty("title", model.name);


        String audioType = "";
        // Uses the same audio-type rules as reportMusicPlay, so a change to one should be mirrored
        // in the other.
        if (model.musicType == 0
                || model.musicType == 1
                || model.musicType == 2
                || (model.musicType == 101 && !DriveStatsUtil.playMusicByIndex(model.musicType) && !TextUtils.isEmpty(model.albumArtistName))) {
            audioType = "音乐";
        } else if (model.musicType == 101 && !DriveStatsUtil.playMusicByIndex(model.musicType)) {
            audioType = "新闻";
        } else if (DriveStatsUtil.playMusicByIndex(model.musicType)) {
            audioType = "有声";
        }

        if (!TextUtils.isEmpty(audioType))
            jsonObject.addProperty("audio_type", audioType);

        // 如果类型属于有声
        if (audioType.equals("有声") && (MusicPlayController.getInstance().getCurrentAlbum() != null)) {
            String category = MusicPlayController.getInstance().getCurrentAlbum().mCategoryName;
            if (!TextUtils.isEmpty(category)) {
                jsonObject.addProperty("podcast_type", category); // 有声专辑类型
            }
        }
        LogUtil2.debug(TAG, "LIKE_AUDIO : " + jsonObject.toString());
        StatisticManager.onEvent("LIKE_AUDIO", "", getMapForJson(jsonObject.toString()));
    }

    /**
     * Each top-level key maps to optString of its value. Numbers become text such as "3", and a
     * nested object becomes its JSON text.
     */
    public static Map<String, String> getMapForJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> it = jsonObject.keys();
            Map<String, String> maps = new HashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                maps.put(key, jsonObject.optString(key));
            }
            return maps;
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return null;
    }

    /**
     * Holder defers creating the reporter until getInstance is first called.
     */
    private static class Holder {
        private static EventReporter INSTANCE = new EventReporter();
    }

}
