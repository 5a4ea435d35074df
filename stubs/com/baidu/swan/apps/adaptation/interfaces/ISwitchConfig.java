// Stand-in for the mini-app runtime's feature-switch hook (the runtime is not here): the switches it asks for.
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.util.callback.TypedCallback;
import org.json.JSONObject;

public interface ISwitchConfig {
    boolean isV8Supported();

    void fetchSwitches(Object params, TypedCallback<Void> callback);

    boolean getSwitch(String key, boolean defValue);

    String getSwitch(String key, String defValue);

    int getSwitch(String key, int defValue);

    long getSwitch(String key, long defValue);

    double getSwitch(String key, double defValue);

    boolean isSlaveReuseEnabled();

    boolean isMasterReuseEnabled();

    String getShakeActivityUrl();

    boolean isNewLaunchFlowEnabled();

    boolean isNewRenderEnabled();

    boolean isNewNetworkEnabled();

    String getExtraConfig();

    int getUpdateIntervalMillis();

    boolean isStatisticEnabled();

    boolean isPerformanceTraceEnabled();

    long getLaunchTimeoutMillis();

    JSONObject getSwitchSnapshot();

    JSONObject getRawSwitch();

    boolean isPageLimitEnabled();

    int getMaxPageCount();

    boolean isAnrReportEnabled();

    String getSwitchVersion();

    long getRequestTimeoutMillis();

    int getMaxRetryCount();

    int getBatchSize();

    boolean isDebugEnabled();

    int getMaxCacheSize();

    boolean isPreloadEnabled();

    boolean isPrefetchEnabled();

    boolean isLaunchCacheEnabled();

    boolean isPageCacheEnabled();

    long getMonitorIntervalMillis();

    boolean isFpsMonitorEnabled();

    boolean isCpuMonitorEnabled();

    boolean isCrashReportEnabled();

    boolean isWhiteScreenCheckEnabled();

    boolean isJsErrorReportEnabled();

    boolean isMemoryMonitorEnabled();

    int getAnrTimeoutMillis();

    int getStuckThresholdMillis();

    double getSampleRate();

    boolean isSampleEnabled();

    double getMemoryWarningRatio();

    double getMemoryReleaseRatio();

    int getReleaseDelayMillis();

    boolean isBackgroundKillEnabled();

    boolean isBackgroundRestoreEnabled();

    int getBackgroundKillDelay();

    int getRestoreMode();

    boolean isLocalDebugEnabled();
}
