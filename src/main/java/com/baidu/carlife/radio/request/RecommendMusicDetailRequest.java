/*
 * Fetches the detail of one recommended song and hands it to the caller's lyric callback as a
 * MusicSongModel. requestChannel stores the item id, callback and album id, then runs the request,
 * and getParams reads the stored item id when the request is built. onSuccess clears the in-flight
 * id and parses the response's "data" object; onError clears it and resets the player's play
 * status.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendMusicDetailRequest extends RadioRequestBase {
    /**
     * Id of the item whose request is in flight, null when none is pending; a repeat request for
     * the same id is dropped until onSuccess or onError clears it.
     */
    private String currentItemId = null;
    private RadioRequestCallback listener;
    private String mAlbumId;

    @Override
    public String getUrl() {
        return ApiUrls.getMusicDetailUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("item_id", this.currentItemId);
        params.put("third_party", "ntes");
        params.put("feed_version", "2.0.0");
        return params;
    }

    @Override
    public void requestChannel(RadioRequestParams params) {
        // A null item id is also rejected while nothing is pending, because TextUtils.equals
        // treats two nulls as equal.
        if (TextUtils.isEmpty(params.getChannelId()) || TextUtils.equals(params.getId(), currentItemId)) {
            LogUtil2.error("radio_request", "channel_id is empty OR this channel_id is loading");
            return;
        }
        // Stored before execute so getParams and the result handlers see this request's values.
        this.currentItemId = params.getId();
        this.listener = params.getLyricCallback();
        this.mAlbumId = params.getAlbumId();

        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String s) {
        // Cleared first so a new request for the same item can start even if parsing fails.
        this.currentItemId = null;
        if (statusCode == 200) {
            parseDetail(s);
        } else if (this.listener != null) {
            this.listener.onSongLoaded(null, null);
        }
    }

    private void parseDetail(String s) {
        try {
            JSONObject dataObj = new JSONObject(s).getJSONObject("data");
            MusicSongModel model = new MusicSongModel();
            model.id = dataObj.optString("id");
            model.name = dataObj.optString("title");
            model.musicId = dataObj.optString("music_id");
            model.mediaUrl = dataObj.optString("url", null);
            model.coverUrl = dataObj.optString("pic");
            // The response's duration is multiplied by 1000, so 215 becomes 215000; a missing key
            // gives 0.
            model.duration = dataObj.optInt("duration") * 1000;
            model.favorite = dataObj.optInt("favorite");
            model.albumName = dataObj.optString("album");
            // The album id comes from the request parameters, not from the response.
            model.albumId = this.mAlbumId;
            // A missing "url" key leaves mediaUrl null through the null fallback above, and that
            // case is reported as a failure with two nulls.
            if (model.getMediaUrl() == null) {
                if (this.listener != null) {
                    this.listener.onSongLoaded(null, null);
                    return;
                }
                return;
            } else if (this.listener != null) {
                this.listener.onSongLoaded(this.mAlbumId, model);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onSongLoaded(null, null);
            }
        }
    }

    @Override
    public void onError(String url, String error) {
        LogUtil2.debug("TAG", "ZZYAlwaysBuffering RecommendMusicDetailRequest onError url:", url, "error:", error);
        // Restore the play status after a failed request.
        MusicPlayController.getInstance().resetPlayStatus(true);
        // Cleared so the same item can be requested again after the failure.
        this.currentItemId = null;
    }

    @Override
    public void onCookies(Map<String, String> map) {
    }
}
