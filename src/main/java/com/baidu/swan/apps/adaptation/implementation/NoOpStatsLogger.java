/*
 * Provides a statistics logger that discards every event: each log method is empty and ignores all
 * of its arguments, including the JSON data array.
 */
package com.baidu.swan.apps.adaptation.implementation;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

import com.baidu.swan.apps.adaptation.interfaces.IStatsLogger;

public class NoOpStatsLogger implements IStatsLogger {
    @Override
    public void logDurationEvent(String eventCategory, String eventContent, int cnt, String source, long duration, int fluencyStatus) {
    }

    @Override
    public void logDebugEvent(String eventType, int cnt, String debugInfo) {
    }

    @Override
    public void logSceneEvent(String eventCategory, String eventContent, int cnt, String source, int scene) {
    }

    @Override
    public void logStatus(String eventType, int status) {
    }

    @Override
    public void logStatusData(String eventType, int status, JSONArray data) {
    }

    @Override
    public void logDataEvent(String eventType, Object data, int cnt) {
    }

    @Override
    public ExecutorService getExecutor() {
        // No executor is supplied, so a caller has to check for null before submitting work to the
        // result.
        return null;
    }
}
