package com.baidu.navisdk.util.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread with a looper, started on creation; work is posted to it through getHandler().
 * The shared instance serves callers that need no thread of their own.
 */
public class CommonHandlerThread {
    private static volatile CommonHandlerThread sInstance;

    private final HandlerThread mThread;
    private final Handler mHandler;

    protected CommonHandlerThread(String name) {
        mThread = new HandlerThread(name);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public static CommonHandlerThread getInstance() {
        if (sInstance == null) {
            synchronized (CommonHandlerThread.class) {
                if (sInstance == null) {
                    sInstance = new CommonHandlerThread("BNCommonHandlerThread");
                }
            }
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public android.os.Looper getLooper() {
        return mThread.getLooper();
    }
}
