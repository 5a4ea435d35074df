/*
 * Fetches a song list for a channel from the individual-radio endpoint and passes it to the
 * caller's callback. requestChannel stores the callback and the static channelId, counts the
 * request and calls execute. The overridden sendRequest remembers the channel id at send time and
 * puts it back before onSuccess runs, so parseSongs stamps each song with the channel that was
 * asked for. Songs with a repeated name are dropped, and channelId is cleared after every answer,
 * which lets the same channel be requested again.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.galdera.common.net.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelSongRequest extends RadioRequestBase {

    private RadioRequestCallback callback;
    /**
     * Static and shared by every instance; it serves both as the loading marker checked in
     * requestChannel and as the id given to parsed songs.
     */
    private static String channelId;
    private Parser2<JSONObject, MusicSongModel> parser;
    private String channelTitle;

    public ChannelSongRequest() {
        parser = new AlbumCoverParser();
    }

    @Override
    public void onSuccess(int statusCode, String arg0) {
        LogUtil2.error("radio_request", "statusCode = " + statusCode);
        switch (statusCode) {
            case 200:
                ArrayList<MusicSongModel> songs = parseSongs(arg0);
                if (songs != null && songs.size() > 0) {
                    if (callback != null) {
                        // Results are always reported as MORE_PAGES with no result id; an empty
                        // list, a parse failure or a status other than 200 gives nulls and 0.
                        callback.onSongsLoaded(channelId, songs, RadioRequestCallback.MORE_PAGES, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onSongsLoaded(null, null, 0, null);
                    }
                }

                break;
            default:
                if (callback != null) {
                    callback.onSongsLoaded(null, null, 0, null);
                }
        }
        // Cleared whatever the status was, so the same channel can be asked for again.
        channelId = null;
    }

    @Override
    public void onError(String url, String error) {
        LogUtil2.debug("TAG", "ZZYAlwaysBuffering onError error:" , error,", url:", url);
        LogUtil2.error("radio_request", "error = " + error);
        // The wrapper in sendRequest does not restore the id on error, so this clears whichever id
        // is current.
        channelId = null;
        if (callback != null) {
            callback.onSongsLoaded(null, null, 0, null);
        }
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("feed_version", "2.0.0");
        params.put("third_party", "ntes");
        return params;
    }

    private ArrayList<MusicSongModel> parseSongs(String json) {
        ArrayList<MusicSongModel> songs = new ArrayList<MusicSongModel>();
        // Songs with a name already seen are skipped
        Set<String> checkName = new HashSet<String>();
        try {
            JSONObject jo = new JSONObject(json);

            JSONObject data = jo.getJSONObject("data");
            JSONArray jsonsongs = data.getJSONArray("list");
            for (int i = 0; i < jsonsongs.length(); i++) {
                JSONObject jo1 = jsonsongs.getJSONObject(i);
                MusicSongModel music = new MusicSongModel();

                // optString returns "" for a missing key, so absent fields become empty strings
                // rather than throwing.
                music.setAlbumName(jo1.optString("album"));

                if (jo1.has("id")) {
                    music.setId(jo1.optString("id"));
                }

                if (jo1.has("music_id")) {
                    music.musicId = jo1.optString("music_id");
                }

                music.setAlbumArtistName(jo1.optString("singer"));

                music.setName(jo1.optString("title"));

                // channelId here is the value sendRequest restored for this answer.
                music.setType(channelId);

                music.setAlbumId(channelId);
                music.setMusicType(101);

                // Names are compared exactly; since a missing title reads as "", only the first
                // song with no title is kept.
                if (!checkName.contains(music.getName())) {
                    checkName.add(music.getName());
                    songs.add(music);
                }
            }

        } catch (Exception e) {
            // A failure partway through returns the songs parsed before it.
            e.printStackTrace();
        }

        checkName.clear();

        return songs;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getIndividualRadioUrl();
    }

    /**
     * Each answer is handled with the channel id of the request it answers, so a channel asked for
     * while another one is still loading does not stamp that one's songs.
     */
    @Override
    protected void sendRequest(String url, Map<String, String> params, final RequestCallback handler) {
        final String requestedId = channelId;
        super.sendRequest(url, params, new RequestCallback() {
            @Override
            public void onSuccess(int code, String content) {
                // This must run before the delegate, because onSuccess and parseSongs read the
                // static field.
                channelId = requestedId;
                handler.onSuccess(code, content);
            }

            @Override
            public void onError(String errorCode, String message) {
                // Errors and cookies are passed through unchanged.
                handler.onError(errorCode, message);
            }

            @Override
            public void onCookies(Map<String, String> cookies) {
                handler.onCookies(cookies);
            }
        });
    }

    @Override
    public void onCookies(Map<String, String> abstractCookies) {
    }


    @Override
    public void requestChannel(RadioRequestParams params) {
        // An empty channel id, or one still loading, is ignored before any field changes.
        if (TextUtils.isEmpty(params.getChannelId())
                || TextUtils.equals(params.getChannelId(), channelId)) {
            LogUtil2.error("radio_request", "channel_id is empty OR this channel_id is loading");
            return;
        }

        callback = params.getLyricCallback();


        channelId = params.getChannelId();
        channelTitle = params.getTag();

        // Counted after channelId is set, with that same id.
        reportStatistic(channelId);

        execute();
    }
}
