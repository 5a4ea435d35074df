package com.baidu.platform.comapi;

import android.content.Context;

/**
 * The application context the platform layer works with (the one the map engine was started with).
 */
public class PlatformContext {
    public static Context getContext() {
        return JNIInitializer.getCachedContext();
    }
}
