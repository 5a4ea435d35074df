/*
 * Keeps the latest token credentials in static fields shared across the package. onResponse
 * requires all four keys; with them present it stores the values, saves them via TokenStore and
 * reports status 0, otherwise or on any exception it clears the credentials and reports status 1.
 * apply does nothing.
 */
package com.baidu.trace;

import org.json.JSONObject;

import com.baidu.trace.util.ConfigListener;

/**
 * token响应处理类
 *
 */
public final class TokenResponseHandler implements ConfigListener {

    protected static String accessKey = null;

    protected static long expireTime = 0;

    protected static String secretKey = null;

    protected static String token = null;

    protected static void clearCredentials() {
        accessKey = null;
        secretKey = null;
        token = null;
    }

    @Override
    public final void apply() {
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (!response.has("access_key") || !response.has("expire_time")
                    || !response.has("secret_key") || !response.has("token")) {
                clearCredentials();
                StatusNotifier.getInstance().notifyStatus(1);
                return;

            }
            // Assignments happen one at a time, so if a later read throws, the earlier fields are
            // set until the catch clears the strings; expireTime is not touched by
            // clearCredentials.
            accessKey = response.getString("access_key");
            expireTime = response.getLong("expire_time");
            secretKey = response.getString("secret_key");
            token = response.getString("token");
            // 保存Token信息
            TokenStore.save();
            StatusNotifier.getInstance().notifyStatus(0);
        } catch (Exception e) {
            clearCredentials();
            StatusNotifier.getInstance().notifyStatus(1);
        }
    }
}
