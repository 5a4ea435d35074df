/*
 * Wraps the Mars xlog library as a second log backend. Loading the class loads its native
 * libraries, and construction configures xlog and opens the appender. After that, writeLog and
 * writeCrash pass text to Xlog.logWrite2 with the process id, the current thread id and the main
 * thread id. flushAndClose ends the session. Log files go to external storage under
 * BaiduGaldera/xLog, and the app-private files/xLog directory is used as a cache.
 */
package com.baidu.carlife.core.log;

import android.os.Environment;
import android.os.Looper;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class XlogWriter {
    private static final String LOG_NAME = "carlifelog";

    static {
        // These run once, the first time the class is used. If a library is missing, an
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    public XlogWriter() {
        initXlog();
    }

    public void initXlog() {
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BaiduGaldera/xLog";
        final String cachePath = GaldeRaContext.getInstance().getApplicationContext().getFilesDir() + "/xLog";
        // init xlog
        Xlog xlog = new Xlog();
        // 5天后删除日志文件
        xlog.setMaxAliveTime(0, 432000);
        Log.setLogImp(xlog);
        // set whether console log open
        if (LogUtil2.debugLogEnabled) {
            setConsoleLogOpen(true);
        } else {
            setConsoleLogOpen(false);
        }

        // The cache directory lives in app-private files; the log directory is on external storage
        // and files use the "galdera" prefix.
        Log.appenderOpen(1, 0, cachePath, logPath, "galdera", 0);
        // 设置log日志文件大小
        xlog.setMaxFileSize(0,20971520);
    }


    /**
     * 是否开启控制台日志
     */
    public void setConsoleLogOpen(boolean isOpen) {
        Log.setConsoleLogOpen(isOpen);
    }

    /**
     * 写入日志
     *
     */
    public void writeLog(int priority, String tag, Object... args) {
        // Null arguments are skipped entirely, and the rest are joined with no separator. Each
        // Throwable becomes its stack trace on a new line.
        final StringBuilder sb = new StringBuilder();
        for (Object message : args) {
            if (message == null) {
                continue;
            }
            if (message instanceof Throwable) {
                sb.append("\n");
                Throwable tr = (Throwable) message;
                // getStackTraceString方法会把异常堆栈转换为字符串
                String stackTraceString = android.util.Log.getStackTraceString(tr);
                sb.append(stackTraceString);
            } else {
                sb.append(message.toString());
            }
        }
        Xlog.logWrite2(priority, tag, "", LOG_NAME, 0
                , android.os.Process.myPid(), Thread.currentThread().getId()
                , Looper.getMainLooper().getThread().getId(), sb.toString());
        sb.delete(0, sb.length());
    }

    /**
     * 写入crash日志
     */
    public void writeCrash(Throwable throwable) {
        // Always written at priority 4 with the fixed tag "galdera crash", whatever the exception
        // is. The full stack trace is the message.
        Xlog.logWrite2(4, "galdera crash", LOG_NAME, "", 0
                , android.os.Process.myPid(), Thread.currentThread().getId()
                , Looper.getMainLooper().getThread().getId(), android.util.Log.getStackTraceString(throwable));
    }



    /**
     * flush并关闭
     */
    public void flushAndClose() {
        // Flushing first writes any buffered entries to the files before the appender is closed.
        Log.appenderFlush();
        Log.appenderClose();
    }

}
