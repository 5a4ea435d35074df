package com.baidu.platform.comapi.assetio;

/**
 * Counts asset reads of the map resources once initialised.
 */
public enum StatsManager {
    INSTANCE;

    private volatile boolean initialized;
    private int reads;

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void countRead() {
        if (initialized) {
            reads++;
        }
    }

    public synchronized int getReads() {
        return reads;
    }
}
