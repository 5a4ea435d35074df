package com.baidu.platform.comjni.util;

import android.util.Log;

/**
 * Reports a throwable caught around a native call.
 */
public final class NativeErrorReporter {
    private NativeErrorReporter() {
    }

    public static void report(Throwable t) {
        Log.w("comjni", "native call failed", t);
    }
}
