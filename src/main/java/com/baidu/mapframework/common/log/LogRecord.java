/*
 * Plain data carrier, filled on the calling thread and read by appenders on the logger thread.
 */
package com.baidu.mapframework.common.log;

import java.text.DateFormat;

class LogRecord {
    public String tag;
    public LogLevel level;
    public String message;
    public long timeMillis;
    public String threadName;
    public DateFormat dateFormat;
}
