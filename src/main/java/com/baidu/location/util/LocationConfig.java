package com.baidu.location.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.baidu.location.AppContext;
import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * Location service settings; speedCheckMode 1 skips the Bluetooth scan above 5 m/s. source names
 * the requesting client, deviceId is the system's Android id.
 */
public class LocationConfig {
    public static int speedCheckMode = 0;
    public static String source = "android";
    /** The app's package name, known once the instance is made. */
    public static String packageName;

    public String deviceId;

    private static class InstanceHolder {
        private static final LocationConfig INSTANCE = new LocationConfig();
    }

    public static LocationConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LocationConfig() {
        Context context = AppContext.getServiceContext();
        if (context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            packageName = context.getPackageName();
        }
    }

    /** The device facts sent with requests: os, its version and the model. */
    public String getClientInfo() {
        return "os=android&osv=" + Build.VERSION.RELEASE + "&mb=" + Build.MODEL;
    }

    /** The app's device id; null when none is known. */
    public String getCuid() {
        String cuid = SysOSAPIv2.getInstance().getCuid();
        return cuid == null || cuid.isEmpty() ? null : cuid;
    }
}
