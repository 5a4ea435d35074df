package com.baidu.mapframework.nirvana;

import com.baidu.mapframework.nirvana.monitor.TaskMonitor;
import com.baidu.platform.comapi.util.MLog;

/** The task framework's shared parts: its monitor and its handler of uncaught task errors. */
public class NirvanaFramework {
    private static final TaskMonitor MONITOR = new TaskMonitor();

    public static TaskMonitor getMonitor() {
        return MONITOR;
    }

    /** A task failed and had no ExceptionCallback: the error is logged with where it happened. */
    public static void onUncaughtException(String where, Exception e) {
        MLog.e("Nirvana", where + ": " + e);
    }
}
