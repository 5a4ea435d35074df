package com.baidu.location.core;

/** Counts the location service's log uploads the server accepted, with the time of the last one. */
public class UploadMonitor {
    private static final UploadMonitor INSTANCE = new UploadMonitor();
    private int successCount;
    private long lastSuccessTime;

    public static UploadMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void onUploadSuccess() {
        successCount++;
        lastSuccessTime = System.currentTimeMillis();
    }
}
