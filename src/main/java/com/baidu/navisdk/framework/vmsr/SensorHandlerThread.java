/*
 * Provides one shared handler thread named BNSensorHandlerThread, created lazily on the first
 * request; the private constructor leaves getInstance as the only way to obtain it.
 */
package com.baidu.navisdk.framework.vmsr;

import com.baidu.navisdk.util.common.CommonHandlerThread;

public class SensorHandlerThread extends CommonHandlerThread {
    private static volatile SensorHandlerThread sInstance = null;

    public static SensorHandlerThread getInstance() {
        // The null check is repeated inside the lock because two threads can both see null at
        // first; volatile makes the finished instance visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (SensorHandlerThread.class) {
                if (sInstance == null) {
                    sInstance = new SensorHandlerThread("BNSensorHandlerThread");
                }
            }
        }
        return sInstance;
    }

    private SensorHandlerThread(String name) {
        super(name);
    }
}
