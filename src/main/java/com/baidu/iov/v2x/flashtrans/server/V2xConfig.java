package com.baidu.iov.v2x.flashtrans.server;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.model.Trigger;

import java.util.ArrayList;
import java.util.List;

/**
 * The V2X service's current settings: the device uuid, the city, the scenes the user enabled, and
 * what the cloud's service config said (support state and the global triggers).
 */
public class V2xConfig {
    public static String uuid;
    public static String cityName;
    /** 1 when the cloud supports the V2X service where the car is (see TriggerConfig.support). */
    public static byte serviceSupportState;
    public static List<Trigger> globalTriggers;
    private static final List<String> enabledScenes = new ArrayList<>();

    public static boolean isSupportService() {
        return serviceSupportState == 1;
    }

    public static synchronized List<String> getEnabledScenes() {
        return new ArrayList<>(enabledScenes);
    }

    public static synchronized void setEnabledScenes(List<String> scenes) {
        enabledScenes.clear();
        if (scenes != null) {
            enabledScenes.addAll(scenes);
        }
    }

    /** Debug mode of the service's logging (LogHelper.DEBUG); set before startInit. */
    public static void debug(boolean enable) {
        LogHelper.DEBUG = enable;
    }

    /** The scenes an app can enable, by the tag the cloud's triggers and results carry. */
    public enum Scene {
        TRAFFIC_LIGHT_REMIND("2"), RUSH_RED_LIGHT("4");

        private final String tag;

        Scene(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }
}
