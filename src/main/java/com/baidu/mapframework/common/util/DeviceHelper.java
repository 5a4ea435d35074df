package com.baidu.mapframework.common.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.Locale;

import com.baidu.platform.comapi.util.SystemProperties;

/**
 * Facts about the phone's system build.
 */
public class DeviceHelper {

    /** MIUI sets its UI version name property; other systems leave it empty. */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", ""));
    }

    /** The phone maker's systems, by the build's manufacturer (and brand for the OPPO family). */
    public static boolean isHuaWei() {
        return maker("huawei");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }

    public static boolean isSmartisan() {
        return maker("smartisan");
    }

    public static boolean isOppoSystem() {
        return maker("oppo") || maker("oneplus") || maker("realme");
    }

    private static boolean maker(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(name)
                || Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ROOT).contains(name);
    }

    /** Dark status-bar icons (for a light page) or light ones; only Android 6.0 and later can switch them. */
    public static void setStatusBarLightMode(Window window, boolean light) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * While a mix connection (a car maker's or Samsung's) is up, the phone shows only the mask: immersive full screen,
     * status and navigation bars hidden, as the car-screen activities set their windows; otherwise the bars show.
     */
    public static void adaptFullScreenUI(Window window, boolean manufacturerMixConnected, boolean samsungMixConnected) {
        if (window == null) {
            return;
        }
        int fullScreen = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(manufacturerMixConnected || samsungMixConnected ? flags | fullScreen
                : flags & ~fullScreen);
    }
}
