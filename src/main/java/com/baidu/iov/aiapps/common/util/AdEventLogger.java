package com.baidu.iov.aiapps.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The mini-app host's application context and main-thread runner.
 */
public class AdEventLogger {

    private static volatile AdEventLogger instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdEventLogger() {
    }

    public static synchronized AdEventLogger getInstance() {
        if (instance == null) {
            instance = new AdEventLogger();
        }
        return instance;
    }

    /** The address as a Uri; null when it is empty. */
    public static Uri getUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public Context getContext() {
        return AppContextProvider.getAppContext();
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnUiThread(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
