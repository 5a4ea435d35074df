package com.baidu.naviauto.retrofit.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * The device facts the team trip / location share requests carry (see the retrofit interceptors): CPU ABI, app
 * channel and version, phone model, OS, screen dpi, network type and the device id, read from the system and from
 * the app's SysOSAPIv2. The GL renderer/version are not known outside a GL context: null (sent empty).
 */
public class DeviceInfo {
    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static String getChannel() {
        return SysOSAPIv2.getInstance().getChannel();
    }

    public static String getGlr() {
        return null;
    }

    public static String getGlv() {
        return null;
    }

    public static String getMb() {
        return Build.MODEL;
    }

    public static String getSv() {
        return SysOSAPIv2.getInstance().getVersionName();
    }

    public static String getOs() {
        return "android";
    }

    public static String getDpiX() {
        DisplayMetrics dm = metrics();
        return dm == null ? "" : String.valueOf((int) dm.xdpi);
    }

    public static String getDpiY() {
        DisplayMetrics dm = metrics();
        return dm == null ? "" : String.valueOf((int) dm.ydpi);
    }

    public static String getNet() {
        return SysOSAPIv2.getInstance().getNetType();
    }

    public static String getCuid() {
        return SysOSAPIv2.getInstance().getCuid();
    }

    private static DisplayMetrics metrics() {
        Context context = SysOSAPIv2.getInstance().getCachedContext();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
