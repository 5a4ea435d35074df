package com.baidu.galdera.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.radio.guide.RadioGuideManager;
import com.baidu.carlife.radio.request.RadioConstants;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.RecommendSearchListRequest;
import com.baidu.carlife.radio.request.SongListCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A spoken radio query: the music server's search for the query's words. The songs found form a
 * list of their own ("query_" + query), which the guide marks as a query list, so it is refreshed
 * by searching again.
 */
public class HistoryRequestHandler extends RadioRequestBase {
    private String query;
    private SongListCallback callback;

    @Override
    public String getUrl() {
        return ApiUrls.getSongSearchUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(RadioConstants.KEY_QUERY, query);
        params.put("page", "1");
        params.put("feed_version", "2.0.0");
        return params;
    }

    @Override
    public void requestChannel(RadioRequestParams params) {
        query = params.getQuery();
        callback = params.getSongCallback();
        if (TextUtils.isEmpty(query)) {
            if (callback != null) {
                callback.onError("empty query");
            }
            return;
        }
        execute();
    }

    @Override
    public void onSuccess(int statusCode, String body) {
        List<MusicSongModel> songs = statusCode == 200 ? RecommendSearchListRequest.parseSongs(body) : null;
        if (callback == null) {
            return;
        }
        if (songs == null || songs.isEmpty()) {
            callback.onError("no result for " + query);
            return;
        }
        String listId = "query_" + query;
        RadioGuideManager.getInstance().cacheList(listId);
        callback.onSuccess(listId, songs);
    }

    @Override
    public void onError(String url, String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onCookies(Map<String, String> cookies) {
    }
}
