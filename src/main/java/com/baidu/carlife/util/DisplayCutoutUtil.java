/*
 * Finds out whether the screen has a notch or cutout and how large it is, and lets windows draw
 * into it. On Android P and above, applyCutoutLayout sets the window's cutout mode and posts
 * updateCutoutInfo, whose callback stores the result in two static fields that hasNotch and
 * getCutoutWidth then return; until that callback runs they report no cutout. Below P each query
 * branches on the manufacturer and asks that vendor's reflection API, system feature, setting or
 * fixed size, and a reflection failure counts as no notch. getEffectiveCutoutWidth combines
 * presence, the user's hide setting and size.
 */
package com.baidu.carlife.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.carlife.core.Logger;
import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.mapframework.common.util.DeviceHelper;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * DisplayCutout适配Android P
 */
public class DisplayCutoutUtil {
    private static final String LOG_TAG = "DisplayCutoutUtil";

    // 判断设备是否有劉海
    private static boolean hasCutout = false;

    // 记录刘海的宽度
    private static int cutoutWidth = 0;

    public static final int NOTCH_SUPPORT_FLAG = 0x00008;

    /**
     * Vivo判断是否有刘海屏的标记
     */
    public static final int FT_NOTCH_FEATURE = 0x00000020;

    /**
     * 有刘海屏的情况下，是否允许内容显示在刘海区域
     */
    public static final int LAYOUT_IN_CUTOUT_MODE = 1;

    /**
     * 判断设备是否有刘海屏, 不考虑手动隐藏刘海屏
     *
     * @param context 上下文
     * @return
     */
    public static boolean hasNotch(Context context) {
        // On P and above the answer is the hasCutout field written by updateCutoutInfo; it stays
        // false until that posted read has run on an attached window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasCutout;
        }
        // Below P each vendor has its own check, chosen by a substring of the lowercase
        // manufacturer. The first match wins, and any manufacturer not listed counts as having no
        // notch.
        String m = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Logger.info(LOG_TAG, "手机厂商=" + m);

        // 判断是否是小米
        if (m.contains("xiaomi")) {
            return isXiaomiNotch();
            // 判断是否是华为
        } else if (m.contains("huawei")) {
            return hasNotchHuawei(context);
            // 判断是否是vivo
        } else if (m.contains("vivo")) {
            return hasNotchVivo(context);
            // 判断是否是oppo
        } else if (m.contains("oppo")) {
            return hasNotchOppo(context);
            // 判断是否是锤子
        } else if (m.contains("smartisan")) {
            return hasNotchSmartisan(context);
        } else if (m.contains("oneplus")) {
            // 判断是否是一加A6000
            return isOnePlusA6000(context);
        }

        return false;
    }

    /**
     * 判断刘海屏是否隐藏
     * 针对小米、华为刘海屏，用户可手动设置是否隐藏刘海屏
     *
     * @param context 上下文
     * @return
     */
    public static boolean isNotchHidden(Context context) {
        // From P on, the vendor hide settings are not consulted, so the notch is always reported
        // as shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        String m = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (m.contains("xiaomi")) {
            // Xiaomi's hide option is the force_black setting, and Huawei's is
            // display_notch_status; other makers never report hidden.
            return isForceBlackEnabled(context);
        } else if (m.contains("huawei")) {
            return isHuaweiNotchSettingOn(context);
        }
        return false;
    }

    /**
     * 针对开启了强制黑色刘海区域的小米设备，且版本属于 Android O 至 Android P之间，
     * 给Window添加extra flags
     *
     * @param w 当前页面的Window
     */
    public static void addMiuiCutoutFlag(Context context, Window w) {
        int symbol = Build.VERSION.SDK_INT;
        // Acts only from O up to but not including P; below O and from P on, this method leaves
        // the window untouched.
        if (symbol >= Build.VERSION_CODES.O && symbol < Build.VERSION_CODES.P) {
            // Also requires MIUI with force-black on; any other device returns without changing
            // the window.
            if (!DeviceHelper.isMIUI() || !isForceBlackEnabled(context)) {
                return;
            }
            try {
                // addExtraFlags is looked up by reflection because it is not part of the platform
                // Window API. If the lookup or the call fails, only a warning is logged and the
                // window keeps its flags.
                Method method = Window.class.getMethod("addExtraFlags", int.class);
                method.invoke(w, 0x00000200 | 0x00000100);
            } catch (Exception e) {
                Logger2.warn(LOG_TAG, "addExtraFlags not found.");
            }
        }
    }

    /**
     * Lets a full-screen window draw into the cutout: Android P+ by the window's cutout mode, else MIUI's flags.
     */
    public static void enableFullScreenCutout(Context context, Window window) {
        // SHORT_EDGES lets content extend into a cutout on the short screen edges. Below P only
        // the MIUI path runs, and it may do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else {
            addMiuiCutoutFlag(context, window);
        }
    }

    /**
     * 获取手机刘海的宽度
     * 若为负数或0,则无刘海
     *
     * @param context 上下文
     * @return 刘海宽度
     */
    public static int getCutoutWidth(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and above this is the left safe inset stored by updateCutoutInfo, or 0 before
            // that has run.
            return cutoutWidth;
        }

        // Below P the size is chosen per manufacturer without checking hasNotch, so any Xiaomi
        // gets its status-bar height here. Callers that need 0 for notchless or hidden cases
        // should use getEffectiveCutoutWidth.
        String m = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (m.contains("xiaomi")) {
            return getStatusBarHeight(context);
        } else if (m.contains("huawei")) {
            // Index 1 of Huawei's [width, height] array; if reflection fails, getHuaweiNotchSize
            // returns {0, 0}, giving 0.
            return getHuaweiNotchSize(context)[1];
        } else if (m.contains("vivo")) {
            return ScreenUtil.getInstance().dip2px(27);
        } else if (m.contains("oppo")) {
            return 80;
        } else if (m.contains("smartisan")) {
            return 82;
        } else if (m.contains("oneplus")) {
            return getStatusBarHeightFallback(context);
        }
        return 0;
    }

    /** The notch's size across the screen edge (what the galdera callers call its height). */
    public static int getNotchHeight(Context context) {
        // Returns the same value as getCutoutWidth, including its per-vendor fallbacks and the 0
        // seen on P before updateCutoutInfo has run.
        return getCutoutWidth(context);
    }

    /**
     * 有刘海且刘海未被隐藏时返回刘海宽度，否则返回0
     *
     * @param context 上下文
     * @return
     */
    public static int getEffectiveCutoutWidth(Context context) {
        // Needs O or later, a detected notch, and the notch not hidden. For example, a Huawei on O
        // with display_notch_status set to 1 gets 0 here, though getCutoutWidth would still return
        // its notch height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasNotch(context)
                && !isNotchHidden(context)) {
            return getCutoutWidth(context);
        }
        return 0;
    }

    /**
     * 判断华为的设备是否是异形全面屏
     *
     * @param context 上下文
     * @return
     */
    public static boolean hasNotchHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded through the app's class loader; where the vendor class is absent,
            // ClassNotFoundException is logged and the result stays false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // For a static method invoke ignores the receiver. A null or non-Boolean result throws
            // during the cast or unboxing, lands in the last catch, and leaves false.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Logger.error("Notch", "hasNotchAtHuawei Exception");
        }
        return ret;
    }

    /**
     * 获取华为刘海[宽, 高]
     *
     * @param context 上下文
     * @return
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // Starts as {0, 0} so callers can still read index 1 when reflection fails; on success the
        // array is whatever Huawei's getNotchSize returned.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Logger.error("Notch", "getNotchSizeAtHuawei Exception");
        }
        return ret;
    }

    /**
     * 判断刘海显示设置是否被打开
     *
     * @param context 上下文
     * @return
     */
    public static boolean isHuaweiNotchSettingOn(Context context) {
        // A missing setting reads as 0; only the value 1 counts as hidden.
        int result = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
        return result == 1;
    }

    /**
     * 判断vivo是否有刘海屏
     *
     * @param context 上下文
     * @return boolean 是否有刘海屏
     */
    public static boolean hasNotchVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Passes FT_NOTCH_FEATURE to vivo's FtFeature.isFeatureSupport; any reflection failure
            // is logged and gives false.
            ret = (Boolean) get.invoke(ftFeature, FT_NOTCH_FEATURE);
        } catch (ClassNotFoundException e) {
            Logger.error("Notch", "hasNotchAtVoio ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("Notch", "hasNotchAtVoio NoSuchMethodException");
        } catch (Exception e) {
            Logger.error("Notch", "hasNotchAtVoio Exception");
        }
        return ret;
    }

    /**
     * 判断OPPO是否有刘海屏
     *
     * @return boolean 是否有刘海屏
     */
    public static boolean hasNotchOppo(Context context) {
        // OPPO reports its notch as a package-manager system feature, so no reflection is needed.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断是否为小米刘海屏，ro.miui.notch 系统属性为 1 时有刘海
     * @return 有刘海返回true,
     */
    public static boolean isXiaomiNotch() {
        // 获取MIUI值
        return com.baidu.platform.comapi.util.SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }

    /**
     * 获取Status bar的高度
     *
     * @param context 上下文
     * @return int Status bar高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks the framework dimen up by name. getIdentifier returns 0 when the dimen does not
        // exist, which leaves the result 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断小米是否开启了强制刘海屏显示区域为黑色功能
     *
     * @param context 上下文
     * @return boolean 是否开启
     */
    public static boolean isForceBlackEnabled(Context context) {
        boolean isForceBlack = false;
        try {
            // Below API 17 the value is read from Settings.Secure, and from 17 on from
            // Settings.Global. A missing value reads as 0, and any exception leaves false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                int i = Settings.Secure.getInt(context.getContentResolver(), "force_black", 0);
                if (i == 1) {
                    isForceBlack = true;
                }
            } else {
                int i = Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
                if (i == 1) {
                    isForceBlack = true;
                }
            }
        } catch (Exception e) {

        }
        return isForceBlack;
    }

    /**
     * 判断锤子手机是否有刘海屏
     *
     * @param context 上下文
     * @return
     */
    public static boolean hasNotchSmartisan(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Calls Smartisan's DisplayUtilsSmt.isFeatureSupport with the argument 1; a missing
            // class or method gives false, as for the other vendors.
            Class displayUtilsSmt = cl.loadClass("smartisanos.api.DisplayUtilsSmt");
            Method get = displayUtilsSmt.getMethod("isFeatureSupport", int.class);
            ret = (Boolean) get.invoke(displayUtilsSmt, 1);
        } catch (ClassNotFoundException e) {
            Logger.error("Notch", "hasNotchAtSmartsion ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error("Notch", "hasNotchAtSmartsion NoSuchMethodException");
        } catch (Exception e) {
            Logger.error("Notch", "hasNotchAtSmartsion Exception");
        }
        return ret;
    }

    /**
     * 判断当前手机是否是一加A6000
     *
     * @return
     */
    public static boolean isOnePlusA6000(Context context) {
        String model = Build.MODEL;
        // Compares the whole lowercase model name, so only this exact model matches; every other
        // OnePlus reports no notch below P.
        if ("oneplus a6000".equals(model.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * 获取Status bar的高度，用于一加手机
     *
     * @param context 上下文
     * @return int Status bar高度
     */
    public static int getStatusBarHeightFallback(Context context) {
        int result = 0;
        // Looks up the same framework dimen as getStatusBarHeight, and returns 0 when it is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 启用有刘海屏设备内容可在刘海区域显示
     *
     * @param window
     */
    public static void enableLayoutInCutout(Window window) {
        // 必须是Android P以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // LAYOUT_IN_CUTOUT_MODE is 1, the platform's SHORT_EDGES value, so this sets the same
            // mode as enableFullScreenCutout.
            lp.layoutInDisplayCutoutMode = LAYOUT_IN_CUTOUT_MODE;
            window.setAttributes(lp);
        }
    }

    /**
     * 更新刘海的宽度
     *
     * @param window
     */
    public static void updateCutoutInfo(Window window) {
        // 获取DecorView，也就是系统的顶级View
        final View decorView = window.getDecorView();
        // 使用post延时后取
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the read until the decor view is attached, since root insets are
                // null before that. If they are still null, both statics keep their previous
                // values. getDisplayCutout needs API 28, and applyCutoutLayout only calls this on
                // P and above.
                if (decorView.getRootWindowInsets() == null) {
                    return;
                }
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                if (null == displayCutout) {
                    // No cutout: clears both statics, so hasNotch and getCutoutWidth report none
                    // from now on, on P and above.
                    cutoutWidth = 0;
                    hasCutout = false;
                    Logger.info(LOG_TAG, "displayCutout = null");
                    return;
                }
                // 获取刘海的宽度
                cutoutWidth = displayCutout.getSafeInsetLeft();
                // Only the left inset is kept as the width. A landscape screen with the notch on
                // the left gets that inset, while a portrait screen with a top notch gets 0 with
                // hasCutout still true.
                hasCutout = true;
                Logger.info(LOG_TAG, "post getSafeInsetLeft=" + cutoutWidth);
            }
        });
    }

    /**
     * 应用刘海屏
     *
     * @param window 应用刘海屏效果的 Window
     */
    public static void applyCutoutLayout(Context context, Window window) {
        // On P and above this sets the cutout mode and schedules the inset read, so the stored P+
        // values are only meaningful after that posted run. Below P only the MIUI flags can apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enableLayoutInCutout(window);
            updateCutoutInfo(window);
        } else {
            addMiuiCutoutFlag(context, window);
        }
    }
}
