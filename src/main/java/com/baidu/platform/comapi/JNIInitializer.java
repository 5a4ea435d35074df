package com.baidu.platform.comapi;

import android.app.Application;
import android.content.Context;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.engine.NAEngine;

/**
 * Starts the map engine for the app: keeps the app context for the map platform, then brings up
 * the engine and its resources.
 */
public final class JNIInitializer {
    private static Context cachedContext;
    private static volatile boolean inited;

    private JNIInitializer() {
    }

    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        cachedContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SysOSAPIv2.getInstance().init(cachedContext);
        if (cachedContext instanceof Application) {
            MapSdk.setApplication((Application) cachedContext);
        }
    }

    public static Context getCachedContext() {
        return cachedContext;
    }

    /** Attaches the app's context (as setContext) before the engine starts. */
    public static void attach(Context context) {
        setContext(context);
    }

    public static boolean initEngine() {
        inited = NAEngine.initEngine(cachedContext, null);
        return inited;
    }

    /** Makes the engine's resource folders under the app's output path. */
    public static boolean initEngineResource() {
        String dir = SysOSAPIv2.getInstance().getOutputDirPath();
        if (dir.isEmpty()) {
            return false;
        }
        java.io.File res = new java.io.File(dir, "res");
        return res.isDirectory() || res.mkdirs();
    }

    public static boolean isInited() {
        return inited;
    }
}
