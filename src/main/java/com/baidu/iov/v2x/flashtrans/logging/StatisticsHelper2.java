/*
 * Forwards analytics calls to StatService. Events and durations use the application context from
 * ContextHolder, while page tracking and setup take a context from the caller.
 */
package com.baidu.iov.v2x.flashtrans.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.iov.v2x.flashtrans.server.core.ContextHolder;
import com.baidu.mobstat.StatService;

public class StatisticsHelper2 {

    private static final String TAG = "c";

    /**
     * 添加事件
     */
    public static void onEvent(String eventId, String label) {
        // If no application context is available yet, the event is dropped silently rather than
        // throwing.
        if (null != ContextHolder.getAppContext()) {
            StatService.onEvent(ContextHolder.getAppContext(), eventId, label);
        }
    }

    /**
     * 记录事件时长
     */
    public static void recordEventDuration(String eventId, long duration) {
        if (null != ContextHolder.getAppContext()) {
            // Durations are sent with an empty label, so only eventId tells them apart.
            StatService.onEventDuration(ContextHolder.getAppContext(), eventId, "", duration);
        }
    }

    public static void onPageStart(Context context, String page) {
        StatService.onPageStart(context, page);
    }

    public static void onPageEnd(Context context, String page) {
        StatService.onPageEnd(context, page);
    }

    public static void start(Context context){
        if (context != null) {
            StatService.start(context);
            // Version name, app key and the "v2xsdk" channel are set right after start; a null
            // context skips all of it.
            StatService.setAppVersionName(context, getVersionName(context));
            StatService.setAppKey("YOUR_STAT_APP_KEY");
            StatService.setAppChannel("v2xsdk");
        }
    }

    public static void setUserId(Context context, String userId) {
        if (context != null) {
            StatService.setUserId(context, userId);
        }
    }

    private static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed package lookup gives the literal text "null" as the version name, not a null
        // reference.
        return info == null ? "null" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            if (LogHelper.DEBUG) {
                LogHelper.debug(TAG, "getPackageInfo exception:" + e.toString());
            }
        }
        return pi;
    }
}
