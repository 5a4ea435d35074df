/*
 * Wraps android.util.Log so that every message goes out under one fixed tag, with the caller's tag
 * prefixed to the text. DEBUG is not checked here; callers test it before logging, and
 * FaceOSClient.setDebug sets it.
 */
package com.baidu.iov.faceos.client;

import android.util.Log;

public class Logger {
    public static boolean DEBUG = false;

    /**
     * Every method passes this as the Log tag and puts the tag argument into the message instead,
     * so a call with tag X and message m logs "X : m".
     */
    public static final String TAG = "FaceOSClient";

    public static int v(String tag, String msg) {
        return Log.v(TAG, tag + " : " + msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return Log.v(TAG, tag + " : " + msg, tr);
    }

    public static int d(String tag, String msg) {
        return Log.d(TAG, tag + " : " + msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return Log.d(TAG, tag + " : " + msg, tr);
    }

    public static int i(String tag, String msg) {
        return Log.i(TAG, tag + " : " + msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return Log.i(TAG, tag + " : " + msg, tr);
    }

    public static int w(String tag, String msg) {
        return Log.w(TAG, tag + " : " + msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return Log.w(TAG, tag + " : " + msg, tr);
    }

    public static int e(String tag, String msg) {
        return Log.e(TAG, tag + " : " + msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return Log.e(TAG, tag + " : " + msg, tr);
    }

}
