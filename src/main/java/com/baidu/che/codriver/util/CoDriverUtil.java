/*
 * Holds the application context and identity values in static fields, and answers device, network
 * and app queries on top of them. init stores the context and registers a StatManager listener
 * that pulls location, cuid and activation state each time it is called. It then initializes the
 * OS uuid manager on Xiaodu OS, or otherwise NewActivateManager when the new-activation flag is
 * set, so setUseNewActivate must run before init for that branch to be taken. Cuid, token and av
 * are cached and filled lazily from whichever source applies, and setCuid and setToken also write
 * the value to shared preferences. Methods that dereference mContext directly fail until init has
 * run.
 */
package com.baidu.che.codriver.util;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.che.codriver.active.ActivateManager;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.stat.IStatInforListener;
import com.baidu.che.codriver.stat.StatManager;
import com.baidu.iov.dueros.activate.NewActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用方法工具类
 */

public class CoDriverUtil {

    /**
     * Set only by init; startActivitySafely, isAppInstalled, isRunningForeground and
     * startCustomApp dereference it directly.
     */
    private static Context mContext;

    private static final String TAG = "CoDriverUtil";

    private static final String UNKNOW = "unknow";

    private static String mAv;

    /**
     * Defaults to false; besides steering init, it decides which source getCuid and getToken read
     * from.
     */
    private static boolean isNewActivate;

    private static String mToken;

    private static String mCuid = "";

    private static String mEXT;

    private static final String CODRIVER_TOKEN = "codriver_token";

    private static final String CODRIVER_UUID = "codriver_uuid";

    public static void init(Context context) {
        mContext = context;
        // StatManager calls these methods on demand, so it gets current location and activation
        // state, and getUuid shares the same cached cuid as the rest of the app.
        StatManager.getInstance().init(context, new IStatInforListener() {
            @Override
            public double getLongitude() {
                return LocationUtil.getInstance().getLongitude();
            }

            @Override
            public double getLatitude() {
                return LocationUtil.getInstance().getLatitude();
            }

            @Override
            public String getUuid() {
                return getCuid();
            }

            @Override
            public boolean isActivated() {
                return ActivateManager.getInstance().isActivated();
            }
        });
        // The Xiaodu OS check wins, and the new-activation path is initialized only on other
        // systems.
        if (OSUuidManager.getInstance().isXiaoduOS()) {
            OSUuidManager.getInstance().init(context);
        } else if (isNewActivate) {
            NewActivateManager.bbt().init(context);
        }
    }

    /**
     * 初始化
     */
    public static void init(Context pContext, String call, String uuid) {
        // The context is stored before setCuid, so the preference write has a context, and the
        // passed uuid replaces any cached cuid; an empty one leaves getCuid to look it up lazily.
        init(pContext);
        setAV(call);
        setCuid(uuid);
    }


    /**
     * 获取上下文
     *
     * @return Context
     */
    public static Context getContext() {
        return mContext;
    }


    /**
     * 当前的分辨率
     *
     * @return String
     */
    public static String getResolution() {
        return MtjUtil.getResolution();
    }

    /**
     * 当前的分辨率-宽
     *
     * @return int
     */
    public static int getScreenWidth() {
        return MtjUtil.getScreenWidth();
    }

    /**
     * 当前的分辨率-高
     *
     * @return int
     */
    public static int getScreenHeight() {
        return MtjUtil.getScreenHeight();
    }

    /**
     * 包名
     *
     * @return String
     */
    public static String getPackageName() {
        return MtjUtil.getPackageName();
    }

    /**
     * 修改包名时的更新接口
     *
     * @param packageName 包名
     */
    @Deprecated
    public static void setPackageName(String packageName) {
        MtjUtil.setPackageName(packageName);
    }

    /**
     * 当前的版本信息
     *
     * @return String
     */
    public static String getVersionName() {
        return MtjUtil.getVersionName();
    }

    /**
     * 当前的versionCode信息
     *
     * @return int
     */
    public static int getVersionCode() {
        return MtjUtil.getVersionCode();
    }

    /**
     * 操作系统版本信息
     *
     * @return String
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 操作系统设备厂商
     *
     * @return String
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 操作系统机型
     *
     * @return String
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAV() {
        // A null or empty value is replaced with "5" and cached, so later reads return "5" until
        // setAV is called.
        if (TextUtils.isEmpty(mAv)) {
            mAv = "5";
        }
        return mAv;
    }

    public static void setAV(String call) {
        mAv = call;
    }

    public static String getEXT() {
        return mEXT;
    }

    public static void setEXT(String ext) {
        mEXT = ext;
    }

    public static String getCuid() {
        // Looks up only while the cache is empty, trying Xiaodu OS first, then new activation,
        // then the old ActivateManager; a null or empty result leaves the cache empty, so the next
        // call tries again.
        if (TextUtils.isEmpty(mCuid)) {
            if (OSUuidManager.getInstance().isXiaoduOS()) {
                mCuid = OSUuidManager.getInstance().getCuid();
                LogUtil.d(TAG, "os uuid");
            } else if (isNewActivate) {
                mCuid = NewActivateManager.bbt().getUuid();
                LogUtil.d(TAG, "new activate uuid");
            } else if (ActivateManager.getInstance().getCuid() != null) {
                mCuid = ActivateManager.getInstance().getCuid();
                LogUtil.d(TAG, "old uuid");
            }
        }
        return mCuid;
    }

    public static void setCuid(String cuid) {
        mCuid = cuid;
        // The id is stored under CODRIVER_UUID as well as in memory.
        SharePreferenceUtil.setString(mContext, CODRIVER_UUID, mCuid);
    }

    public static String getToken() {
        // Without new activation the token is always "", whatever is stored in preferences.
        if(!isNewActivate) {
            return "";
        }
        if(TextUtils.isEmpty(mToken)) {
            mToken = NewActivateManager.bbt().getToken();
        }
        // When NewActivateManager gives nothing, the value last saved by setToken is returned, or
        // null if none was saved; it is not put in mToken, so the next call asks
        // NewActivateManager again.
        if (TextUtils.isEmpty(mToken)) {
            return SharePreferenceUtil.getString(mContext,CODRIVER_TOKEN,null);
        }

        return mToken;
    }

    public static void setToken(String token) {
        mToken = token;
        SharePreferenceUtil.setString(mContext, CODRIVER_TOKEN, mToken);
    }

    public static boolean isNewActivate() {
        return isNewActivate;
    }

    public static void setUseNewActivate(boolean value) {
        isNewActivate = value;
    }

    public static String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        // PINYIN tokens add their target text and other tokens their source text, and the joined
        // result is uppercased; null or empty token lists give "".
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 根据手机的分辨率从 dp（密度） 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 11dp at
        // density 1.5 gives 16.5 + 0.5 = 17.0, so 17px instead of truncated 16.
        return (int) (dpValue * scale + 0.5f);
    }

    private static void brightScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock mWakelock =
                    pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the immediate release
            // means the lock is not kept holding it on.
            mWakelock.acquire();
            mWakelock.release();
        }
    }

    private static String mImei;

    private static String mImsi;

    private static String mWifiMac;

    private static String mBtMac;

    public static String getIMEI() {
        String imei = "";
        try {
            // The IMEI is cached after the first non-empty read; a null from the telephony service
            // becomes "", which stays empty, so the next call reads again. Any exception, such as
            // a missing permission, gives "".
            if (TextUtils.isEmpty(mImei)) {
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
                mImei = telephonyManager.getDeviceId();
            }
            if (mImei == null) {
                mImei = "";
            }
            imei = mImei;
        } catch (Exception e) {
            LogUtil.e(TAG, "getIMEI fail");
            e.printStackTrace();
        }

        return imei;
    }

    public static String getIMSI() {
        String imsi = "";
        try {
            // Same caching as getIMEI, applied to the subscriber id.
            if (TextUtils.isEmpty(mImsi)) {
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
                mImsi = telephonyManager.getSubscriberId();
            }
            if (mImsi == null) {
                mImsi = "";
            }
            imsi = mImsi;
        } catch (Exception e) {
            LogUtil.e(TAG, "getIMSI fail");
            e.printStackTrace();
        }

        return imsi;
    }

    public static String getWifiMac() {
        String wifiMac = "";
        try {
            WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            // Unlike IMEI, the MAC is read again on every call, and mWifiMac only keeps the last
            // value.
            mWifiMac = wm.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(mWifiMac)) { // 去掉12位mac中的":"
                // Removing the five colons turns a 17-character address into 12 hex digits.
                mWifiMac = mWifiMac.replace(":", "");
            }
            wifiMac = mWifiMac;
        } catch (Exception e) {
            LogUtil.e(TAG, "getWifiMac fail");
            e.printStackTrace();
        }
        return wifiMac == null ? "" : wifiMac;
    }


    public static String getBtMac() {
        String mac = "";
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // Devices without Bluetooth return "" at once instead of throwing.
            if (btAdapter == null) {
                return "";
            }
            mBtMac = btAdapter.getAddress();
            if (!TextUtils.isEmpty(mBtMac)) { // 去掉12位mac中的":"
                mBtMac = mBtMac.replace(":", "");
            }
            mac = mBtMac;
        } catch (Exception e) {
            LogUtil.e(TAG, "getBtMac fail");
            e.printStackTrace();
        }
        return mac == null ? "" : mac;
    }

    public static String getAndroidId() {
        // Returns the setting value unchanged, so a missing value comes back as null rather than
        // "" as the other getters give.
        return Settings.Secure.getString(CoDriverUtil.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }

    public static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = null;
        if (connectivityManager != null) {
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean isWifi = false;
        // True only when there is an active network and its type is Wi-Fi; no active network, for
        // example offline, gives false.
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }
        return isWifi;
    }

    public static void startCustomApp() {
        Intent customIntent = new Intent("com.baidu.che.codrivercustom.START");
        // This broadcast has no target package, so any receiver for the action gets it, including
        // ones in stopped apps because of this flag.
        customIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        mContext.sendBroadcast(customIntent);
    }

    /**
     * 防止崩溃，安全发送意图
     *
     * @param intent Intent
     * @return boolean
     */
    public static boolean startActivitySafely(Intent intent) {
        // NEW_TASK is needed because mContext is not known to be an Activity, and starting an
        // activity from a non-Activity context without it throws; the caller's intent is changed
        // in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing activity or denied permission shows a toast, while any other exception is
            // only logged; both paths return false.
            Toast.makeText(mContext, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.e(TAG, "catch Exception ", e);
        }
        return false;
    }

    public static boolean isAppInstalled(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            //getPackageInfo()第二个参数意思是, 希望返回的信息.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            LogUtil.i(TAG, " packageName: " + packageName + " is installed");
            return true;
        } catch (Exception e) {
            LogUtil.i(TAG, " packageName: " + packageName + " is not install");

        }
        return false;
    }

    public static boolean isRunningForeground(String packageName) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos;
        appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            // Only a process whose name equals the package name counts, the first match decides,
            // and its importance must be exactly IMPORTANCE_FOREGROUND; no match or a null list
            // gives false.
            if (TextUtils.equals(appProcess.processName, packageName)) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

}
