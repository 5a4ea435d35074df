/*
 * Caches the app's package name, version and screen size in static fields on the first init call,
 * and serves them through static getters along with device identifiers and the network type. init
 * must run first, because every other method that needs a Context uses the one it stores; getIMSI
 * and getWifiMac catch the resulting exception and return an empty string. Package and screen
 * values are loaded once and then only read. The IMSI is cached once it is non-empty, while the
 * Wi-Fi and Bluetooth addresses are queried again on every call.
 */
package com.baidu.che.codriver.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class MtjUtil {
    private static final String TAG = "MtjUtil";
    private static Context mContext;
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static String mPackageName;
    private static String mVersionName;
    /**
     * Stays -1 until init reads the package info, so callers can tell a real version code from
     * none.
     */
    private static int mVersionCode = -1;
    private static String mImsi;
    private static String mWifiMac;
    private static String mBtMac;
    /**
     * Fallback returned by getPackageName and getVersionName while their fields are empty.
     */
    private static final String UNKNOW = "unknow";

    public static void init(Context context) {
        mContext = context;

        try {
            // The whole block runs only while no package name is held, so repeated init calls do
            // no work. A name set earlier through setPackageName also skips the block, which
            // leaves the version and screen fields at their defaults.
            if (TextUtils.isEmpty(mPackageName)) {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), 0);
                mPackageName = info.packageName;
                mVersionName = info.versionName;
                mVersionCode = info.versionCode;

                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                // Width is the longer side and height the shorter, whatever the current
                // orientation. Metrics of 720x1280 give width 1280 and height 720, so
                // getResolution returns "1280*720".
                mScreenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
                mScreenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getResolution() {
        return mScreenWidth + "*" + mScreenHeight;
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }

    public static String getPackageName() {
        return TextUtils.isEmpty(mPackageName) ? UNKNOW : mPackageName;
    }

    @Deprecated
    public static void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public static String getVersionName() {
        return TextUtils.isEmpty(mVersionName) ? UNKNOW : mVersionName;
    }

    public static int getVersionCode() {
        return mVersionCode;
    }

    public static String getIMSI() {
        try {
            // Queries the telephony service only while no non-empty IMSI is cached. A null result
            // is stored as "", so later calls query again.
            if (TextUtils.isEmpty(mImsi)) {
                TelephonyManager telephonyManager = (TelephonyManager) getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                mImsi = telephonyManager.getSubscriberId();
            }

            if (mImsi == null) {
                mImsi = "";
            }

            return mImsi;
        } catch (Exception e) {
            LogUtil.e(TAG, "getIMSI fail");
            e.printStackTrace();
            return "";
        }
    }

    public static String getWifiMac() {
        try {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mWifiMac = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(mWifiMac)) {
                mWifiMac = "";
            } else {
                // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a null or
                // empty address becomes "".
                mWifiMac = mWifiMac.replace(":", "");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getWifiMac fail");
            e.printStackTrace();
            mWifiMac = "";
        }

        return mWifiMac;
    }

    public static String getBtMac() {
        try {
            // 获取蓝牙适配器
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With no adapter the method returns "" without touching mBtMac.
            if (bluetoothAdapter == null) {
                // 没有蓝牙模块
                return "";
            }

            mBtMac = bluetoothAdapter.getAddress();
            if (TextUtils.isEmpty(mBtMac)) {
                mBtMac = "";
            } else {
                mBtMac = mBtMac.replace(":", "");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getBtMac fail");
            e.printStackTrace();
            mBtMac = "";
        }

        return mBtMac;
    }


    /**
     * Needs init first, since the content resolver comes from the stored context.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(MtjUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 是不是WIFI
     *
     * @return 当前网络是否为WIFI
     */
    public static boolean isWifi() {
        ConnectivityManager cmgr = (ConnectivityManager) MtjUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both yield false.
        NetworkInfo current = cmgr != null ? cmgr.getActiveNetworkInfo() : null;
        if (current != null && current.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }
}
