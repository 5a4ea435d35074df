/*
 * Implements Logger by handing each accepted call to a background looper thread. On the caller's
 * thread, a call is filtered by level and its message is formatted. The timestamp and thread name
 * are captured into a LogRecord, which is posted as a Message to a LogHandler that writes it
 * through an appender on the background thread. start creates the thread and handler only when
 * they are absent. stop quits the thread, closes the appender and clears both, so calling start
 * again revives a stopped logger. The stopped flag and handler are volatile because calling
 * threads read them while start and stop change them.
 */
package com.baidu.mapframework.common.log;

import android.os.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class AsyncLogger implements Logger {
    private final LogLevel minLevel;
    private final String tag;
    private final DateFormat dateFormat;

    private LoggerThread thread;
    private volatile LogHandler handler;
    private volatile boolean stopped = false;

    public AsyncLogger(LogLevel level, String tag) {
        this.minLevel = level;
        this.tag = tag;
        // This one instance travels inside every record, so the pattern is applied where the
        // appender formats the time, not on the calling thread.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        // LogManager calls start again right after construction; that second call creates nothing
        // because the thread and handler already exist.
        start();
    }

    @Override
    public void start() {
        if (thread == null) {
            thread = new LoggerThread("AsyncLogger", 5);
            thread.start();
        }
        if (handler == null) {
            // getLooper waits until the started thread has prepared its looper, so the thread must
            // be started before the handler is built.
            handler = new LogHandler(thread.getLooper());
        }

        this.stopped = false;
    }

    @Override
    public void stop() {
        // Set first so log calls racing with shutdown stop enqueuing before the handler is
        // cleared.
        stopped = true;
        if (thread != null) {
            // HandlerThread.quit drops messages still queued, so records posted but not yet
            // written are lost.
            thread.quit();
            thread = null;
        }
        if (handler != null) {
            // The appender is closed on the thread calling stop, not on the logger thread.
            handler.closeAppender();
            handler = null;
        }
    }

    @Override
    public LogLevel getLevel() {
        return minLevel;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isLoggable(LogLevel level) {
        // Compares enum declaration order. For example, with minLevel WARN, ERROR passes because
        // it comes later, while INFO is rejected.
        return (level.compareTo(this.minLevel) >= 0);
    }

    @Override
    public boolean isDebugEnabled() {
        return isLoggable(LogLevel.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return isLoggable(LogLevel.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return isLoggable(LogLevel.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return isLoggable(LogLevel.ERROR);
    }

    @Override
    public boolean isFatalEnabled() {
        return isLoggable(LogLevel.FATAL);
    }

    @Override
    public void debug(String msg) {
        log(LogLevel.DEBUG, msg);
    }

    @Override
    public void debug(String format, Object... args) {
        log(LogLevel.DEBUG, format, args);
    }

    @Override
    public void info(String msg) {
        log(LogLevel.INFO, msg);
    }

    @Override
    public void info(String format, Object... args) {
        log(LogLevel.INFO, format, args);
    }

    @Override
    public void warn(String msg) {
        log(LogLevel.WARN, msg);
    }

    @Override
    public void warn(String format, Object... args) {
        log(LogLevel.WARN, format, args);
    }

    @Override
    public void error(String msg) {
        log(LogLevel.ERROR, msg);
    }

    @Override
    public void error(String format, Object... args) {
        log(LogLevel.ERROR, format, args);
    }

    @Override
    public void fatal(String msg) {
        log(LogLevel.FATAL, msg);
    }

    @Override
    public void fatal(String format, Object... args) {
        log(LogLevel.FATAL, format, args);
    }

    /**
     * The single-message overloads also land here with no args, so their text still goes through
     * String.format; for example, "50%%" is logged as "50%".
     */
    private void log(LogLevel level, String format, Object... args) {
        if (!isLoggable(level)) {
            return;
        }

        if (!stopped) {
            enqueue(level, format, args);
        }
    }

    private void enqueue(LogLevel level, String format, Object... args) {
        // A local copy, because stop may set the field to null between the check and the use.
        LogHandler h = handler;
        if (h == null) {
            return;
        }
        Message msg = h.obtainMessage();
        LogRecord record = new LogRecord();
        record.level = level;
        record.tag = tag;
        record.threadName = Thread.currentThread().getName();
        record.timeMillis = System.currentTimeMillis();
        record.dateFormat = dateFormat;
        try {
            // A bad pattern, such as a lone "%" or "%d" without an argument, throws here, and the
            // raw text is logged instead.
            record.message = String.format(format, args);
        } catch (Exception e) {
            record.message = format;
        }

        msg.obj = record;
        // The time and thread name were taken before posting, so they show when and where the call
        // happened, not when it was written.
        h.sendMessage(msg);
    }

    /**
     * 判断一个时间是否不早于当前时间
     * @param then 要判断的时间
     * @return 如果判断时间不早于当前时间，返回true，否则返回false
     */
    private boolean isInFuture(Date then) {
        Date now = new Date();
        long diff = now.getTime() - then.getTime();
        return diff <= 0;
    }
}
