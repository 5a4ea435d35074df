// Stand-in for the speech SDK's client identity helper (the maker's speech engine, not served): the app's own
// package, version and device values.
package com.baidu.speech.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

public class Policy {
    public static String app(Context context) {
        return context.getPackageName();
    }

    public static String ver(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int sample(Context context) {
        return 16000;
    }

    public static String pfm(Context context) {
        return pfm(context, false);
    }

    public static String pfm(Context context, boolean withModel) {
        return "android" + (withModel ? "&" + Build.MODEL : "") + "&" + Build.VERSION.SDK_INT;
    }

    public static String uid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
