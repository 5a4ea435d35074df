/*
 * Works out the usable screen width in pixels from notch presence, vendor-specific notch settings
 * and display metrics. getScreenWidth chooses among DisplayUtil, ScreenUtil and getRealWidth
 * depending on the device, and getRealWidth reads the display directly. checkOreoCpu is separate
 * and only logs a low core count on Android O and later.
 */
package com.baidu.galdera.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.mapframework.common.util.DeviceHelper;
import com.baidu.navisdk.util.common.ScreenUtil;

public class ScreenAdaptUtil {
    private static final String TAG = "ao";

    public static int getScreenWidth(Context context) {

        LogUtil2.debug("adaptScreen", "getScreenWidth");
        int screenWidth = 0;
        boolean hasNotch = DisplayCutoutUtil.hasNotch(context);
        // Without a notch, a MIUI device at or above the given version code uses the longer side
        // from ScreenUtil. Other devices use the larger of screen width and app width, for example
        // 1920 against 2000 gives 2000.
        if (!hasNotch) {
            screenWidth = DisplayUtil.getInstance().getScreenWidth();
            int appWidth = DisplayUtil.getInstance().getAppWidth();
            if (DeviceHelper.isMIUI() && SystemBarUtil.getMiuiVersionCode() >= 1606752000) {
                screenWidth = Math.max(ScreenUtil.getInstance().getWidthPixels(), ScreenUtil.getInstance().getHeightPixels());
            } else if (screenWidth <= appWidth) {
                screenWidth = appWidth;
            }
        } else {
            if (DeviceHelper.isHuaWei()) {
                boolean enableStatus = DisplayCutoutUtil.isHuaweiNotchSettingOn(context);
                if (enableStatus) {
                    // With the Huawei notch setting on, the notch height is subtracted, for
                    // example 2340 minus 80 gives 2260.
                    screenWidth = DisplayUtil.getInstance().getScreenWidth() - DisplayCutoutUtil.getNotchHeight(context);
                } else {
                    screenWidth = DisplayUtil.getInstance().getScreenWidth();
                }
            } else if (DeviceHelper.isMIUI()) {
                boolean enableStatus = DisplayCutoutUtil.isForceBlackEnabled(context);
                if (enableStatus) {
                    screenWidth = DisplayUtil.getInstance().getScreenWidth() - DisplayCutoutUtil.getNotchHeight(context);
                } else if (DeviceHelper.isMIUI() && SystemBarUtil.getMiuiVersionCode() >= 1606752000) {
                    // Unlike the notch-free MIUI branch, this takes the longer of the width and
                    // ScreenUtil's absolute height.
                    screenWidth = Math.max(ScreenUtil.getInstance().getWidthPixels(), ScreenUtil.getInstance().getAbsoluteHeight());
                } else {
                    screenWidth = DisplayUtil.getInstance().getScreenWidth();
                }
            } else if (DeviceHelper.isVivo() ||
                DeviceHelper.isSmartisan() ||
                DeviceHelper.isOppoSystem()) {
                // These vendors, and every other notched device, fall back to the real display
                // size.
                screenWidth = getRealWidth(context);
            } else {
                screenWidth = getRealWidth(context);
            }
        }
        return screenWidth;
    }

    /**
     * Returns the display's longer side, for example 1080 by 2340 gives 2340, so the result is the
     * landscape width whatever the orientation. Without a WindowManager it returns 0.
     */
    public static int getRealWidth(Context context) {
        int screenWidth = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17, getRealMetrics includes areas taken by system bars; older versions
                // only have getMetrics, which excludes them.
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }
            screenWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return screenWidth;
    }

    public static void checkOreoCpu() {
        int system = android.os.Build.VERSION.SDK_INT;
        int cpuNum = Runtime.getRuntime().availableProcessors();
        // Only logs, and only on Android O or later with fewer than 8 available processors.
        if (system >= android.os.Build.VERSION_CODES.O && cpuNum < 8) {
            LogUtil2.debug("HIGH_DEFINITION", "OREO min cpu: " + cpuNum);
        }
    }
}
