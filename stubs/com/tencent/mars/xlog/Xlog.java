package com.tencent.mars.xlog;

/**
 * Stand-in for the native Mars xlog appender (a JNI library, not available here). It keeps the calls the code
 * makes and writes each line to the system log instead of the compressed log files.
 */
public class Xlog {

    public void setMaxAliveTime(long handle, long seconds) {
    }

    public void setMaxFileSize(long handle, long bytes) {
    }

    public static void logWrite2(int level, String tag, String filename, String funcname, int line, int pid,
            long tid, long maintid, String log) {
        android.util.Log.println(Math.max(android.util.Log.VERBOSE, Math.min(android.util.Log.ASSERT, level + 2)),
                tag, log);
    }
}
