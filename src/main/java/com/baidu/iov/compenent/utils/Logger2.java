package com.baidu.iov.compenent.utils;

import android.util.Log;

/**
 * Debug log of the host's dialog components.
 */
public final class Logger2 {

    private static final String TAG = "IOVComponent";

    private Logger2() {
    }

    public static void p(String msg) {
        Log.d(TAG, msg);
    }
}
