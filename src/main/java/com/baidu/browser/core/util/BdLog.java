/*
 * Wraps android.util.Log with per-level methods. Error methods always reach logcat; info, verbose
 * and warning methods do so only while sDebug is set, two info variants also when fileLogForced is
 * set, and the d methods emit nothing. Every emitted message passes through logAtLevel, which also
 * appends a "tag : message" line to a file under external storage while writeToFileEnabled is on.
 * dumpLogcatToFile separately runs logcat and copies its current buffer to a second file in the
 * same directory. All state is static and shared across the process: the debug and forced flags,
 * the file switch and the two lazily opened streams.
 */
package com.baidu.browser.core.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 日志类<br/>
 * 
 * 可将发送到logcat 的log同时写入SDCARD文件（setWriteToFileEnabled 开关），
 * 也可通过 dumpLogcatToFile() 将系统log导出到文件。
 * 
 * 在AndroidManifest.xml中添加权限: <uses-permission
 * android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 * 
 */
public final class BdLog {
    
    /**
     * log tag
     */
    public final static String LOG_TAG = "FlyFlow";
    
    /**
     * 是否写入文件
     */
    public final static boolean FILE_LOG_ENABLED = true;
    
    /**
     * 发送到logcat 标志
     */
    public final static boolean LOGCAT_ENABLED = true;
    
    /**
     * 信息消息显示标志
     */
    public final static boolean INFO_ENABLED = FILE_LOG_ENABLED || LOGCAT_ENABLED;
    
    /**
     * 警告消息显示标志
     */
    public final static boolean WARN_ENABLED = FILE_LOG_ENABLED || LOGCAT_ENABLED;

    /**
     * 错误消息显示标志
     */
    public final static boolean ERROR_ENABLED = FILE_LOG_ENABLED
            || LOGCAT_ENABLED;

    /**
     * log 写入文件的输出流
     */
    private static FileOutputStream logFileStream = null;

    /**
     * logcat 导出文件的输出流
     */
    private static FileOutputStream logcatFileStream = null;

    /**
     * 是否打开写入文件
     */
    private static boolean writeToFileEnabled = false;

    /**
     * 发布版状态
     */
    public final static boolean DEBUG_FLAG_OFF = false;
    /**
     * 内部版状态
     */
    public final static boolean DEBUG_FLAG_ON = true;
    
    /**
     * 调试模式
     */
    private static boolean sDebug = DEBUG_FLAG_ON;
    
    /**
     * log path
     */
    private static String LOG_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "acme" + File.separator + "flyflow"
            + File.separator + "log" + File.separator;

    /**
     * log 写入文件 路径
     */
    private static String LOG_FILE_PATH = LOG_DIR + "acmebrowser_log.txt";

    /**
     * logcat 导出文件 路径
     */
    private static String LASTTIME_LOG_FILE_PATH = LOG_DIR
            + "acmebrowser_lasttime_log.txt";

    /**
     * 非调试模式下也强制输出 info 日志
     */
    private static boolean fileLogForced = false;

    /**
     * Private, so the class is used only through its static methods.
     */
    private BdLog() {
    }

    /**
     * 设置内部版和发布版
     * 
     * @param flag
     *            是否内部版本
     */
    public static void setDebug(boolean flag) {
        // sDebug starts as true, so verbose, info and warning output stays on until
        // setDebug(false) is called; error output ignores this flag.
        sDebug = flag;
    }

    /**
     * @return true/false 是否为内部版本
     */
    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * 设置是否强制输出 info 日志
     * 
     * @param forced
     *            是否强制输出
     */
    public static void setFileLogForced(boolean forced) {
        // Only forcedInfo and infoWithTag read this flag, which lets their info output through
        // with sDebug off. It does not turn on file writing, which setWriteToFileEnabled controls.
        fileLogForced = forced;
    }

    /**
     * 读取是否强制输出 info 日志
     * 
     * @return 是否强制输出
     */
    public static boolean isFileLogForced() {
        return fileLogForced;
    }

    // 调试级别日志不输出
    public static void d(String key, String message) {
    }

    // 调试级别日志不输出
    public static void d(String message) {
    }

    // 调试级别日志不输出
    public static void d(String tag, Throwable tr) {
    }

    // 调试级别日志不输出
    public static void d(String key, String tag, Throwable tr) {
    }

    /**
     * Logs at INFO under LOG_TAG when either debug mode or the forced flag is on.
     */
    public static void forcedInfo(String message) {
        if (sDebug || fileLogForced) {
            logAtLevel(LogLevel.INFO, LOG_TAG, message, null);
        }
    }

    public static void infoWithTag(String tag, String message) {
        if (sDebug || fileLogForced) {
            logAtLevel(LogLevel.INFO, tag, message, null);
        }
    }

    /**
     * Error output has no sDebug check, so it reaches logcat, and the file when enabled, even with
     * debug mode off.
     */
    public static void e(String tag, String message) {
        logAtLevel(LogLevel.ERROR, tag, message, null);
    }

    public static void e(String message) {
        logAtLevel(LogLevel.ERROR, LOG_TAG, message, null);
    }

    public static void e(String message, Throwable tr) {
        logAtLevel(LogLevel.ERROR, LOG_TAG, message, tr);
    }

    /**
     * The i, v and w variants all share the same sDebug gate and differ only in level, tag and
     * throwable.
     */
    public static void i(String tag, String message) {
        if (sDebug) {
            logAtLevel(LogLevel.INFO, tag, message, null);
        }
    }

    public static void i(String message) {
        if (sDebug) {
            logAtLevel(LogLevel.INFO, LOG_TAG, message, null);
        }
    }

    public static void infoWithThrowable(String message, Throwable tr) {
        if (sDebug) {
            logAtLevel(LogLevel.INFO, LOG_TAG, message, tr);
        }
    }

    public static void v(String tag, String message) {
        if (sDebug) {
            logAtLevel(LogLevel.VERBOSE, tag, message, null);
        }
    }

    public static void v(String message) {
        if (sDebug) {
            logAtLevel(LogLevel.VERBOSE, LOG_TAG, message, null);
        }
    }

    public static void verboseWithThrowable(String message, Throwable tr) {
        if (sDebug) {
            logAtLevel(LogLevel.VERBOSE, LOG_TAG, message, tr);
        }
    }

    public static void w(String message) {
        if (sDebug) {
            logAtLevel(LogLevel.WARN, LOG_TAG, message, null);
        }
    }

    public static void w(String tag, String message) {
        if (sDebug) {
            logAtLevel(LogLevel.WARN, tag, message, null);
        }
    }

    public static void w(String tag, String message,
            Throwable tr) {
        if (sDebug) {
            logAtLevel(LogLevel.WARN, tag, message, tr);
        }
    }

    public static void w(String message, Throwable tr) {
        if (sDebug) {
            logAtLevel(LogLevel.WARN, LOG_TAG, message, tr);
        }
    }

    /**
     * Both stack-trace helpers print to standard error through Throwable.printStackTrace rather
     * than through Log, so they never reach the log file.
     */
    public static void printStackTraceOf(Exception e) {
        if (sDebug) {
            e.printStackTrace();
        }
    }

    public static void printStackTrace(Throwable e) {
        if (sDebug) {
            e.printStackTrace();
        }
    }

    private static void logAtLevel(LogLevel level, String tag, String message,
            Throwable tr) {
        // A null message becomes an empty string so that both the Log call and the file line
        // receive text; with tag T, a null message writes "T : " to the file.
        if (message == null) {
            message = "";
        }
        // Each level maps to the matching Log method, which uses the three-argument form only when
        // a throwable is given.
        switch (level) {
        case DEBUG:
            if (tr == null) {
                Log.d(tag, message);
            } else {
                Log.d(tag, message, tr);
            }
            break;
        case VERBOSE:
            if (tr == null) {
                Log.v(tag, message);
            } else {
                Log.v(tag, message, tr);
            }
            break;
        case INFO:
            if (tr == null) {
                Log.i(tag, message);
            } else {
                Log.i(tag, message, tr);
            }
            break;
        case WARN:
            if (tr == null) {
                Log.w(tag, message);
            } else {
                Log.w(tag, message, tr);
            }
            break;
        case ERROR:
            if (tr == null) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, tr);
            }
            break;
        default:
            break;
        }

        // The file gets every message that reaches this point, whatever its level, but only the
        // tag and message; the throwable goes to logcat alone.
        if (writeToFileEnabled) {
            writeToFile(tag, message);
        }
    }

    /**
     * 将系统当前 logcat 导出到日志目录下的文件，每次调用都覆盖上次导出的log文件
     */
    public static void dumpLogcatToFile() {
        BufferedReader reader = null;
        Process process = null;
        try {
            // The mount check sits inside try, so an early return still runs the finally block.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            }
            File path = new File(LOG_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }
            // Opened without append, so each dump overwrites the previous file. The finally block
            // closes the stream and resets it to null, so the next dump opens it again.
            if (logcatFileStream == null) {
                logcatFileStream = new FileOutputStream(
                        LASTTIME_LOG_FILE_PATH);
            }
            // The -d flag makes logcat print its current buffer and exit, so readLine eventually
            // returns null and the loop ends; -v time adds a timestamp to each line.
            process = Runtime.getRuntime().exec("logcat -v time -d"); 
            
            InputStream logwrapper = process.getInputStream();
            InputStreamReader logReader = new InputStreamReader(logwrapper);
            reader = new BufferedReader(logReader);
            String s = reader.readLine();
            while (s != null) {
                // Each line is written as UTF-8 followed by a newline, because readLine strips the
                // line terminator.
                byte[] b = s.getBytes("UTF-8");
                logcatFileStream.write(b);
                logcatFileStream.write("\n".getBytes());
                s = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (logcatFileStream != null) {
                    logcatFileStream.close();
                    logcatFileStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Destroying the process after the streams are closed ends logcat if it is still
            // running, for example when reading failed partway through.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 记录日志到文件
     * 
     * @param tag
     *            标签
     * @param message
     *            日志内容
     */
    private static void writeToFile(String tag, String message) {
        // When external storage is not mounted, nothing is written and no error is printed.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            File path = new File(LOG_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }
            // Opened once on first use and kept open for later writes. Without append mode this
            // first open truncates the file, so each time the class is loaded the log starts
            // empty.
            if (logFileStream == null) {
                logFileStream = new FileOutputStream(LOG_FILE_PATH);
            }
            // For example, tag "Net" with message "ok" appends the bytes of "Net : ok" followed by
            // a newline.
            String log = tag + " : " + message;
            byte[] b = log.getBytes("UTF-8");
            logFileStream.write(b);
            logFileStream.write("\n".getBytes());
        } catch (Exception e) {
            // Failures are printed and caught here, so an I/O problem does not reach the caller,
            // and the stream stays open for the next attempt.
            e.printStackTrace();
        }
    }

    /**
     * 设置是否写入log文件
     * 
     * @param flag
     *            是否写入
     */
    public static void setWriteToFileEnabled(boolean flag) {
        // Read on every logAtLevel call, so a change takes effect from the next message.
        writeToFileEnabled = flag;
    }

    /**
     * 打印Exception处理
     * 
     * @param tag
     *            日志标签
     * @param exception
     *            Exception 对象
     */
    public static void logException(String tag, Exception exception) {
        // A null exception is ignored.
        if (exception == null) {
            return;
        }
        try {
            // Output comes only from this printStackTrace under sDebug; the d calls that follow
            // have empty bodies.
            if (sDebug) {
                exception.printStackTrace();
            }
            d(tag,
                    "========================= Exception Happened !!================================");
            d(tag, exception.getMessage());
            StackTraceElement[] stacktraces = exception.getStackTrace();
            int length = stacktraces.length;
            for (int i = 0; i < length; i++) {
                d(tag, stacktraces[i].toString());
            }
            d(tag,
                    "========================= Exception Ended !!================================");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 函数调用栈的打印
     * 
     * @param tag
     *            调用函数栈的tag
     */
    public static void logCallStack(String tag) {
        // Frame 0 is logCallStack itself, so printing starts at index 1 with its caller; each line
        // goes to d, which has an empty body.
        StackTraceElement[] stacktraces = new Throwable().getStackTrace();
        int length = stacktraces.length;
        for (int i = 1; i < length; i++) {
            d(tag + ":  " + stacktraces[i].toString());
        }
    }

    /**
     * 函数调用栈的打印，可以指定打印深度
     * 
     * @param tag
     *            调用函数栈的tag
     */
    public static void logCallStackDepth(String tag, int depth) {
        StackTraceElement[] stacktraces = new Throwable().getStackTrace();
        // depth counts the skipped frame 0, so depth 5 prints indexes 1 to 4. A depth of 1 or less
        // prints nothing, and a depth beyond the stack is capped at the stack's length.
        int length = Math.min(depth, stacktraces.length);
        for (int i = 1; i < length; i++) {
            d(tag + ":  " + stacktraces[i].toString());
        }
    }

    /**
     * log的 级别
     *
     */
    private enum LogLevel {
        /**
         * 调试信息级别
         */
        DEBUG,
        /**
         * 错误级别
         */
        ERROR,
        /**
         * Used by the i, forcedInfo, infoWithTag and infoWithThrowable paths.
         */
        INFO,
        /**
         * 详细级别
         */
        VERBOSE,
        /**
         * 警告级别
         */
        WARN,
    }
}
