package com.baidu.atomlibrary.boost.bridge;

import com.baidu.atomlibrary.util.LogUtils;

/**
 * Wraps work a wrapper posts to the UI thread, so a failure in it is logged instead of ending the
 * host app.
 */
public class RunnableUtils {
    static final String TAG = "RunnableUtils";

    public static Runnable wrap(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    LogUtils.e(TAG, "posted task failed", e);
                }
            }
        };
    }
}
