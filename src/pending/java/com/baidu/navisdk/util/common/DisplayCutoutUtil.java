/*
 * Detects a display notch, whether it has been hidden in system settings, and its height in
 * pixels, for Xiaomi, Huawei, vivo and OPPO phones. Each entry point lowercases
 * Build.MANUFACTURER, checks for those brand names in that order, and delegates to the first
 * match; unknown makers get false or 0. Brand queries read vendor classes and system properties by
 * reflection, secure and global settings, or a package-manager feature. Reflective failures are
 * caught and turned into false, 0 or {0,0}, with nothing cached between calls.
 */
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.provider.Settings;

import com.baidu.baidumaps.common.util.ScreenUtils;

import java.lang.reflect.Method;

public class DisplayCutoutUtil {

    /**
     * Used by hasNotch only; vendor queries log under "Notch".
     */
    private static final String TAG = "DisplayCutoutUtil";
    public static final int VIVO_FILLET = 0x00000008;
    public static final int VIVO_NOTCH = 0x00000020;

    /**
     * 是否有刘海
     */
    public static boolean hasNotch(Context context) {
        boolean isNotch = false;
        String brand = android.os.Build.MANUFACTURER;
        // The brand test is a substring check, so order decides which vendor query runs when a
        // name could match more than one.
        brand = brand.toLowerCase();
        LogUtil.d(TAG, "手机厂商=" + brand);
        if (brand.contains("xiaomi")) {
            isNotch = hasNotchAtXiaoMI();
        } else if (brand.contains("huawei")) {
            isNotch = hasNotchAtHuawei(context);
        } else if (brand.contains("vivo")) {
            isNotch = hasNotchAtVivo(context);
        } else if (brand.contains("oppo")) {
            isNotch = hasNotchInScreenAtOPPO(context);
        }
        return isNotch;
    }

    /**
     * 是否隐藏了刘海
     */
    public static boolean isHideCutShort(Context context) {
        String brand = android.os.Build.MANUFACTURER;
        brand = brand.toLowerCase();
        // Vivo, OPPO and other makers fall through with false.
        boolean result = false;
        if (brand.contains("xiaomi")) {
            result = isHideCutShortAtXiaoMI(context);
        } else if (brand.contains("huawei")) {
            result = isHideCutShortAtHuaWei(context);
        }
        return result;
    }

    /**
     * 获取刘海高度
     *
     * @return 像素
     */
    public static int getNotchHeight(Context context) {
        String brand = android.os.Build.MANUFACTURER;
        brand = brand.toLowerCase();
        int result = 0;
        if (brand.contains("xiaomi")) {
            result = getStatusBarHeightAtXiaoMI(context);
        } else if (brand.contains("huawei")) {
            int[] size = getNotchSizeAtHuawei(context);
            // Element 1 of the returned array is used as the height; the {0,0} fallback yields 0
            // when the vendor class is absent.
            result = size[1];
        } else if (brand.contains("vivo")) {
            // Vivo uses ScreenUtils.dip2px on 27 and OPPO a fixed 80, neither queried from the
            // device.
            result = ScreenUtils.dip2px(27);
        } else if (brand.contains("oppo")) {
            result = 80;
        }
        return result;
    }

    ///////////////////////////HUAWEI///////////////////////////////////
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // On non-Huawei devices this load throws ClassNotFoundException, logged and leaving
            // ret false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invoked as a static method, so the receiver argument is ignored; a null return
            // breaks the boolean unboxing and is caught below.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            // Because the return sits in finally, ret is returned on every path and any uncaught
            // throwable is dropped.
            return ret;
        }
    }

    public static int[] getNotchSizeAtHuawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    public static boolean isHideCutShortAtHuaWei(Context context) {
        // Value 1 of display_notch_status means hidden; a missing setting defaults to 0.
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 1;
    }

    ///////////////////////////VIVO///////////////////////////////////

    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // Asks FtFeature only about VIVO_NOTCH; any exception leaves ret false.
            ret = (boolean) method.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            LogUtil.e("Notch", "hasNotchAtVoio ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e("Notch", "hasNotchAtVoio NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e("Notch", "hasNotchAtVoio Exception");
        } finally {
            return ret;
        }
    }

    ///////////////////////////OPPO///////////////////////////////////

    public static boolean hasNotchInScreenAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    ///////////////////////////XIAOMI///////////////////////////////////

    public static boolean hasNotchAtXiaoMI() {
        // The property must equal 1; unset or unreadable gives 0 and so false.
        return getInt("ro.miui.notch", 0) == 1 ? true : false;
    }

    // 获取状态栏高度
    public static int getStatusBarHeightAtXiaoMI(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the dimen was not found, so the method returns 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断小米是否让显示区域避让刘海
     */
    public static boolean isHideCutShortAtXiaoMI(Context context) {
        int result = Settings.Global.getInt(context.getContentResolver(),
                "force_black", 0);
        // Missing force_black defaults to 0, meaning not hidden.
        return result == 1;
    }


    /////////////反射
    private static Class<?> getSystemPropertiesClass() {
        Class<?> cls = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
        }
        // Null when SystemProperties is missing; getInt catches the resulting exception.
        return cls;
    }

    public static int getInt(String key, int def)
    {
        try
        {
            Method method = getSystemPropertiesClass().getMethod("getInt", new Class[] { String.class, Integer.TYPE });
            // SystemProperties.getInt is static, hence the null receiver; def goes through for
            // unset keys, and any exception, a null class included, also yields def.
            return ((Integer) method.invoke(null, new Object[] { key, Integer.valueOf(def) })).intValue();
        }
        catch (Exception e) {
        }
        return def;
    }


}
