package com.baidu.navisdk.util.common;

import android.content.Context;
import android.os.Build;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * The app and device facts that requests carry (device id, version, phone model, OS version, package,
 * release channel), read from the app's device-facts holder SysOSAPIv2.
 */
public class PackageUtil {

    /** The phone model. */
    public static String strPhoneType = Build.MODEL;

    /** The Android release. */
    public static String strOSVersion = Build.VERSION.RELEASE;

    /** The release channel; the launch screen sets it. */
    public static String strChannel = "";

    public static String getCuid() {
        return SysOSAPIv2.getInstance().getCuid();
    }

    public static String getVersionName() {
        return SysOSAPIv2.getInstance().getVersionName();
    }

    public static String getPackageName() {
        Context context = SysOSAPIv2.getInstance().getCachedContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getChannel() {
        return strChannel;
    }
}
