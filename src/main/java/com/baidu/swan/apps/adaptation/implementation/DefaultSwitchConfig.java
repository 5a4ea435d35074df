/*
 * Provides switch configuration with fixed defaults. Apart from the V8 check, which asks the
 * mini-app config from ServiceProvider, every answer is either a constant or the caller's own
 * default. fetchSwitches does nothing, and each typed getSwitch overload returns defValue without
 * looking at the key. As a result, no switch value can change at run time through this class.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.adaptation.interfaces.ISwitchConfig;
import com.baidu.swan.apps.util.callback.TypedCallback;

import org.json.JSONObject;

public class DefaultSwitchConfig implements ISwitchConfig {
    @Override
    public boolean isV8Supported() {
        return ServiceProvider.provideMiniAppConfig().isSupportV8();
    }

    @Override
    public void fetchSwitches(Object params, TypedCallback<Void> callback) {
    }

    @Override
    public boolean getSwitch(String key, boolean defValue) {
        // The key lookup is skipped entirely: getSwitch("any", true) yields true, and the int
        // overload called with 5 yields 5.
        return defValue;
    }

    @Override
    public String getSwitch(String key, String defValue) {
        return defValue;
    }

    @Override
    public int getSwitch(String key, int defValue) {
        return defValue;
    }

    @Override
    public long getSwitch(String key, long defValue) {
        return defValue;
    }

    @Override
    public double getSwitch(String key, double defValue) {
        return defValue;
    }

    @Override
    public boolean isSlaveReuseEnabled() {
        // Both the slave and master reuse checks return true, unlike most of the other feature
        // checks here.
        return true;
    }

    @Override
    public boolean isMasterReuseEnabled() {
        return true;
    }

    @Override
    public String getShakeActivityUrl() {
        return "https://2019.vendor.example/activity/shake2019/index.html?idfrom=aiappfb";
    }

    @Override
    public boolean isNewLaunchFlowEnabled() {
        return false;
    }

    @Override
    public boolean isNewRenderEnabled() {
        return false;
    }

    @Override
    public boolean isNewNetworkEnabled() {
        return false;
    }

    @Override
    public String getExtraConfig() {
        // Returns an empty string rather than null, so callers can use the result without a null
        // check.
        return "";
    }

    @Override
    public int getUpdateIntervalMillis() {
        // 60000 milliseconds, which is one minute.
        return 60000;
    }

    @Override
    public boolean isStatisticEnabled() {
        return true;
    }

    @Override
    public boolean isPerformanceTraceEnabled() {
        return false;
    }

    @Override
    public long getLaunchTimeoutMillis() {
        // 3000 milliseconds, which is three seconds.
        return 3000L;
    }

    @Override
    public JSONObject getSwitchSnapshot() {
        // Unlike getRawSwitch, which returns a new empty JSONObject, the snapshot is null, so a
        // reader has to check for null before using it.
        return null;
    }

    @Override
    public JSONObject getRawSwitch() {
        // A new object is created on each call, so changes a caller makes to it are not seen by
        // later calls.
        return new JSONObject();
    }

    @Override
    public boolean isPageLimitEnabled() {
        return false;
    }

    @Override
    public int getMaxPageCount() {
        // Returns a fixed limit of 25, while isPageLimitEnabled above returns false.
        return 25;
    }

    @Override
    public boolean isAnrReportEnabled() {
        return false;
    }

    @Override
    public String getSwitchVersion() {
        return null;
    }

    @Override
    public long getRequestTimeoutMillis() {
        // 10000 milliseconds, which is ten seconds.
        return 10000L;
    }

    @Override
    public int getMaxRetryCount() {
        return 10;
    }

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public int getMaxCacheSize() {
        return 100000;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public boolean isLaunchCacheEnabled() {
        return true;
    }

    @Override
    public boolean isPageCacheEnabled() {
        return true;
    }

    @Override
    public long getMonitorIntervalMillis() {
        // 6000 milliseconds, which is six seconds.
        return 6000L;
    }

    @Override
    public boolean isFpsMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isCpuMonitorEnabled() {
        return false;
    }

    @Override
    public boolean isCrashReportEnabled() {
        return true;
    }

    @Override
    public boolean isWhiteScreenCheckEnabled() {
        return false;
    }

    @Override
    public boolean isJsErrorReportEnabled() {
        return false;
    }

    @Override
    public boolean isMemoryMonitorEnabled() {
        return false;
    }

    @Override
    public int getAnrTimeoutMillis() {
        return 6000;
    }

    @Override
    public int getStuckThresholdMillis() {
        return 3000;
    }

    @Override
    public double getSampleRate() {
        // Returns a fixed ratio of 0.5, while isSampleEnabled below returns false.
        return 0.5d;
    }

    @Override
    public boolean isSampleEnabled() {
        return false;
    }

    @Override
    public double getMemoryWarningRatio() {
        // 0.7 for the warning ratio against 0.5 for the release ratio below, so the release value
        // is the lower of the two.
        return 0.7d;
    }

    @Override
    public double getMemoryReleaseRatio() {
        return 0.5d;
    }

    @Override
    public int getReleaseDelayMillis() {
        return 3000;
    }

    @Override
    public boolean isBackgroundKillEnabled() {
        return false;
    }

    @Override
    public boolean isBackgroundRestoreEnabled() {
        return false;
    }

    @Override
    public int getBackgroundKillDelay() {
        return 0;
    }

    @Override
    public int getRestoreMode() {
        return 0;
    }

    @Override
    public boolean isLocalDebugEnabled() {
        return true;
    }
}
