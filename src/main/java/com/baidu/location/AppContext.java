package com.baidu.location;

import android.content.Context;

import com.baidu.platform.comapi.JNIInitializer;

/**
 * The context the location service works in: the app's context the platform keeps.
 */
public class AppContext {

    public static Context getServiceContext() {
        return JNIInitializer.getCachedContext();
    }
}
