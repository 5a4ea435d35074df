package com.baidu.platform.comapi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The map platform's system facts: the cached application context, version, channel, paths,
 * network type, screen and the phone info bundle sent with requests.
 */
public final class SysOSAPIv2 {
    private static final SysOSAPIv2 INSTANCE = new SysOSAPIv2();

    private Context context;
    private volatile String netType;
    private String channel = "";
    private String chl = "";

    private SysOSAPIv2() {
    }

    public static SysOSAPIv2 getInstance() {
        return INSTANCE;
    }

    /** True once init has taken a context; a caller that re-inits with another context clears it first. */
    public boolean mIsInited;

    public void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            mIsInited = true;
        }
    }

    public Context getCachedContext() {
        return context;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the channel read from a pre-install source; false when the value is empty. */
    public boolean setChl(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        chl = value.trim();
        return true;
    }

    public String getChl() {
        return chl;
    }

    public void setChannel(String value) {
        channel = value == null ? "" : value;
    }

    public String getChannel() {
        return channel;
    }

    public String getOutputDirPath() {
        File dir = context == null ? null : context.getFilesDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public String getOutputCache() {
        File dir = context == null ? null : context.getCacheDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public String getSdcardPath() {
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir == null ? getOutputDirPath() : dir.getAbsolutePath();
    }

    public String getSdcardDataPath() {
        return getSdcardPath() + "/BaiduMap";
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The network type as the number of ConnectivityManager's type ("1" Wi-Fi, "0" mobile, "-1" none):
     * the last one the network logic was told, else the active network's.
     */
    public String getNetType() {
        String held = netType;
        if (held != null) {
            return held;
        }
        return context == null ? "-1" : NetworkUtil.getCurrentNetMode(context);
    }

    /** Holds the network type the network logic was told (see getNetType). */
    public void setNetType(String type) {
        netType = type;
    }

    public int getScreenWidth() {
        return metrics() == null ? 0 : metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics() == null ? 0 : metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public String getCuid() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Device and app facts that go with requests. */
    public Bundle getPhoneInfoBundle() {
        Bundle b = new Bundle();
        b.putString("os", "android");
        b.putString("ov", getOSVersion());
        b.putString("mb", Build.MODEL);
        b.putString("sv", getVersionName());
        b.putString("cuid", getCuid());
        b.putString("channel", channel);
        b.putString("net", getNetType());
        b.putInt("screen_x", getScreenWidth());
        b.putInt("screen_y", getScreenHeight());
        return b;
    }

    /** The phone info bundle as the engine takes it; encode=true URL-encodes the values. */
    public Bundle getNativePhoneInfoBundle(boolean encode) {
        Bundle src = getPhoneInfoBundle();
        if (!encode) {
            return src;
        }
        Bundle out = new Bundle();
        for (String key : src.keySet()) {
            out.putString(key, java.net.URLEncoder.encode(String.valueOf(src.get(key))));
        }
        return out;
    }
}
