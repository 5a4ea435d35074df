package com.baidu.duer.dcs.util.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the DuerOS SDK's device id helper: the device id and the stand-by id are the ones
 * the app sets; until it sets one, the device id is the Android id and there is no stand-by id.
 */
public class CommonUtil {
    private static volatile String deviceId;
    private static volatile String standbyId = "";

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setStandbyId(String id) {
        standbyId = id == null ? "" : id;
    }

    public static String getDeviceUniqueID() {
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }
        Context context = SystemServiceManager.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getStandbyId() {
        return standbyId;
    }

    public static String getStandbyIdCrTime() {
        return "";
    }
}
