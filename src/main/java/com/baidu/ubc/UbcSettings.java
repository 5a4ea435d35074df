package com.baidu.ubc;

import android.content.Context;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The statistics settings of this app: the name its events and logs are reported under (the app's label).
 */
public class UbcSettings {
    private static final UbcSettings INSTANCE = new UbcSettings();

    public static UbcSettings getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        Context context = AppContextProvider.getAppContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
