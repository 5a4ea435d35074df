/*
 * Routes log lines, crash traces, section timings and raw video bytes to one of two writers held
 * by a lazily created singleton. init must run first: it reads device debug properties, which can
 * switch on debug mode and the log-file flag, then creates either an XlogWriter in debug mode or a
 * background LogWriterThread. The static level methods all funnel into logInternal, which filters
 * by level and the shared log-file flag before handing the line to whichever writer exists. Video
 * bytes go to a separate timestamped file opened on first write and closed by closeVideoFile;
 * release closes the writers and cancels the scheduled flush.
 */
package com.baidu.carlife.core;

import com.baidu.galdera.core.CommonParams;
import android.app.ActivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.log.LogWriterThread;
import com.baidu.carlife.core.log.XlogWriter;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.platform.comapi.util.SystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Log日志辅助类。
 * <p/>
 * 使用方法：
 * <ul>
 * <li>日志输出统一使用本类，不要直接使用android.util.Log输出
 * <li>日志中建议带上Class名字
 * </ul>
 * 
 */
public class LogUtil2 {

    public static final String TAG = "LogUtil";
    public static final String LOG_PREFIX = "carlifelog#";
    /**
     * Delay before flushRunnable runs after startPeriodicFlush, in milliseconds: 30 000 ms.
     */
    private static final long LOG_TIMEOUT = 30 * 1000;

    /**
     * Created and started by init only when debug mode is off; null before init or in debug mode.
     */
    public LogWriterThread logWriter;

    public boolean videoRecordEnabled = false;
    /**
     * Static, so once any init call turns debug mode on, later init calls also pick the console
     * writer.
     */
    public static boolean debugLogEnabled = false;
    /**
     * Start times in epoch milliseconds keyed by section name; startTimer fills it and stopTimer
     * drains it.
     */
    private static Map<String, Long> mTimeMap = new HashMap<String, Long>();

    /**
     * Created by init only in debug mode; when set, it takes precedence over logWriter for every
     * log line and crash.
     */
    private XlogWriter consoleLogger;

    private String sessionTag = null;

    /**
     * Lazily creates the shared instance on first call; class-initialisation rules make that
     * creation happen once even across threads. Every static logging method goes through this
     * instance.
     */
    public static LogUtil2 getInstance() {
        return LogUtilHolder.INSTANCE;
    }

    /**
     * Holder
     * 
     */
    private static class LogUtilHolder {
        private static final LogUtil2 INSTANCE = new LogUtil2();
    }

    /**
     * Public, so other instances can be made, but the static methods only ever reach the holder's
     * instance.
     */
    public LogUtil2() {
    }

    /**
     * init
     */
    public void init() {
        // Must run before the writer choice below, because it can set debugLogEnabled.
        readSystemProperties();

        if (debugLogEnabled) {
            consoleLogger = new XlogWriter();
        } else {
            // The null check means repeated init calls start at most one writer thread.
            if (logWriter == null) {
                logWriter = new LogWriterThread();
                logWriter.start();
            }
        }

        // Until init runs, videoRecordEnabled stays false and the video methods return at once.
        videoRecordEnabled = VideoRecorder.getInstance().isVideoRecord();
    }

    private void readSystemProperties() {
        String logVivo = SystemProperties.get("persist.sys.log.ctrl", "no");
        String logOPPO = SystemProperties.get("persist.sys.assert.panic", "no");
        String logSamsung = SystemProperties.get("ro.boot.debug_level", "Unknown");
        // Any one matching value turns on debug mode: log level DEBUG, the log-file flag and
        // debugLogEnabled. Otherwise all three keep their current values.
        if ("yes".equals(logVivo) || "yes".equals(logOPPO) || "true".equals(logOPPO)
                || "0x494d".equals(logSamsung) || "0x4948".equals(logSamsung)) {
            if (consoleLogger != null) {
                consoleLogger.setConsoleLogOpen(true);
            }
            CommonParams.LOG_LEVEL = Log.DEBUG;
            CommonParams.OPEN_LOG_FILE = true;
            debugLogEnabled = true;
        }
        // Logged at ASSERT level so the property values appear even when the log-file flag is off.
        logAlways(TAG, "persist.sys.log.ctrl logVivo=", logVivo, "logOPPO=", logOPPO,
                "logSamsung", logSamsung);
    }

    public void startPeriodicFlush(final String sessionTag) {
        this.sessionTag = sessionTag;
        // Schedules flushRunnable once, after LOG_TIMEOUT; release cancels it through the same
        // scheduler.
        ThreadManager.getInstance().getScheduler().schedule(flushRunnable, LOG_TIMEOUT);
    }

    private void checkMonkey() {
        try {
            Log.d(TAG, "is monkey: " + ActivityManager.isUserAMonkey());

            if (ActivityManager.isUserAMonkey()) {
                removeAllLogStuff();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void removeAllLogStuff() {
        Log.d(TAG, "removeAllLogStuff");

        // Clears every task waiting in the shared executor, not only log tasks; running tasks are
        // not touched. The cast throws ClassCastException if the executor is not a
        // ThreadPoolExecutor.
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) ThreadManager.getInstance().getExecutor();
        BlockingQueue<Runnable> queue = threadPoolExecutor.getQueue();

        // Taken before removal so the log line below reports how many tasks were dropped.
        int size = queue.size();

        for (Runnable queueRunnable : queue) {
            threadPoolExecutor.remove(queueRunnable);
        }

        if (logWriter != null) {
            logWriter.clearPendingMessages();
        }

        debug(TAG, "removeAllLogStuff, log queue size = ", size);

        System.gc();
    }

    private static String wrapObjectToString(Object... contents) {
        if (null == contents) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Object object : contents) {
            sb.append(object);
        }

        return sb.toString();
    }
    private void logInternalNoop(int level, String tag, Object... contents) {

    }

    public void flushLog() {
    }

    /**
     * VERBOSE calls end in an empty method, so nothing is ever written at that level.
     */
    public static void verbose(String tag, Object... contents) {
        getInstance().logInternalNoop(Log.VERBOSE, tag, contents);
    }

    public static void debug(String tag, Object... contents) {
        getInstance().logInternal(Log.DEBUG, tag, contents);
    }

    /**
     * Passes Log.DEBUG, so info lines are filtered and written exactly like debug lines.
     */
    public static void info(String tag, Object... contents) {
        getInstance().logInternal(Log.DEBUG, tag, contents);
    }

    public static void warn(String tag, Object... contents) {
        getInstance().logInternal(Log.WARN, tag, contents);
    }

    public static void error(String tag, Object... contents) {
        getInstance().logInternal(Log.ERROR, tag, contents);
    }

    public static void v(String tag, Object... contents) {
        verbose(tag, contents);
    }

    public static void d(String tag, Object... contents) {
        debug(tag, contents);
    }

    public static void i(String tag, Object... contents) {
        info(tag, contents);
    }

    public static void w(String tag, Object... contents) {
        warn(tag, contents);
    }

    public static void e(String tag, Object... contents) {
        error(tag, contents);
    }

    /** A log line written and flushed at once. */
    public static void f(String tag, Object... contents) {
        logAndFlush(tag, contents);
    }

    /** Marks the start of a timed section (startTimer). */
    public static void traceBegin(String section) {
        startTimer(section);
    }

    /** Marks the end of a timed section and logs its time (stopTimer). */
    public static void traceEnd(String section) {
        stopTimer(section);
    }

    /**
     * ASSERT bypasses the log-file flag in logInternal, so these lines are written whenever a
     * writer exists.
     */
    public static void logAlways(String tag, Object... contents) {
        getInstance().logInternal(Log.ASSERT, tag, contents);
    }

    public static void dumpException(Throwable e) {
        getInstance().logException(e);
    }

    /** The map platform's calls: log(tag, ...) at info level, logError and logException at error level. */
    public static void log(String tag, Object... contents) {
        info(tag, contents);
    }

    public static void logError(String tag, Object... contents) {
        error(tag, contents);
    }

    public static void logException(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    /**
     * The caller's priority passes straight through: VERBOSE is dropped, and any level except
     * ASSERT needs the log-file flag.
     */
    public static void log(int priority, String tag, Object... contents) {
        getInstance().logInternal(priority, tag, contents);
    }

    /**
     * Sends the trace to the console writer when present, else to the writer thread; before init
     * neither exists and the trace is dropped.
     */
    private void logException(Throwable ex) {
        if (consoleLogger != null) {
            consoleLogger.writeCrash(ex);
        } else if (logWriter != null) {
            logWriter.logCrash(ex);
        }
    }

    /**
     * Subtracted from Android priorities before they reach the console writer. Log.VERBOSE is 2,
     * so DEBUG 3 becomes 1, WARN 5 becomes 3, ERROR 6 becomes 4 and ASSERT 7 becomes 5.
     */
    private int logLevelOffset = Log.VERBOSE;

    private void logInternal(int level, String tag, Object... contents) {
        // ASSERT级别的日志总是输出，其余级别需打开日志文件开关
        if (!(level == Log.ASSERT || CommonParams.OPEN_LOG_FILE)) {
            return;
        }
        // VERBOSE is dropped here even when the log-file flag is on.
        if (level == Log.VERBOSE) {
            return;
        }

        // The console writer wins when both exist; with neither, the line is silently dropped.
        if (consoleLogger != null) {
            consoleLogger.writeLog(level - logLevelOffset, tag, contents);

        } else if (logWriter != null) {
            // The writer thread, unlike the console writer, receives the unshifted Android
            // priority.
            logWriter.log(level, tag, contents);
        }

    }

    /**
     * Closes whichever writers exist and cancels the pending flush.
     */
    public void release() {
        if (logWriter != null) {
            logWriter.release();
        }

        if (consoleLogger != null) {
            consoleLogger.flushAndClose();
        }
        ThreadManager.getInstance().getScheduler().cancel(flushRunnable);
    }

    private final Runnable flushRunnable = new Runnable() {

        @Override
        public void run() {
            flushLog();
        }
    };

    /**
     * Stream for the current recording; null means the next writeVideoData opens a new file.
     */
    private FileOutputStream videoOutputStream;
    private File videoFile;
    private void createVideoFile() {
        // The timestamp, at one-second resolution, becomes the file name.
        SimpleDateFormat simpFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        Date date = new Date();
        String aaname = simpFormat.format(date);
        videoFile = new File("sdcard/VendorApp/video/" + aaname + ".h264");
        try {
            File videoDir = new File("sdcard/VendorApp/video/");
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }

            // 最多保留5个视频文件，按修改时间从新到旧排序后删除第5个
            File[] fs = videoDir.listFiles();
            // listFiles returns null if the directory cannot be listed, and the rotation is then
            // skipped.
            if (fs != null && fs.length >= 5) {
                Arrays.sort(fs, fileAgeComparator);
                fs[4].delete();
            }
            if (!videoFile.exists()) {
                videoFile.createNewFile();
            }
            // If any step above throws, the exception is swallowed and videoOutputStream stays
            // null.
            videoOutputStream = new FileOutputStream(videoFile);
        } catch (Exception e) {
        }

    }

    /**
     * Opens a file lazily on the first write after init or after closeVideoFile. Errors are
     * swallowed, so a failed open or write drops the bytes without notice.
     */
    public void writeVideoData(byte[] data) {
        if (!videoRecordEnabled) {
            return;
        }
        try {
            if (videoOutputStream == null) {
                createVideoFile();
            }
            if (videoOutputStream != null) {
                videoOutputStream.write(data);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Flushes, then closes in a nested finally so close runs even if flush throws. The outer
     * finally clears the field, so the next write starts a new file.
     */
    public void closeVideoFile() {
        if (!videoRecordEnabled) {
            return;
        }
        try {
            if (videoOutputStream != null) {
                try {
                    videoOutputStream.flush();
                } finally {
                    videoOutputStream.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "closeVideoFile: " + e.getMessage());
        } finally {
            videoOutputStream = null;
        }
    }

    /**
     * Orders files newest first by comparing file2 to file1; for example, times 300, 100 and 200
     * sort to 300, 200, 100.
     */
    private Comparator<File> fileAgeComparator = new Comparator<File>() {

        @Override
        public int compare(@NonNull File file1, @NonNull File file2) {
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
    };

    /**
     * Acts only in debug builds. An empty or null name is ignored, and starting the same name
     * again overwrites its start time.
     */
    public static void startTimer(String str) {
        if (AppInfo.isDebug()) {
            if (!TextUtils.isEmpty(str)) {
                mTimeMap.put(str, System.currentTimeMillis());
            }
        }
    }

    /**
     * Logs elapsed milliseconds straight to android.util.Log under LOG_PREFIX plus the name,
     * bypassing the writers and the log-file flag. The entry is removed, so a second stop with no
     * new start logs nothing.
     */
    public static void stopTimer(String str) {
        if (AppInfo.isDebug()) {
            if (!TextUtils.isEmpty(str)) {
                if (mTimeMap.containsKey(str)) {
                    Log.d(LOG_PREFIX + str, "QA time is:" + (System.currentTimeMillis() - mTimeMap.get(str)) + "ms");
                    mTimeMap.remove(str);
                }
            }
        }
    }

    /**
     * Calls MixModeChecker's check and ignores its result, then logs at DEBUG through the usual
     * filter.
     */
    public static void logAndFlush(String tag, Object... contents) {
        MixModeChecker.getInstance().isMix4Samsung();
        debug(tag, contents);
    }
}
