package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.music.GameServerClient;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The temporary list's songs: the music server's search for the song last asked for
 * (GameServerClient), one page at a time, answered to the list's callback under the list id asked
 * for.
 */
public class RecommendSearchListRequest extends RadioRequestBase {
    static final int PAGE_SIZE = 20;
    private String listId;
    private int page;
    private RadioRequestCallback callback;

    @Override
    public String getUrl() {
        return ApiUrls.getSongSearchUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(RadioConstants.KEY_QUERY, GameServerClient.getInstance().getQuery());
        params.put("page", String.valueOf(page));
        params.put("feed_version", "2.0.0");
        return params;
    }

    @Override
    public void requestChannel(RadioRequestParams params) {
        listId = params.getAlbumId();
        page = Math.max(1, params.getPage());
        callback = params.getLyricCallback();
        execute();
    }

    @Override
    public void onSuccess(int statusCode, String body) {
        List<MusicSongModel> songs = statusCode == 200 ? parseSongs(body) : null;
        if (callback == null) {
            return;
        }
        if (songs == null || songs.isEmpty()) {
            callback.onSongsLoaded(null, null, 0, null);
        } else {
            callback.onSongsLoaded(listId, songs, songs.size() < PAGE_SIZE
                    ? RadioRequestCallback.LAST_PAGE : RadioRequestCallback.MORE_PAGES, null);
        }
    }

    @Override
    public void onError(String url, String error) {
        LogUtil2.error("radio_request", "search error = " + error);
        if (callback != null) {
            callback.onSongsLoaded(null, null, 0, null);
        }
    }

    @Override
    public void onCookies(Map<String, String> cookies) {
    }

    /**
     * data.list of an errno 0 answer, read by the song list parser; null for an error answer or
     * unreadable JSON.
     */
    @SuppressWarnings("unchecked")
    public static List<MusicSongModel> parseSongs(String body) {
        return new SongListRequest(new SongJsonParser(), null).parse(body);
    }
}
