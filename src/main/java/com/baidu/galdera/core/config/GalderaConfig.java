/*
 * Holds process-wide static settings that decide whether a feature may run and at what quality.
 * isEnabled requires API level 21 or later and no call to setDisabled(true). isCurrentAppAllowed
 * checks the current package against the registered app entries and requires a ready, connected
 * link as well. The high-definition and optimized-recording checks both combine their own flag
 * with one hardware test of SDK level, CPU cores and total memory. 720P support is a separate
 * exact lookup of the device model in a set that callers fill.
 */
package com.baidu.galdera.core.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.galdera.core.AppConstants;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.AudioPlayer;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.connect.ConnectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GalderaConfig implements AudioPlayer {
    private static final String TAG = "GalderaConfig";
    public static final boolean DEBUG = false;
    public static final boolean isLollipopOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

    public static boolean disabled = false;
    public static void setDisabled(boolean disabled) {
        GalderaConfig.disabled = disabled;
    }

    public static boolean isEnabled() {
        return isLollipopOrLater && (!disabled);
    }

    public static class AppEntry implements AudioPlayer {
        public String packageName;
        public String appName;
    }
    /**
     * Entries are matched to the current package by packageName alone; duplicates are kept, and
     * getCurrentAppName returns the appName of the first match.
     */
    private static List<AppEntry> appEntries = new ArrayList<AppEntry>();

    public static void addEntry(AppEntry entry) {
        appEntries.add(entry);
    }

    public static void clearEntries() {
        appEntries.clear();
    }

    public static boolean isCurrentAppAllowed() {
        String currentPkgName = AppConstants.CURRENT_APP_PACKAGE.getString();
        boolean found = false;
        Iterator<AppEntry> entryIterator = appEntries.iterator();
        while (entryIterator.hasNext()) {
            AppEntry entry = entryIterator.next();
            // TextUtils.equals counts two nulls as equal, so a null current package matches an
            // entry whose packageName is null.
            if (TextUtils.equals(currentPkgName, entry.packageName)) {
                found = true;
                break;
            }
        }
        // A matching entry is not enough; the settings must report the connection ready and the
        // connect manager must report it connected.
        return GaldeRaSettings.getInstance().isConnectReady() && ConnectManager.getInstance().isConnected() && found;
    }

    public static String getCurrentAppName() {
        String currentPkgName = AppConstants.CURRENT_APP_PACKAGE.getString();
        Iterator<AppEntry> entryIterator = appEntries.iterator();
        while (entryIterator.hasNext()) {
            AppEntry entry = entryIterator.next();
            if (TextUtils.equals(currentPkgName, entry.packageName)) {
                return entry.appName;
            }
        }
        // Returns an empty string rather than null when no entry matches.
        return "";
    }

    private static boolean supportHighDefinition = true;
    private static int minHighDefSdkVersion = 26;
    private static int minCpuCoreNum = 8;
    private static boolean useOptimizeRecord = true;

    public static void setSupportHighDefinition(boolean support) {
        supportHighDefinition = support;
        Logger.debug(TAG, "setSupportHighDefinition: " + support);
    }

    public static void setMinSdkVersion(int version) {
        // Values below 26 are ignored and the previous minimum stays; for example
        // setMinSdkVersion(24) only logs and the default 26 remains.
        if (version >= 26) {
            minHighDefSdkVersion = version;
            Logger.debug(TAG, "HighDefinition Min SDK Ver: " + version);
        } else {
            Logger.debug(TAG, "Error Min SDK Ver: " + version);
        }
    }

    public static void setMinCpuCoreNum(int cpuCoreNum) {
        // Values below 6 are ignored and the previous minimum stays; for example
        // setMinCpuCoreNum(4) leaves the default 8.
        if (cpuCoreNum >= 6) {
            minCpuCoreNum = cpuCoreNum;
            Logger.debug(TAG, "HighDefinition Min SDK Ver: " + cpuCoreNum);
        } else {
            Logger.debug(TAG, "Error Min CPU Core Num: " + cpuCoreNum);
        }
    }

    public static void setUseOptimizeRecord(boolean use) {
        useOptimizeRecord = use;
        Logger.debug(TAG, "setIsUseOptimizeRecord: " + use);
    }

    public static boolean isOptimizeRecordUsed() {
        boolean use = false;
        // The hardware test runs on every call, including the memory query to the system service.
        if (useOptimizeRecord && isHardwareCapable()) {
            use = true;
        }
        Logger.debug(TAG, "isUseOptimizeRecord : " + use);
        return use;
    }

    public static boolean isHighDefinitionSupported() {
        return supportHighDefinition && isHardwareCapable();
    }

    // Requires the minimum SDK level, enough CPU cores and more than 3 GB of total memory
    private static boolean isHardwareCapable() {
        if (Build.VERSION.SDK_INT < minHighDefSdkVersion) {
            return false;
        }
        if (Runtime.getRuntime().availableProcessors() < minCpuCoreNum) {
            return false;
        }
        Context context = AppContext.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes and is converted to GiB here; 4294967296 bytes gives 4.0 and
        // passes, while exactly 3221225472 bytes gives 3.0 and fails the strict comparison.
        float gigaByteTotalMem = memoryInfo.totalMem / 1024.0f / 1024.0f / 1024.0f;
        return gigaByteTotalMem > 3;
    }

    /**
     * Starts empty, so addDefaultPhoneModels or addPhoneModel720P must be called before
     * isSupport720P can return true; the set drops repeated names.
     */
    private static HashSet<String> phoneModels720P = new HashSet<String>();
    public static void addDefaultPhoneModels() {
        Logger.debug(TAG, "Current phone model: " + Build.MODEL);
        phoneModels720P.add("MIX 3");
        phoneModels720P.add("TNY-AL00");
        phoneModels720P.add("TNY-TL00");
        phoneModels720P.add("MI 8");
    }

    public static void addPhoneModel720P(String phoneModel) {
        Logger.debug(TAG, "add720PhoneMode: " + phoneModel);
        phoneModels720P.add(phoneModel);
    }

    public static boolean isSupport720P() {
        String modelName = Build.MODEL;
        Logger.debug(TAG, "HighDefinition modelName: " + modelName);
        // The match is exact and case-sensitive against Build.MODEL, with no trimming.
        if (phoneModels720P.contains(modelName)) {
            Logger.debug(TAG, "isSupport720P: true");
            return true;
        }
        return false;
    }
}
