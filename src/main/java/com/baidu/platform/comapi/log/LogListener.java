package com.baidu.platform.comapi.log;

/**
 * Hears the log records LogStatisticsManager dispatches.
 */
public interface LogListener {
    void onLog(LogRecord record);
}
