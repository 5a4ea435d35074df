// Stand-in for the mini-app config library's host record (the library is not here): the host app as its package
// says (package name as id, label as name, version); its type at the maker's platform is not known here (0).
package com.baidu.swan.config.host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.swan.apps.context.AppContextProvider;

public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String getHostAppId() {
        return AppContextProvider.getAppContext().getPackageName();
    }

    public String getHostName() {
        Context context = AppContextProvider.getAppContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public int getHostType() {
        return 0;
    }

    @SuppressWarnings("deprecation")
    public int getHostVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getHostVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContextProvider.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
