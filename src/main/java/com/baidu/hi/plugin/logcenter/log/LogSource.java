package com.baidu.hi.plugin.logcenter.log;

import com.baidu.hi.plugin.logcenter.LogCenterConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the log centre's loggers and their two levels: the logcat level for console loggers and the
 * file level for file loggers. Loggers let no line through until start().
 */
public class LogSource {
    private final List<Logger2> loggers = new CopyOnWriteArrayList<>();
    private int logcatLevel = LogCenterConstants.DEFAULT_LOGCAT_LEVEL;
    private int fileLevel = LogCenterConstants.DEFAULT_FILE_LEVEL;
    private boolean started;

    public void initialize() {
        loggers.clear();
        started = false;
    }

    public void addLogger(Logger2 logger) {
        if (logger != null) {
            loggers.add(logger);
            apply(logger);
        }
    }

    public void loadLogFileSummaries(List<ConsoleLogger> summaries) {
        if (summaries != null) {
            for (ConsoleLogger logger : summaries) {
                addLogger(logger);
            }
        }
    }

    public void loadLogFileRecords(List<FileLogger> records) {
        if (records != null) {
            for (FileLogger logger : records) {
                addLogger(logger);
            }
        }
    }

    public void start() {
        started = true;
        applyAll();
    }

    private void applyAll() {
        for (Logger2 logger : loggers) {
            apply(logger);
        }
    }

    private void apply(Logger2 logger) {
        if (started) {
            logger.setLevel(logger instanceof FileLogger ? fileLevel : logcatLevel);
        }
    }

    public void setLevels(int logcatLevel, int fileLevel) {
        setLogcatLevel(logcatLevel);
        setFileLevel(fileLevel);
    }

    public void setLogcatLevel(int level) {
        logcatLevel = level;
        applyAll();
    }

    public int getLogcatLevel() {
        return logcatLevel;
    }

    public void setFileLevel(int level) {
        fileLevel = level;
        applyAll();
    }

    public void setFileLogLevel(int level) {
        setFileLevel(level);
    }

    public int getFileLevel() {
        return fileLevel;
    }

    /** The hourly alarm: every file logger goes on in the file of the new hour. */
    public void rescheduleFileLogs() {
        for (FileLogger logger : getUploadLoggers()) {
            logger.roll();
        }
    }

    /** After an upload: a file logger whose file was deleted opens a new one. */
    public void refreshLoggers() {
        for (FileLogger logger : getUploadLoggers()) {
            logger.refresh();
        }
    }

    public void clearOverdueLogs() {
        int cutoff = Integer.parseInt(FileLogger.hour(System.currentTimeMillis() - LogCenterConstants.MAX_HOURS_RETAIN * 3600000L));
        for (FileLogger logger : getUploadLoggers()) {
            logger.clearBefore(cutoff);
        }
    }

    public List<FileLogger> getUploadLoggers() {
        List<FileLogger> result = new ArrayList<>();
        for (Logger2 logger : loggers) {
            if (logger instanceof FileLogger) {
                result.add((FileLogger) logger);
            }
        }
        return result;
    }

    public List<FileLogger> getPeriodicLoggers() {
        List<FileLogger> result = new ArrayList<>();
        for (FileLogger logger : getUploadLoggers()) {
            if (logger.getUploadType() == LogConstant.UPLOAD_TYPE.PERIODIC) {
                result.add(logger);
            }
        }
        return result;
    }
}
