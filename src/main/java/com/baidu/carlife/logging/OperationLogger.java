package com.baidu.carlife.logging;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * The operation log: numbered user/system operations (e.g. 505 navigation started, 506 navigation left,
 * 508/509 a voice prompt starts/ends) written to the log as they happen.
 */
public class OperationLogger {
    private static final String TAG = "OperationLogger";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void log(int operation) {
        LogUtil.e(TAG, "operation " + operation + " at " + System.currentTimeMillis());
    }

    public static void logDelayed(final int operation, long delayMillis) {
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                log(operation);
            }
        }, delayMillis);
    }
}
