package com.baidu.duer.dcs.util.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the DuerOS SDK's device id helper: the device id is the Android id; there is no
 * stand-by (cloud-issued) id here.
 */
public class CommonUtil {
    public static String getDeviceUniqueID() {
        Context context = SystemServiceManager.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getStandbyId() {
        return "";
    }

    public static String getStandbyIdCrTime() {
        return "";
    }
}
