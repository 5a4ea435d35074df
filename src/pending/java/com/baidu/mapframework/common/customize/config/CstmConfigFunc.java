/*
 * Reads per-build feature switches and the market channel from Android resources, plus an
 * update-interval count held in a Preferences store. Each boolean switch goes through one helper
 * that uses a per-switch default only when no context or resources are available. The channel
 * checks compare the market string.
 */
package com.baidu.mapframework.common.customize.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;
import com.baidu.platform.comapi.map.config.Preferences;

public class CstmConfigFunc {

    /**
     * Upper bound on silent update downloads. It is mutable and getSilenceDownloadNum reads it at
     * call time, so assigning it changes the limit CstmUtility checks.
     */
    public static int SILENCE_DOWNLOAD_NUM = 2;
    public static String UPDATE_NUM = "update_number";

    /**
     * Returns defaultValue only for a null context or null resources; otherwise the resource value
     * wins, and a missing id throws Resources.NotFoundException.
     */
    private static boolean getResourceBoolean(Context context, int configId, boolean defaultValue) {
        boolean result = defaultValue;
        if (context != null && context.getResources() != null) {
            result = context.getResources().getBoolean(configId);
        }
        return result;
    }

    public static boolean isUpdateEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enableUpdate, true);
    }

    public static int getSilenceDownloadNum() {
        return SILENCE_DOWNLOAD_NUM;
    }

    /**
     * An unset value reads as 0, which CstmUtility.initUpdate treats as update prompts turned off.
     */
    public static int getNoUpdateNum(Preferences config) {
        return config.getInt(UPDATE_NUM, 0);
    }

    public static boolean setNoUpdateNum(Preferences config, int num) {
        return config.putInt(UPDATE_NUM, num);
    }

    public static boolean isNotifyExitDlgEnabled(Context context) {
        return getResourceBoolean(context, R.bool.bNotifyExitDialog, true);
    }

    public static boolean exitWithBack(Context context) {
        return getResourceBoolean(context, R.bool.bExitWithBack, false);
    }

    public static boolean isCountAppInRomEnabled(Context context) {
        return getResourceBoolean(context, R.bool.bCountAppInRom, false);
    }

    public static boolean isTelCallEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enableCallTelephone, true);
    }

    public static boolean isGPRSEnabled(Context context) {
        return getResourceBoolean(context, R.bool.bGPRSAccessMode, true);
    }

    public static boolean isVoiceSearchEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enableVoiceSearch, true);
    }

    // 是否显示用户使用条款和条件的入口
    public static boolean showWarranty(Context context) {
        return getResourceBoolean(context, R.bool.showWarranty, true);
    }

    //是否使用消息推送服务
    public static boolean isPushServiceEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enablePushService, true);
    }

    //是否使用导航功能
    public static boolean isNavEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enableBaiduNavi, true);
    }

    public static boolean isParticleEnabled(Context context) {
        return getResourceBoolean(context, R.bool.enableNAParticle, false);
    }

    /**
     * Yields the empty string without a context, so both channel checks below then return false.
     */
    public static String getMarket(Context context) {
        String result = "";
        if (context != null && context.getResources() != null) {
            result = context.getResources().getString(R.string.market);
        }
        return result;
    }

    public static boolean isGooglePlayChannel(Context context) {
        boolean result = false;
        if (context != null && "google_play".equals(getMarket(context))) {
            result = true;
        }
        return result;
    }

    /**
     * The match is exact and case-sensitive, so a market value of "OPPO" returns false.
     */
    public static boolean isOppoChannel(Context context) {
        boolean result = false;
        if (context != null && "oppo".equals(getMarket(context))) {
            result = true;
        }
        return result;
    }

}
