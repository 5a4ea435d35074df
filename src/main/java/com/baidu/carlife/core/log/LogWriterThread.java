/*
 * Runs a dedicated Looper thread that performs all log-file writes in order, under a "debugLog"
 * folder in the app's external cache directory. log() formats each entry on a ThreadManager
 * executor; logCrash() formats on the caller's thread. Both echo the line to logcat and post it to
 * this thread's Handler. The handler opens or rotates files on demand, splitting normal and crash
 * output into separate files and trimming older normal logs. Entries are dropped rather than
 * queued until run() has created mHandler, after release(), and while write-storage permission is
 * missing, so start() must run before logging is expected to reach disk.
 */
package com.baidu.carlife.core.log;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LogWriterThread extends Thread {

    private Handler mHandler;
    private Looper mLooper;
    private FileWriter logWriter, crashWriter;

    private SimpleDateFormat fileNameFormat, timeFormat;
    private File mLogFile, logDir, crashFile;

    private final static int MSG_ERROR = 0;
    private final static int MSG_WRITE = 1;

    private final static String KEY_LEVEL = "level";
    private final static String KEY_TAG = "tag";

    private final static String KEY_EXCEPTION = "Exception";

    /**
     * That is 5242880 bytes. A normal or crash file above this size is replaced by a new file.
     */
    private final long MAX_LOG_SIZE = 5 * 1024 * 1024;      // 5M
    /**
     * That is 86400000 ms. A normal log file whose name-encoded creation time is older than this
     * is not reused.
     */
    private final long MAX_LOG_AGE = 24 * 60 * 60 * 1000;   // 24h
    /**
     * trimOldLogs works only once at least this many files exist. It then keeps the three newest
     * entries of any kind and deletes older non-crash files. Crash files are never deleted there.
     */
    private final long MAX_LOG_FILES = 4;
    // once the storage permission was granted, we remember it
    private boolean storagePermitted;

    // newest file first
    private Comparator<File> fileComparator = new Comparator<File>() {

        public int compare(File file1, File file2) {
            return Long.compare(file2.lastModified(), file1.lastModified());
        }

    };

    public LogWriterThread() {
        super();
        setName("GalderaLogThread");
        // File names use this pattern. prepareLogFiles parses the name, minus its last four
        // characters, back through the same format to recover the creation time. Only the looper
        // thread uses it.
        fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        // Used from executor threads and logCrash callers, so formatLogLine synchronises on it
        // because SimpleDateFormat is not thread-safe.
        timeFormat = new SimpleDateFormat("MM-dd_HH_mm_ss.SSS");
    }

    public void run() {
        // Prepares a Looper only if this thread has none, because calling prepare twice on one
        // thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        mLooper = Looper.myLooper();
        // Because the Handler is bound to this thread's Looper, every file operation below runs
        // serially on this thread.
        mHandler = new Handler(mLooper) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                int level = msg.getData().getInt(KEY_LEVEL);
                // Crash messages always pass. A normal message is written only if its level is
                // ASSERT or file logging is switched on through OPEN_LOG_FILE.
                if (msg.what != MSG_ERROR && level != android.util.Log.ASSERT &&  !CommonParams.OPEN_LOG_FILE) {
                    return;
                }
                // Opens or rotates only the file type about to be written. The early return inside
                // skips the work when that file exists and its writer is open.
                prepareLogFiles(msg.what == MSG_ERROR);
                try {
                    if (msg.what == MSG_ERROR) {
                        if (crashWriter != null) {
                            crashWriter.write(String.valueOf(msg.obj));
                            crashWriter.flush();
                        }
                    } else {
                        if (logWriter != null) {
                            logWriter.write(String.valueOf(msg.obj));
                            logWriter.flush();
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // Once the normal log passes the size cap, mLogFile is cleared. The next
                    // normal write then goes past the early return, and the size check further
                    // down creates a fresh file.
                    if (mLogFile != null) {
                        if (mLogFile.length() > MAX_LOG_SIZE) {
                            mLogFile = null;
                            msg.obj = null;
                        }
                    }
                }

            }
        };

        // Records version, build and device details once, before the loop starts handling queued
        // entries.
        logAppInfo();

        Looper.loop();
    }

    private void prepareLogFiles(boolean isErrorLog) {
        if (isErrorLog) {
            if (crashFile != null && crashFile.exists() && crashWriter != null) {
                return;
            }
        } else {
            if (mLogFile != null && mLogFile.exists() && logWriter != null) {
                return;
            }
        }

        if (logDir == null) {
            // Resolved once and cached in logDir. The result is a path like <external
            // cache>/debugLog/.
            final String directionPath = GaldeRaContext.getInstance().getApplicationContext().getExternalCacheDir().getPath()
                    + File.separator + "debugLog" + File.separator;
            logDir = new File(directionPath);
            android.util.Log.d("logutil","log directionPath:"+logDir.getPath());
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // Trimming runs before listing, so the array below no longer contains files just deleted.
        trimOldLogs();
        File[] files = logDir.listFiles();
        if (files != null) {
            Arrays.sort(files, fileComparator);
        }

        // Picks the newest file whose name lacks "crash" as the candidate for continuing the
        // normal log.
        File logFile = null;
        if (files != null && files.length > 0) {
            for (int i=0;i<files.length;i++) {
                if (!files[i].getName().contains("crash")) {
                    logFile = files[i];
                    break;
                }
            }
        }


        // The newest crash file is reopened in append mode whenever this method gets past its
        // early return, even for a normal entry. The old crash writer is closed first.
        if (files != null && files.length > 0) {
            for (int i=0;i<files.length;i++) {
                if (files[i].getName().contains("crash")) {
                    crashFile = files[i];
                    try {
                        closeWriter(crashWriter);
                        crashWriter = new FileWriter(crashFile, true);
                    } catch (Exception ex) {

                    }
                    break;
                }
            }
        }

        //find last log
        if (logFile != null) {
            long createTime = 0;
            String createTimeStr = logFile.getName();
            // Removes the trailing four characters, ".log", so only the timestamp part is parsed.
            // A name that does not parse is deleted and treated as having no usable time.
            int i = createTimeStr.length() - 4;
            createTimeStr = createTimeStr.substring(0, i);
            try {
                createTime = fileNameFormat.parse(createTimeStr).getTime();
            } catch (ParseException e) {
                createTime = 0l;
                logFile.delete();
                //use new log file
            }
            // if log file was created within the last 24 hours, use it
            if (createTime > 0) {
                Date now = new Date();
                // The candidate is reused only if its encoded time is less than 24 hours old.
                // Otherwise mLogFile is left as it was, and the block below may create a new file.
                if (now.getTime() - createTime < MAX_LOG_AGE) {
                    mLogFile = logFile;
                    try {
                        closeWriter(logWriter);
                        logWriter = new FileWriter(mLogFile, true);
                    } catch (IOException e1) {
                    }
                }
            }
        }

        // Clearing an oversized file here forces the creation step below to start a new one.
        if (mLogFile != null && mLogFile.exists()) {
            if (mLogFile.length() > MAX_LOG_SIZE) {
                mLogFile = null;
            }
        }

        if (crashFile != null && crashFile.exists()) {
            if (crashFile.length() > MAX_LOG_SIZE) {
                crashFile = null;
            }
        }

        if (mLogFile == null || !mLogFile.exists()) {
            // Named after the current time with ".log". Crash files get "crash.log" instead, and
            // that "crash" substring is how every scan above tells the two types apart.
            mLogFile = new File(logDir.getPath() + File.separator + fileNameFormat.format(new Date()) + ".log");
            try {
                mLogFile.createNewFile();
                logWriter = new FileWriter(mLogFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (crashFile == null || !crashFile.exists()) {
            crashFile = new File(logDir.getPath() + File.separator + fileNameFormat.format(new Date()) + "crash.log");
            try {
                crashFile.createNewFile();
                crashWriter = new FileWriter(crashFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void trimOldLogs() {
        if (logDir == null) {
            return;
        }
        File[] files = logDir.listFiles();
        if (files == null || files.length < MAX_LOG_FILES) {
            return;
        }

        Arrays.sort(files, fileComparator);
        // Starts at index MAX_LOG_FILES - 1 = 3. For example, with six files sorted newest first,
        // only non-crash files at positions 3, 4 and 5 are removed.
        for (int i = (int) MAX_LOG_FILES - 1; i < files.length; i++) {
            if (!files[i].getName().contains("crash")) {
                files[i].delete();
            }
        }
    }

    private void closeWriter(FileWriter writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
            }
        }
    }

    private void logAppInfo() {
        try {
            Context context = GaldeRaContext.getInstance().getApplicationContext();
            final PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            LogUtil2.logAlways("BaiduNaviApplication",
                    "galdera version:", pi.versionName,
                    " code:", pi.versionCode,
                    " build:", GaldeRaSdk.getInstance().getSdkBuild(),
                    " mode:", Build.BRAND, " model:", Build.MODEL, " hash:", hashCode());
        } catch (Exception ignore) {
        }

    }

    /**
     * Only VERBOSE, INFO and ERROR keep their own logcat level. WARN, ASSERT and any other value
     * go to debug. Every tag gets the "carlifelog#" prefix.
     */
    private void logToLogcat(int level, String tag, String msg) {
        if (level == android.util.Log.VERBOSE) {
            android.util.Log.v("carlifelog#" + tag, msg);
        } else if (level == android.util.Log.INFO) {
            android.util.Log.i("carlifelog#" + tag, msg);
        } else if (level == android.util.Log.ERROR) {
            android.util.Log.e("carlifelog#" + tag, msg);
        } else {
            android.util.Log.d("carlifelog#" + tag, msg);
        }
    }

    /**
     * Closes both writers. Looper.quit discards queued messages, and enqueueMessage
     * returns early once mHandler is null.
     */
    public void release() {
        if (logWriter != null) {
            try {
                logWriter.close();
                logWriter = null;
            } catch (IOException e) {
            }
        }
        if (crashWriter != null) {
            try {
                crashWriter.close();
                crashWriter = null;
            } catch (IOException e) {
            }
        }
        if (mLooper != null) {
            mLooper.quit();
            mHandler = null;
        }

    }

    /**
     * Formatting and the logcat echo happen synchronously on the calling thread, unlike log(). The
     * entry is always posted as MSG_ERROR at ERROR level, so it bypasses the OPEN_LOG_FILE filter.
     */
    public void logCrash(Throwable tr) {
        String msg = formatArgs(MSG_ERROR, tr);
        logToLogcat(android.util.Log.ERROR, "Exception", msg);
        msg = formatLogLine(MSG_ERROR, android.util.Log.ERROR, KEY_EXCEPTION, msg);
        enqueueMessage(MSG_ERROR, android.util.Log.ERROR, msg);
    }

    public void log(final int level, final String tag, final Object... args) {
        // Formatting and the logcat echo run on the shared executor. The order of lines in the
        // file follows the order in which these tasks call enqueueMessage.
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String msg = formatArgs(MSG_WRITE, args);
                logToLogcat(level, tag, msg);
                msg = formatLogLine(MSG_WRITE, level, tag, msg);
                enqueueMessage(level, msg);
            }
        });
    }

    private void enqueueMessage(int level, String msg) {
        enqueueMessage(MSG_WRITE, level, msg);
    }

    /**
     * Drops the entry when no handler exists, which is the case before run() or after release().
     * Permission is checked on every call until the first time it is granted; storagePermitted
     * then caches the grant so later calls skip the check.
     */
    private void enqueueMessage(int what, int level, String msg) {
        if (mHandler == null) {
            return;
        }
        if (!storagePermitted && !PermissionChecker.getInstance().
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        storagePermitted = true;
        Message m = mHandler.obtainMessage();
        m.what = what;
        m.obj = msg;
        // Reuses the message's bundle after clearing it, or creates one. Only the level key is
        // stored, and handleMessage reads it back.
        Bundle bundle = m.getData();
        if (bundle == null) {
            bundle = new Bundle();
        } else {
            bundle.clear();
        }
        bundle.putInt(KEY_LEVEL, level);
        m.setData(bundle);
        mHandler.sendMessage(m);
    }

    /**
     * For MSG_ERROR, args[0] must be a Throwable; the result is a "/GaldeRa Crash!" line followed
     * by its stack trace. Otherwise the arguments are concatenated with no separator, a null
     * argument appears as "null", and each Throwable is expanded to its stack trace on a new line.
     */
    private String formatArgs(int type, Object... args) {
        StringBuilder sb = new StringBuilder();
        if (type == MSG_ERROR) {
            Throwable tr = (Throwable) args[0];
            sb.append("/GaldeRa Crash!\n");
            sb.append(android.util.Log.getStackTraceString(tr));
        } else {
            for (Object msg : args) {
                if (msg instanceof Throwable) {
                    sb.append("\n");
                    Throwable tr = (Throwable) msg;
                    String stackTraceString = android.util.Log.getStackTraceString(tr);
                    sb.append(stackTraceString);
                } else {
                    sb.append(msg);
                }
            }
        }

        return sb.toString();
    }

    /**
     * A normal entry at INFO with tag "net" and message "hello" becomes the timestamp followed by
     * " I/net:hello" and a newline. Crash entries get only the timestamp, the message and the
     * newline. WARN and other unlisted levels are marked "D".
     */
    private String formatLogLine(int type, int level, String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        synchronized (timeFormat) {
            sb.append(timeFormat.format(new Date()));
        }
        if (type == MSG_WRITE) {
            sb.append(" ");
            if (level == android.util.Log.VERBOSE) {
                sb.append("V");
            } else if (level == android.util.Log.INFO) {
                sb.append("I");
            } else if (level == android.util.Log.ERROR) {
                sb.append("E");
            } else if (level == android.util.Log.ASSERT) {
                sb.append("F");
            } else {
                sb.append("D");
            }
            sb.append("/");
            sb.append(tag);
            sb.append(":");
        }

        sb.append(msg);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Returns null before the first normal write and right after a size rollover clears it.
     * Otherwise it returns the file currently being appended.
     */
    public File getLogFile() {
        return mLogFile;
    }

    public void clearPendingMessages() {
        // Removes every queued entry that has not yet been written, so those lines never reach a
        // file.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
