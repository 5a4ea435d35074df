// Stand-in for the crash-report SDK (its upload server is not here): it uploads nothing. init installs a handler
// of uncaught exceptions that counts one crash repeating and tells the listener once the set limit is reached,
// then hands the crash on to the handler that was there before; the upload settings have nothing to act on.
package com.baidu.crabsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class CrabSDK {
    private static final String TAG = "CrabSDK";
    private static int sameCrashLimit;
    private static OnCrashExceedListener exceedListener;
    private static String lastCrash;
    private static int sameCrashCount;
    private static boolean enableLog;

    private CrabSDK() {
    }

    public static void setConstantSameCrashExceedLimit(int limit) {
        sameCrashLimit = limit;
    }

    public static void setOnCrashExceedListener(OnCrashExceedListener listener) {
        exceedListener = listener;
    }

    public static void init(Application application, String appToken) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            String crash = Log.getStackTraceString(error);
            sameCrashCount = crash.equals(lastCrash) ? sameCrashCount + 1 : 1;
            lastCrash = crash;
            if (sameCrashLimit > 0 && sameCrashCount >= sameCrashLimit && exceedListener != null) {
                exceedListener.onCrashExceedCallback();
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void setBehaviorRecordLimit(int limit) {
    }

    public static void setUrlRecordLimit(int limit) {
    }

    public static void setUploadLimitOfSameCrashInOneday(int limit) {
    }

    public static void setUploadLimitOfCrashInOneday(int limit) {
    }

    public static void setUploadLimitOfAnrInOneday(int limit) {
    }

    public static void setChannel(String value) {
    }

    public static void setCollectScreenshot(boolean collect) {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setUserName(String name) {
    }

    public static void setUid(String value) {
    }

    public static void onResume(Context context) {
        if (enableLog) {
            Log.d(TAG, "onResume " + context);
        }
    }

    public static void onPause(Context context) {
        if (enableLog) {
            Log.d(TAG, "onPause " + context);
        }
    }
}
