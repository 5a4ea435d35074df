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
 * Appends lines to files under the log root + filePath, one per hour, named yyyyMMddHH + fileSuffix
 * (as LogFileFinder finds them); a file that reaches maxFileSize KB goes on in yyyyMMddHH.1 + fileSuffix, and so on.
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

    /** The hour a line falls in, as log files are named and uploads are asked for: yyyyMMddHH. */
    static String hour(long millis) {
        return new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(millis));
    }

    synchronized void roll() {
        File dir = directory();
        current = null;
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            String hour = hour(System.currentTimeMillis());
            File file = new File(dir, hour + fileSuffix);
            for (int i = 1; maxBytes > 0 && file.length() >= maxBytes; i++) {
                file = new File(dir, hour + "." + i + fileSuffix);
            }
            current = file;
        }
    }

    synchronized void refresh() {
        if (current == null || !current.exists()) {
            roll();
        }
    }

    /** Deletes this logger's files of the given hour (yyyyMMddHH) and before, except the one in use. */
    synchronized void clearBefore(int hour) {
        File dir = directory();
        List<File> files = dir == null ? null : LogFileFinder.findLogFiles(dir.getPath(), fileSuffix, 1, hour);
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
        if (current == null || current.length() >= maxBytes
                || !current.getName().startsWith(hour(System.currentTimeMillis()))) {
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
