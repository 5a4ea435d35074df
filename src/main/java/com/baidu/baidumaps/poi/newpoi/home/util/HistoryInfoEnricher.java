package com.baidu.baidumaps.poi.newpoi.home.util;

import android.content.Context;

import com.baidu.platform.comapi.JNIInitializer;

/**
 * The context the suggestion views are made with: the app's, as the platform keeps it.
 */
public class HistoryInfoEnricher {

    public static Context getContext() {
        return JNIInitializer.getCachedContext();
    }
}
