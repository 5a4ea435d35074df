package com.baidu.carlife.radio.request;

import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One subscribe action (1 = subscribe, else unsubscribe) for an album. The listener gets 1 for a
 * done subscribe, 0 for a done unsubscribe and -1 when the server refused or could not be reached.
 */
public class AlbumSubscribeRequest extends BaseRequest {
    private String albumId;
    private int actionType;
    private AlbumSubscriptionManager.AlbumLoadListener listener;

    @Override
    public String getUrl() {
        return ApiUrls.getSubscribeUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestParamKeys.albumIdKey, albumId);
        params.put("feed_version", "2.0.0");
        params.put(RequestParamKeys.actionTypeKey, String.valueOf(actionType));
        return params;
    }

    public void subscribe(String albumId, int actionType, AlbumSubscriptionManager.AlbumLoadListener listener) {
        this.albumId = albumId;
        this.actionType = actionType;
        this.listener = listener;
        execute();
    }

    @Override
    public void onSuccess(int statusCode, String body) {
        int result = -1;
        try {
            if (statusCode == 200 && new JSONObject(body).optInt(RadioConstants.KEY_ERRNO, -1) == 0) {
                result = actionType == 1 ? 1 : 0;
            }
        } catch (Exception e) {
            result = -1;
        }
        listener.onLoaded(result);
    }

    @Override
    public void onError(String url, String error) {
        listener.onLoaded(-1);
    }

    @Override
    public void onCookies(Map<String, String> cookies) {
    }
}
