package com.baidu.location.handler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The location service's worker thread handler, started on first use.
 */
public class HandlerProvider {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("LocationService");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
