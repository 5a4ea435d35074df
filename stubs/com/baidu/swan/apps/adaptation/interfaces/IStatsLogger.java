package com.baidu.swan.apps.adaptation.interfaces;

import org.json.JSONArray;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the mini-app runtime's statistics logging hook (the runtime is not here); only the
 * methods the host's implementation provides.
 */
public interface IStatsLogger {
    void logDurationEvent(String eventCategory, String eventContent, int cnt, String source, long duration, int fluencyStatus);

    void logDebugEvent(String eventType, int cnt, String debugInfo);

    void logSceneEvent(String eventCategory, String eventContent, int cnt, String source, int scene);

    void logStatus(String eventType, int status);

    void logStatusData(String eventType, int status, JSONArray data);

    void logDataEvent(String eventType, Object data, int cnt);

    ExecutorService getExecutor();
}
