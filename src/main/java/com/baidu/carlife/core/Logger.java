package com.baidu.carlife.core;

/**
 * Tagged logging for the classes that call it by this name, handed to LogUtil2.
 * d/debug/log/b are debug level, i/info are info level, w/warn are warning level, e/error are error level.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the messages go straight to the system log. */
    public void init() {
    }

    public static void d(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil2.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil2.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil2.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtil2.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil2.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil2.e(tag, msg);
    }
}
