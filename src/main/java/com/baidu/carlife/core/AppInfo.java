package com.baidu.carlife.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Facts about the app and the phone: version, debug build, network, and the user's stored choices about
 * permissions and voice wake-up.
 */
public class AppInfo {

    /** getNetWorkType: no network, mobile data, Wi-Fi (or another non-metered network). */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    private static final String KEY_PERMISSION_DENIED = "app_info_permission_denied";
    private static final String KEY_WAKEUP_ENABLED = "app_info_wakeup_enabled";
    private static final String KEY_VOICE_WAKEUP_ENABLED = "app_info_voice_wakeup_enabled";
    private static final String KEY_REJECTED_STORE_VERSION = "app_info_rejected_store_version";
    private static final String KEY_REJECTED_BETA_VERSION = "app_info_rejected_beta_version";

    private static final AppInfo INSTANCE = new AppInfo();

    private static volatile String versionName;
    private static volatile int versionCode = -1;

    /** A text in pinyin for sorting: each Chinese character by its first reading (lower case, no tone), others as they are. */
    public static String getPinYin(String text) {
        StringBuilder builder = new StringBuilder();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                // not with this format: the character stays as it is
            }
            builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return builder.toString();
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContext.getInstance();
    }

    /** Reads the installed package's version once. */
    public static synchronized void init() {
        if (versionCode >= 0) {
            return;
        }
        try {
            PackageInfo pi = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            versionName = pi.versionName != null ? pi.versionName : "";
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            versionCode = 0;
        }
    }

    /** The part of the start-up that may wait a few seconds after the launch. */
    public static void initDelayed() {
        init();
    }

    public static int getVersionCode() {
        init();
        return versionCode;
    }

    public static String getVersionName() {
        init();
        return versionName;
    }

    /** The car's last reported speed (CarSensorHandler, from the car's speed message). */
    private static volatile int carSpeed;

    public static void setCarSpeed(int speed) {
        carSpeed = speed;
    }

    public static int getCarSpeed() {
        return carSpeed;
    }

    /** Whether the head unit link is up (AudioUtil asks here). */
    public static boolean isConnected() {
        return com.baidu.carlife.core.connect.ConnectManager.getInstance().isConnected();
    }

    /** Whether USB debugging is on in the phone's developer options (the connection help asks). */
    public static boolean isUsbDebugOpened() {
        Context c = context();
        return c != null && android.provider.Settings.Global.getInt(c.getContentResolver(),
                android.provider.Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isDebug() {
        Context c = context();
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isNetworkAvailable() {
        return getNetWorkType() != NETWORK_NONE;
    }

    /** NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI. */
    public static int getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /** Deletes the files of a folder whose names end with the suffix. */
    public static void clearFilesWithSuffix(String dir, String suffix) {
        if (dir == null || suffix == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) {
                f.delete();
            }
        }
    }

    public boolean isPermissionDenied() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_PERMISSION_DENIED, false);
    }

    public void setPermissionDenied(boolean denied) {
        PreferenceUtil2.getInstance().putBoolean(KEY_PERMISSION_DENIED, denied);
    }

    /** The head unit's channel code. */
    public static String getVehicleChannel() {
        return com.baidu.galdera.core.CommonParams.vehicleChannel.getVehicleChannel();
    }

    /** The head unit's id (reports send it as the car's id). */
    public static String getVehicleModel() {
        return com.baidu.galdera.core.CommonParams.vehicleCUID;
    }

    /** The user's stored app settings. */
    public static AppInfo getConfig() {
        return INSTANCE;
    }

    /** Whether the voice assistant may be woken by voice (the reports' voice status). */
    public boolean isFlagEnabled() {
        return isVoiceWakeUpEnabled();
    }

    /** Navigation speech is on unless the voice mode is mute (2). */
    public boolean isSoundEnabled() {
        return BNSettingManager.getVoiceMode() != 2;
    }

    public boolean isWakeUpEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_WAKEUP_ENABLED, true);
    }

    public void setWakeUpEnabled(boolean enabled) {
        PreferenceUtil2.getInstance().putBoolean(KEY_WAKEUP_ENABLED, enabled);
    }

    public boolean isVoiceWakeUpEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_VOICE_WAKEUP_ENABLED, true);
    }

    public void setVoiceWakeUpEnabled(boolean enabled) {
        PreferenceUtil2.getInstance().putBoolean(KEY_VOICE_WAKEUP_ENABLED, enabled);
    }

    public int getRejectedStoreVersion() {
        return PreferenceUtil2.getInstance().getInt(KEY_REJECTED_STORE_VERSION, 0);
    }

    public void setRejectedStoreVersion(int version) {
        PreferenceUtil2.getInstance().putInt(KEY_REJECTED_STORE_VERSION, version);
    }

    public int getRejectedBetaVersion() {
        return PreferenceUtil2.getInstance().getInt(KEY_REJECTED_BETA_VERSION, 0);
    }

    public void setRejectedBetaVersion(int version) {
        PreferenceUtil2.getInstance().putInt(KEY_REJECTED_BETA_VERSION, version);
    }

    public byte[] bitmap2Bytes(Bitmap bitmap) {
        return compressBitmap(bitmap, 100);
    }

    /** The bitmap as JPEG bytes of the given quality (0-100); null for no bitmap. */
    public byte[] compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Copies an asset to a file; false when the asset is missing or the file can't be written. */
    public boolean copyAssetFile(String assetName, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context().getAssets().open(assetName);
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Voice wake-up ("小度小度") can be used: the user's wake-up switch is on. */
    public boolean isWakeUpSupported() {
        return isWakeUpEnabled();
    }
}
