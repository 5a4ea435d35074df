/*
 * Exposes feature switches and the packaging market read from resources, plus an update counter
 * kept in Preferences. Boolean switches go through getBoolResource, which returns each flag's own
 * default when the context or its resources are null.
 */
package com.baidu.mapframework.common.flags.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;
import com.baidu.platform.comapi.map.config.Preferences;

/**
 * 对配置相关配置资源的封装
 *
 */
public class ConfigFlags {

    public static String UPDATE_NUMBER_KEY = "update_number";
    public static int UPDATE_NUMBER_VERSION = 2;

    /**
     * The default covers only a missing context or missing resources; once both exist, the
     * resource value is returned as is.
     */
    private static boolean getBoolResource(Context context, int resourceId, boolean defaultValue) {
        if (context == null || context.getResources() == null) {
            return defaultValue;
        }
        return context.getResources().getBoolean(resourceId);
    }

    public static boolean isUpdateEnabled(Context context) {
        return getBoolResource(context, R.bool.enableUpdate, true);
    }

    /**
     * Returns the static UPDATE_NUMBER_VERSION, which is 2 unless reassigned, since the field is
     * not final.
     */
    public static int getUpdateNumberVersion() {
        return UPDATE_NUMBER_VERSION;
    }

    /**
     * Reads the counter stored under UPDATE_NUMBER_KEY, or 0 when nothing was saved.
     * setUpdateNumber writes the same key and returns what putInt returns.
     */
    public static int getUpdateNumber(Preferences pref) {
        return pref.getInt(UPDATE_NUMBER_KEY, 0);
    }

    public static boolean setUpdateNumber(Preferences pref,int number) {
        return pref.putInt(UPDATE_NUMBER_KEY, number);
    }

    public static boolean isNotifyExitDialog(Context context) {
        return getBoolResource(context, R.bool.bNotifyExitDialog, true);
    }

    public static boolean isExitWithBack(Context context) {
        return getBoolResource(context, R.bool.bExitWithBack, false);
    }

    public static boolean isCountAppInRom(Context context) {
        return getBoolResource(context, R.bool.bCountAppInRom, false);
    }

    public static boolean isCallTelephoneEnabled(Context context) {
        return getBoolResource(context, R.bool.enableCallTelephone, true);
    }

    public static boolean isGprsAccessMode(Context context) {
        return getBoolResource(context, R.bool.bGPRSAccessMode, true);
    }

    public static boolean isVoiceSearchEnabled(Context context) {
        return getBoolResource(context, R.bool.enableVoiceSearch, true);
    }

    public static boolean isShowWarranty(Context context) {
        return getBoolResource(context, R.bool.showWarranty, true);
    }

    /**
     * 是否启用云推送服务
     */
    public static boolean isPushServiceEnabled(Context context) {
        return getBoolResource(context, R.bool.enablePushService, true);
    }

    /**
     * 是否启用百度导航相关的功能
     */
    public static boolean isBaiduNaviEnabled(Context context) {
        return getBoolResource(context, R.bool.enableBaiduNavi, true);
    }

    /**
     * 是否启用NA粒子动效
     */
    public static boolean isNaParticleEnabled(Context context) {
        return getBoolResource(context, R.bool.enableNAParticle, false);
    }

    /**
     * 打包渠道
     */
    public static String getMarket(Context context) {
        // Returns an empty string instead of the resource when no context is available, so the
        // market checks below simply fail to match.
        if (context == null || context.getResources() == null) {
            return "";
        }
        return context.getResources().getString(R.string.market);
    }

    /**
     * Google Play 渠道
     */
    public static boolean isGooglePlay(Context context) {
        // Exact, case-sensitive comparison with a fixed channel name; a null context gives false.
        return context != null && "google_play".equals(getMarket(context));
    }

    /**
     * OPPO 商店 渠道
     */
    public static boolean isOppo(Context context) {
        return context != null && "oppo".equals(getMarket(context));
    }
}
