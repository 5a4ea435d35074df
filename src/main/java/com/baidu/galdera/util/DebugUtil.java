package com.baidu.galdera.util;

import android.util.Log;

/**
 * Debug trace lines tagged with the calling class's simple name.
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static void log(Class<?> cls, String message) {
        Log.d(cls.getSimpleName(), message);
    }
}
