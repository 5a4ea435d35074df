package com.baidu.trace;

import android.content.Context;

import com.baidu.galdera.BaiduNaviApplication;

/** Keeps the track server's credentials (TokenResponseHandler's) in the app's settings. */
final class TokenStore {
    private TokenStore() {
    }

    static void save() {
        Context context = BaiduNaviApplication.getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences("trace_token", Context.MODE_PRIVATE).edit()
                .putString("access_key", TokenResponseHandler.accessKey)
                .putString("secret_key", TokenResponseHandler.secretKey)
                .putString("token", TokenResponseHandler.token)
                .putLong("expire_time", TokenResponseHandler.expireTime)
                .apply();
    }
}
