/*
 * Loads lyrics for the current song, passes them to LrcManager, and reports through the lyric
 * callback taken from the request params. requestChannel records the song id, name and callback,
 * then sends. onSuccess, onError and parse failures all end by calling onEmpty, with the lyric
 * text or with null.
 */
package com.baidu.carlife.radio.request;

import com.baidu.galdera.logic.music.LrcManager;
import com.baidu.carlife.radio.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LyricRequest extends RadioRequestBase {
    /**
     * Starts at "-1", so a request whose id is "-1" is never sent.
     */
    private String musicId = "-1";

    private RadioRequestCallback lyricCallback;
    private String mName;

    @Override
    public String getUrl() {
        return ApiUrls.getSongLyricUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> p = new HashMap<>();
        p.put("music_id", musicId);
        p.put("third_party", "ntes");
        p.put("feed_version", "2.0.0");
        return p;
    }

    // only requests when the song id changed
    @Override
    public void requestChannel(RadioRequestParams params) {
        String id = params.getId();
        // musicId is updated before the request is sent, so a second call with the same id is
        // skipped even if the earlier request failed.
        if (id == null || id.equals(musicId)) {
            return;
        }
        this.musicId = id;
        this.mName = params.getQuery();
        this.lyricCallback = params.getLyricCallback();
        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        // A null body returns without notifying the callback.
        if (responseString == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject(responseString);
            JSONObject data = response.getJSONObject(RadioConstants.KEY_DATA);
            if (data != null) {
                String lyric = data.optString("lycContent");
                boolean show = LrcManager.getInstance().parseRadioLrc(mName, lyric);
                if (show) {
                    lyricCallback.onEmpty(lyric);
                } else {
                    lyricCallback.onEmpty(null);
                }
            }
        } catch (Exception e) {
            lyricCallback.onEmpty(null);
        }
    }

    @Override
    public void onError(String errorString, String error) {
        lyricCallback.onEmpty(null);
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

}
