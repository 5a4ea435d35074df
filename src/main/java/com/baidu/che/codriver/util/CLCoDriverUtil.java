package com.baidu.che.codriver.util;

import android.content.Context;

import com.baidu.galdera.BuildConfig;
import com.baidu.mobstat.StatService;

/**
 * CoDriverUtil as the app's side calls it: the same identity and app info, plus the vehicle
 * channel the app sets at start, the car OS's access key, the debug flag and statistics events.
 */
public class CLCoDriverUtil extends CoDriverUtil {
    private static String channel = "";

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String vehicleChannel) {
        channel = vehicleChannel == null ? "" : vehicleChannel;
    }

    public static String getAK() {
        return OSUuidManager.getInstance().getAK();
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static void statOnEvent(Context context, String eventId) {
        statOnEvent(context, eventId, "");
    }

    public static void statOnEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }
}
