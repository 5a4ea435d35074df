package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog front end (its appender is native and not available here): open/flush/close do
 * nothing, the lines go to the system log through Xlog.logWrite2.
 */
public class Log {

    private static Xlog logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
    }

    public static void appenderFlush() {
    }

    public static void appenderClose() {
    }
}
