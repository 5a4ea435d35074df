/*
 * Looks up the playable URL of one track from the audio-detail endpoint. requestChannel needs both
 * a channel id and a track id, stores them in static fields with the album and episode, and calls
 * execute; getParams sends the track id. A valid answer is recorded with GuideRecorder and
 * delivered as onSongLoaded with the channel and a song holding only its id and URL. Every failure
 * is delivered as onSongLoaded(null, null).
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.guide.GuideRecorder;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.navi.util.StatisticManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SongDetailRequest extends RadioRequestBase {

    /**
     * Static fields are shared by every instance; songId also marks the track in flight.
     */
    private static String sChannelId;
    private static String songId;
    private static String albumId;
    private static String episode;
    private RadioRequestCallback callback;

    @Override
    public String getUrl() {
        return ApiUrls.getAudioDetailUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("track_id", songId);
        params.put("feed_version", "2.0.0");
        return params;
    }

    @Override
    public void onCookies(Map<String, String> abstractCookies) {

    }

    @Override
    public void requestChannel(RadioRequestParams params) {
        if (TextUtils.isEmpty(params.getChannelId())) {
            LogUtil2.error("radio_request", "channel_id is empty ");
            return;
        }

        // A repeat of the track already loading is dropped, and the channel check runs before this
        // one.
        if (TextUtils.isEmpty(params.getId())
                || TextUtils.equals(params.getId(), songId)) {
            LogUtil2.error("radio_request", "id is empty OR this song id is loading");
            return;
        }

        sChannelId = params.getChannelId();
        songId = params.getId();
        albumId = params.getAlbumId();
        episode = params.getEpisode();

        callback = params.getLyricCallback();
        execute();
    }

    @Override
    public void onSuccess(int arg0, String arg1) {
        LogUtil2.error("radio_request", "statusCode = " + arg0);
        // Cleared before parsing, so a callback that asks for the same track again is not dropped.
        songId = null;
        int status = arg0;
        switch (status) {
            case 200:
                parseSong(arg1);
                break;
            default:
                if (callback != null) {
                    callback.onSongLoaded(null, null);
                }
                break;
        }
    }

    @Override
    public void onError(String url, String error) {
        LogUtil2.error("radio_request", "error = " + error);
        songId = null;
        if (callback != null) {
            callback.onSongLoaded(null, null);
        }
    }

    private void parseSong(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            int errno = jo.getInt("errno");
            if (errno != 0) {
                if (callback != null) {
                    callback.onSongLoaded(null, null);
                }
                return;
            }

            // The time since startRequestTime is only logged.
            long responseTime = System.currentTimeMillis() - startRequestTime;
            LogUtil2.info("response_time", "response_time=" + responseTime + "ms");


            JSONObject data = jo.getJSONObject("data");

            MusicSongModel song = new MusicSongModel();
            song.setId(data.getString("id"));
            song.setMediaUrl(data.getString("url"));
            if (song.getMediaUrl() != null) {
                // The track is recorded against the album id given to requestChannel, before the
                // callback runs.
                GuideRecorder.getInstance().recordSong(albumId, song.id);
                if (callback != null) {
                    callback.onSongLoaded(sChannelId, song);
                }
            } else {
                if (callback != null) {
                    callback.onSongLoaded(null, null);
                }
            }

        } catch (Exception e) {
            // A missing id or url, or JSON that is not valid, ends up here as a failure.
            if (callback != null) {
                callback.onSongLoaded(null, null);
            }
        }
    }




    @Override
    public void reportStatistic(String channelId) {
        // The same counting as the other requests: only with a network type other than 0, plus a
        // per-album event when the playlist has this album.
        if (AppInfo.getNetWorkType() != 0) {
            StatisticManager.onEvent("CONTENT_REC_0001_REQ",
                    "随心听请求次数");
            MusicAlbumModel album = RadioManager.getInstance().getCurrentPlaylist().findAlbumById2(channelId);
            if (album != null) {
                StatisticManager.onEvent(album.mStatisticId + "_REQ",
                        album.mAlbumName + "请求次数");
            }
        }
    }


}
