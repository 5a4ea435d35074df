/*
 * Appender that writes each event to Android logcat as one line of six bracketed fields: epoch
 * millis, formatted time, tag, level, thread name and message.
 */
package com.baidu.mapframework.common.logger;

import android.util.Log;

import java.util.Date;
import java.util.Locale;

/**
 * 打印到logcat的日志
 */
class LogcatAppender implements Appender {

    /**
     * Set once by stop and never cleared, so a stopped appender drops every later event.
     */
    private boolean isStop = false;

    @Override
    public Type getType() {
        return Type.LOGCAT;
    }

    @Override
    public void append(LogEvent logEvent) {
        if (!this.isStop) {
            logMessage(logEvent);
        }
    }

    @Override
    public void stop() {
        this.isStop = true;
    }

    private void logMessage(LogEvent logEvent) {
        String format = "[%d] [%s] [%s] [%s] [%s] [%s]\n";
        // The time appears twice, raw and through the logger's shared date format.
        String message = String.format(Locale.getDefault(),format,logEvent.timeMillis, logEvent.dateFormat.format(new Date(logEvent.timeMillis)),logEvent.tag, logEvent.level, logEvent.threadName, logEvent.message);
        switch (logEvent.level){
            case DEBUG:
                Log.d(logEvent.tag, message);
                break;
            case INFO:
                Log.i(logEvent.tag, message);
                break;
            case WARN:
                Log.w(logEvent.tag, message);
                break;

            // FATAL has no logcat priority of its own and shares Log.e with ERROR.
            case ERROR:
            case FATAL:
                Log.e(logEvent.tag, message);
                break;
            default:
                break;
        }

    }

}
