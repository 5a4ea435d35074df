package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the mobile statistics SDK (events and pages reported to its server): records
 * nothing.
 */
public class StatService {

    public static void start(Context context) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(String channel) {
    }

    public static void setAppVersionName(Context context, String versionName) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long duration) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
