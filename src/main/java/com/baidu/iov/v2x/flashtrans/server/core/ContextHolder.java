/*
 * Keeps one process-wide application Context in a volatile static field and lazily caches its
 * AssetManager, so code without a Context of its own can reach app resources once a task has
 * stored one.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

public class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context sAppContext;

    private ContextHolder() {
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private static AssetManager assets;

    /**
     * setAppContext must have run before the first call; the AssetManager is cached then and is
     * not replaced if the stored context changes later.
     */
    public static AssetManager getAssets2(){
        if (assets == null) {
            assets = getAppContext().getAssets();
        }
        return assets;
    }
}
