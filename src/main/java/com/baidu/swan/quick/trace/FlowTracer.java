/*
 * Static launch-timing logger. setStartTime records a start mark, and the paint loggers print the
 * milliseconds elapsed since it, skipping values above 10 s and 20 s.
 */
package com.baidu.swan.quick.trace;

import android.util.Log;

public class FlowTracer {

    private static final String TAG_TRACER = "=========iov tracer";
    /**
     * Stays zero until setStartTime runs, so earlier calls measure from the epoch and exceed both
     * thresholds.
     */
    private static long startTimeMillis;

    public static void setStartTime(Long startTime) {
        startTimeMillis = startTime;
        Log.e(TAG_TRACER, "aiapps open flow init:" + startTimeMillis);
    }

    public static void logFirstPaint() {
        long time = System.currentTimeMillis() - startTimeMillis;
        if (time < 10000) {
            Log.e(TAG_TRACER, "aiapps open flow fp:" + time);
        }
    }

    public static void logFirstMeaningfulPaint() {
        long time = System.currentTimeMillis() - startTimeMillis;
        if (time < 20000) {
            Log.e(TAG_TRACER, "aiapps open flow fmp:" + time);
        }
    }

    /**
     * 事件埋点，打印事件名和当前时间
     *
     * @param method 方法名
     */
    public static void onEvent(String method) {
        Log.d(TAG_TRACER, "============Tracer " + method + ":" + System.currentTimeMillis());
    }
}
