package com.baidu.wallet.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the wallet SDK's main-thread handler (the SDK is not served): one Handler on the main looper, which
 * the app's views use to post work to the UI thread.
 */
public class MainHandler extends Handler {
    private static final MainHandler INSTANCE = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }
}
