package com.baidu.trace.util;

/** Track service time in whole seconds; startTime is when the current session started (0 = none). */
public final class TimeUtil {
    public static int startTime = 0;

    private TimeUtil() {
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
