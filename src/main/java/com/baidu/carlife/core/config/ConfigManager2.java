/*
 * Holds static, process-wide settings for video quality and vehicle channel gating. Other code
 * sets flags, thresholds, channel entries and phone models. The query methods combine those values
 * with live device data: API level, CPU core count, total RAM, Build.MODEL, network state and
 * connection state. No instance state is used, so every caller shares the same values.
 * initPhoneModels and addHdPhoneModel only add to the 720P set, and isSupport720P reads it.
 */
package com.baidu.carlife.core.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigManager2 implements GaldeRaComponent {
    private static final String TAG = "GalderaConfig";
    public static final boolean IS_DEBUG = false;

    /**
     * Evaluated once when the class loads, from the running device's API level.
     */
    public static final boolean HAS_LOLLIPOP = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;

    // 是否手动关闭视屏
    private static boolean sForceDisabled = false;

    // 是否支持全高清
    private static boolean sSupportHighDefinition = true;

    // 全高清录制所需最低SDK版本
    private static int sMinSdkVersion = 26;

    // 全高清录制所需最少CPU核数
    private static int sMinCpuCores = 8;

    // 是否使用优化的录制方式
    private static boolean sUseOptimizeRecord = true;

    // 支持720P的机型
    private static HashSet<String> s720PhoneModels = new HashSet<>();
    // 车机列表和文案
    private static List<ChannelEntry> sChannelEntries = new ArrayList<>();
    // 强制手动关闭视频传输
    public static void setForceDisabled(boolean forceDisabled) {
        sForceDisabled = forceDisabled;
    }

    /**
     * Depends only on the API level and the manual switch. It does not consult
     * sSupportHighDefinition or device performance, which isHighDefinitionSupported checks
     * instead.
     */
    public static boolean isHighDefinitionAvailable() {
        return HAS_LOLLIPOP && !sForceDisabled;
    }

    public static void addChannelEntry(ChannelEntry channelEntry) {
        sChannelEntries.add(channelEntry);
    }

    public static void clearChannelEntries() {
        sChannelEntries.clear();
    }

    /**
     * Returns false when the list is empty or no entry's channel equals the current vehicle
     * channel. TextUtils.equals treats two nulls as equal. Even with a match, the network must be
     * available and ConnectManager must report a connection.
     */
    public static boolean isCurrentChannelEnabled() {
        boolean matched = false;
        final String currentChannel = CommonParams.vehicleChannel.getVehicleChannel();
        for (ChannelEntry channelEntry : sChannelEntries) {
            if (TextUtils.equals(currentChannel, channelEntry.channel)) {
                matched = true;
                break;
            }
        }
        return AppInfo.getInstance().isNetworkAvailable()
                && ConnectManager.getInstance().isConnected()
                && matched;
    }

    /**
     * Entries are scanned in insertion order, so when two entries share a channel the first one
     * added supplies the text. With no match, an empty string is returned.
     */
    public static String getCurrentChannelText() {
        final String currentChannel = CommonParams.vehicleChannel.getVehicleChannel();
        for (ChannelEntry channelEntry : sChannelEntries) {
            if (TextUtils.equals(currentChannel, channelEntry.channel)) {
                return channelEntry.text;
            }
        }
        return "";
    }

    // 其他业务设置是否支持全高清
    public static void setSupportHighDefinition(boolean support) {
        sSupportHighDefinition = support;
        LogUtil2.debug(TAG, "setSupportHighDefinition: " + support);
    }

    // 设置全高清录制所需最低SDK版本, 不低于26
    public static void setMinSdkVersion(int minSdkVersion) {
        // Any value below 26 is rejected and the previous threshold stays. For example,
        // setMinSdkVersion(24) leaves the default 26 in place.
        if (minSdkVersion >= 26) {
            sMinSdkVersion = minSdkVersion;
            LogUtil2.debug(TAG, "HighDefinition Min SDK Ver: " + minSdkVersion);
        } else {
            LogUtil2.debug(TAG, "Error Min SDK Ver: " + minSdkVersion);
        }
    }

    public static void setMinCpuCores(int minCpuCores) {
        // The floor here is 6 while the default is 8, so the threshold can be lowered to 6 or 7
        // but not below.
        if (minCpuCores >= 6) {
            sMinCpuCores = minCpuCores;
            LogUtil2.debug(TAG, "HighDefinition Min SDK Ver: " + minCpuCores);
        } else {
            LogUtil2.debug(TAG, "Error Min CPU Core Num: " + minCpuCores);
        }
    }

    /*
    * 录制视频的处理 - 优化 或 非优化
    * */
    public static void setUseOptimizeRecord(boolean useOptimize) {
        sUseOptimizeRecord = useOptimize;
        LogUtil2.debug(TAG, "setIsUseOptimizeRecord: " + useOptimize);
    }

    public static boolean shouldUseOptimizeRecord() {
        // Both the business flag and the device check must pass. The device check runs again on
        // every call.
        boolean isUseOptimizeRecord = sUseOptimizeRecord && isHighPerformanceDevice();
        LogUtil2.debug(TAG, "isUseOptimizeRecord : " + isUseOptimizeRecord);
        return isUseOptimizeRecord;
    }

    public static boolean isHighDefinitionSupported() {
        return sSupportHighDefinition && isHighPerformanceDevice();
    }

    /**
     * All three conditions must hold: API level at or above sMinSdkVersion, enough cores, and
     * total RAM above 3 GiB. Memory is only queried after the first two pass, and that query needs
     * GaldeRaContext to hold an application context.
     */
    private static boolean isHighPerformanceDevice() {
        boolean isHPPhone = false;
        if (Build.VERSION.SDK_INT >= sMinSdkVersion
                && Runtime.getRuntime().availableProcessors() >= sMinCpuCores) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // Converts bytes to GiB. For example, 4294967296 bytes / 1024 / 1024 / 1024 gives 4.0,
            // which passes. A device reporting exactly 3.0 fails the strict comparison.
            float totalRam = (float) mi.totalMem / 1024 / 1024 / 1024;
            if (totalRam > 3.0f) {
                isHPPhone = true;
            }
        }
        if (!isHPPhone) {
            LogUtil2.debug(TAG, "isHPPhone false");
        }
        return isHPPhone;
    }

    /**
     * The set is a HashSet, so calling this again adds no duplicates.
     */
    public static void initPhoneModels() {
        // 添加默认机型
        LogUtil2.debug(TAG, "Current phone model: " + Build.MODEL);
        s720PhoneModels.add("MIX 3");
        s720PhoneModels.add("TNY-AL00");
        s720PhoneModels.add("TNY-TL00");
        s720PhoneModels.add("MI 8");
    }

    public static void addHdPhoneModel(String phoneModel) {
        LogUtil2.debug(TAG, "add720PhoneMode: " + phoneModel);
        // Matching in isSupport720P is exact and case-sensitive against Build.MODEL, so the string
        // must match that value character for character.
        s720PhoneModels.add(phoneModel);
    }

    public static boolean isSupport720P() {
        String phoneModel = Build.MODEL;
        LogUtil2.debug(TAG, "HighDefinition modelName: " + phoneModel);
        // Only membership in s720PhoneModels decides the result. No API level or performance check
        // is made here.
        if (s720PhoneModels.contains(phoneModel)) {
            LogUtil2.debug(TAG, "isSupport720P: true");
            return true;
        }
        return false;
    }


    /**
     * channel is compared with the current vehicle channel, and text is what getCurrentChannelText
     * returns for it. Both are public, mutable, and may be null.
     */
    public static class ChannelEntry implements GaldeRaComponent {
        public String channel, text;
    }
}
