// Stands in for the log helper of the maker's client-update SDK (com.baidu.util.LogUtil): debug/error lines go to
// android.util.Log; setSysoLog switches the SDK's own console copy, which this stand-in does not make.
package com.baidu.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    private static LogUtil instance;

    public static synchronized LogUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void setSysoLog(boolean on) {
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
