/*
 * Fetches a personal radio channel's song list and reports it to a RadioCallback. handleResult
 * records the channel and callback, then starts the request. onSuccess parses the JSON into
 * de-duplicated MusicSongModel entries and delivers them as a middle page. An error, a non-200
 * status or an empty result delivers a null list with type 0. The static channelId marks the
 * channel in flight for all instances, so the same channel is refused until a response or error
 * clears it.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.Logger;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个性电台
 */
public class ChannelRadioRequest extends RadioSongPresenter {

    /**
     * Static, so the loading marker is shared across instances; null means nothing is loading.
     */
    private static String channelId;
    private RadioCallback callback;
    private String channelName;
    private Converter<JSONObject, MusicSongModel> parser = new DefaultChannelParser();

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("feed_version", "2.0.0");
        params.put("third_party", "ntes");
        return params;
    }

    @Override
    public void onParams(Map<String, String> params) {

    }

    @Override
    public void onError(final String requestCode, final String error) {
        Logger.error("radio_request", "error = " + error);
        // Clearing the marker lets the same channel be requested again.
        channelId = null;
        if (callback != null) {
            callback.onSongList(null, null, 0, null);
        }
    }

    @Override
    public void onSuccess(final int requestCode, final String response) {
        Logger.error("radio_request", "statusCode = " + requestCode);
        // Only status 200 is parsed; any other code reports the same empty result as an error.
        if (requestCode == 200) {
            ArrayList<MusicSongModel> songs = parseSongs(response);
            if (songs != null && songs.size() >0 ) {
                if (callback != null) {
                    callback.onSongList(channelId, songs, RadioCallback.TYPE_MIDDLE, null);
                }
            } else {
                if (callback != null) {
                    callback.onSongList(null, null, 0, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onSongList(null, null, 0, null);
            }
        }
        // Cleared after every outcome so a retry of this channel passes the guard in handleResult.
        channelId = null;
    }

    /**
     * Reads data.list from the response and skips entries whose title was already seen, so two
     * items titled "A" yield one model. A parse exception stops the loop and returns whatever was
     * collected so far, possibly an empty list.
     */
    private ArrayList<MusicSongModel> parseSongs(final String response) {
        ArrayList<MusicSongModel> songs = new ArrayList<MusicSongModel>();
        Set<String> filterSongSet = new HashSet<>();
        try {
            JSONObject data = new JSONObject(response);
            JSONObject res = data.getJSONObject("data");
            JSONArray musicList = res.getJSONArray("list");
            int length = musicList.length();
            for (int i = 0; i < length; i++) {
                JSONObject song = musicList.getJSONObject(i);
                MusicSongModel model = new MusicSongModel();
                model.setAlbumName(song.optString("album"));
                if(song.has("id")){
                    model.setSongId(song.optString("id"));
                }
                // The music_id value is kept in the model's year field.
                if(song.has("music_id")) {
                    model.year = song.optString("music_id");
                }
                model.setAlbumArtistName(song.optString("singer"));
                model.setSongName(song.optString("title"));
                // Each song is tagged with the channel id as rank text and with disc number 101.
                model.setRankText(channelId);
                model.setDiscNo(101);
                if (filterSongSet.contains(model.getSongName())) {
                    continue;
                }
                filterSongSet.add(model.getSongName());
                songs.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        filterSongSet.clear();
        return songs;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getIndividualRadioUrl();
    }

    @Override
    public void handleResult(final RequestParams requestParams) {

        // Refuses an empty channel id or the one currently loading; the callback and fields are
        // set before execute() so the response handlers read this request's values.
        if (!TextUtils.isEmpty(requestParams.getUrl()) && !TextUtils.equals(requestParams.getUrl(), channelId)) {
            callback = requestParams.getCallback();
            channelId = requestParams.getUrl();
            channelName = requestParams.getSid();
            reportSongRequest(channelId);
            execute();
        } else {
            Logger.error("radio_request", "channel_id is empty OR this channel_id is loading");
        }
    }
}
