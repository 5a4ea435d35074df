/*
 * Writes records to Android logcat, one line per record, picking the logcat priority from the
 * record's level. After close, append drops records silently, and the same instance cannot be
 * reopened.
 */
package com.baidu.mapframework.common.log;

import android.util.Log;

import java.util.Date;
import java.util.Locale;

class LogcatAppender implements LogAppender {
    private boolean closed = false;

    @Override
    public AppenderType getType() {
        return AppenderType.LOGCAT;
    }

    @Override
    public void append(LogRecord record) {
        if (!closed) {
            print(record);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private void print(LogRecord record) {
        // The bracketed fields are epoch milliseconds, that same instant formatted by the record's
        // DateFormat, tag, level, thread name and message.
        String what = String.format(Locale.getDefault(),
                "[%d] [%s] [%s] [%s] [%s] [%s]\n",
                record.timeMillis, record.dateFormat.format(new Date(record.timeMillis)),
                record.tag, record.level, record.threadName, record.message);

        switch (record.level) {
            // FATAL falls through to ERROR, so both are written at error priority.
            case FATAL:
            case ERROR:
                Log.e(record.tag, what);
                break;

            case WARN:
                Log.w(record.tag, what);
                break;

            case INFO:
                Log.i(record.tag, what);
                break;

            case DEBUG:
                Log.d(record.tag, what);
                break;

            default:
                break;
        }
    }
}
