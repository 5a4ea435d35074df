/*
 * Sends one action on an album to the subscribe endpoint and turns the reply into an int result
 * for the caller. execute stores the album id, action type and callback on the instance, which
 * getParams and onResponse read, so they must be set before sendRequest runs. The callback gets 1
 * when the call succeeds and actionType is 1, 0 when it succeeds with any other type, and -1 when
 * it fails.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.logic.media.SubscribeManager.ResultCallback;
import com.baidu.carlife.radio.api.ApiRequest;
import com.baidu.carlife.radio.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlbumActionRequest extends ApiRequest {
    private ResultCallback callback;
    private String albumId;
    private int actionType;

    @Override
    public String getPath() {
        return ApiUrls.getSubscribeUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestParamKeys.albumIdKey, albumId);
        params.put("feed_version", "2.0.0");
        // The action type is sent as its decimal text, so 1 becomes "1".
        params.put(RequestParamKeys.actionTypeKey, actionType + "");
        return params;
    }

    /**
     * Each call overwrites the fields, so a second call on the same instance replaces the values
     * used by an earlier one.
     */
    public void execute(String albumId, int actionType, ResultCallback callback) {
        this.albumId = albumId;
        this.actionType = actionType;
        this.callback = callback;
        super.sendRequest();

    }

    @Override
    public void onResponse(int code, String body) {
        if (code == 200 && body != null) {
            try {
                JSONObject bodyJson = new JSONObject(body);
                // optInt yields 0 when "errno" is absent, so a 200 reply without that key counts
                // as success.
                int errno = bodyJson.optInt("errno");
                if (errno == 0) {
                    if (actionType == 1) {
                        callback.onResult(1);
                    } else {
                        callback.onResult(0);
                    }
                } else {
                    callback.onResult(-1);
                }
            } catch (Exception ex) {
                // A body that is not valid JSON lands here and is reported like a server error.
                callback.onResult(-1);
            }
        } else {
            callback.onResult(-1);
        }
    }

    @Override
    public void onHeaders(Map<String, String> headers) {

    }

    @Override
    public void onError(String errno, String errmsg) {
        callback.onResult(-1);
    }
}
