/*
 * Reads the installed app's version code and name from PackageManager and compares the code with
 * the one stored in GlobalConfig. isFirstLaunch is true on a recorded first launch or whenever the
 * installed code is higher than the stored one. isNewUserTest is fixed to false.
 */
package com.baidu.navi.teamtrip.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.mapframework.common.config.GlobalConfig;

public class VersionUtil {
    public static boolean isNewerVersion() {
        int lastAppVersionCode = GlobalConfig.getInstance().getLastAppVersionCode();
        int appVersion = getAppCurVersion();

        if (appVersion > lastAppVersionCode) {
            return true;
        }

        return false;
    }

    /**
     * Any failure leaves 0, which is never higher than a non-negative stored code.
     */
    public static int getAppCurVersion() {
        int appVersionCode = 0;
        PackageManager manager = BaiduNaviApplication.getInstance().getPackageManager();
        try {
            String packageName = BaiduNaviApplication.getInstance().getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            appVersionCode = info.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }

    /**
     * A recorded first launch returns true before the version comparison is made.
     */
    public static boolean isFirstLaunch() {
        if (GlobalConfig.getInstance().isAppFirstLaunch()) {
            return true;
        }
        if (isNewerVersion()) {
            return true;
        }
        return false;
    }

    /**
     * Any failure leaves the empty string.
     */
    public static String getAppCurVersionName() {
        String versionName = "";
        PackageManager manager = BaiduNaviApplication.getInstance().getPackageManager();
        try {
            String packageName = BaiduNaviApplication.getInstance().getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static boolean isNewUserTest() {
        return false;
    }
}
