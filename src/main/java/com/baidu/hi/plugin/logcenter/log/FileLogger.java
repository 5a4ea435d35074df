package com.baidu.hi.plugin.logcenter.log;

import android.util.Log;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;
import com.baidu.hi.plugin.logcenter.transaction.LogFileFinder;
import com.baidu.hi.plugin.logcenter.utils.FileUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Appends lines to files under the log root + filePath, named by the second they were opened and
 * fileSuffix (as LogFileFinder finds them). A file that reaches maxFileSize KB is closed for a new one.
 */
public class FileLogger extends Logger2 {
    private static final String LEVELS = "??VDIWEA";
    private final String filePath;
    private final String fileSuffix;
    private final long maxBytes;
    private LogConstant.UPLOAD_TYPE uploadType = LogConstant.UPLOAD_TYPE.NORMAL;
    private File current;

    public FileLogger(String filePath, String fileSuffix, int maxFileSize, boolean consoleEnabled) {
        this.filePath = filePath;
        this.fileSuffix = fileSuffix;
        this.maxBytes = maxFileSize * 1024L;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setUploadType(LogConstant.UPLOAD_TYPE uploadType) {
        this.uploadType = uploadType;
    }

    LogConstant.UPLOAD_TYPE getUploadType() {
        return uploadType;
    }

    private File directory() {
        File root = FileUtil2.getLogRootDir();
        return root == null ? null : new File(root + filePath);
    }

    synchronized void roll() {
        File dir = directory();
        current = null;
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            current = new File(dir, System.currentTimeMillis() / 1000 + fileSuffix);
        }
    }

    synchronized void refresh() {
        if (current == null || !current.exists()) {
            roll();
        }
    }

    /** Deletes this logger's files opened at or before the given second, except the one in use. */
    synchronized void clearBefore(int epochSecond) {
        File dir = directory();
        List<File> files = dir == null ? null : LogFileFinder.findLogFiles(dir.getPath(), fileSuffix, 1, epochSecond);
        if (files != null) {
            for (File file : files) {
                if (!file.equals(current)) {
                    FileUtil2.deleteFile(file);
                }
            }
        }
    }

    @Override
    protected synchronized void write(int priority, String tag, String msg, Throwable throwable) {
        if (current == null || current.length() >= maxBytes) {
            roll();
        }
        if (current == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer out = new OutputStreamWriter(new FileOutputStream(current, true), StandardCharsets.UTF_8)) {
            out.write(time + ' ' + LEVELS.charAt(priority) + '/' + tag + ": " + msg + '\n');
            if (throwable != null) {
                out.write(Log.getStackTraceString(throwable) + '\n');
            }
        } catch (IOException e) {
            LogCenterLogger.errorWithThrowable("FileLogger write failed " + current, e);
        }
    }
}
