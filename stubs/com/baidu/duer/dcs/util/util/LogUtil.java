package com.baidu.duer.dcs.util.util;

import android.util.Log;

/**
 * Stand-in for the DuerOS SDK's logger (console and rolling log files): here everything goes to
 * android.util.Log; no files are written.
 */
public class LogUtil {
    private static String defaultTag = "DcsSdk";
    private static int logLevel = Log.DEBUG;

    public static class Builder {
        private String defaultTag = "DcsSdk";
        private int logLevel = Log.DEBUG;

        public Builder setExtraFilePath(String path) {
            return this;
        }

        public Builder setFileNum(int num) {
            return this;
        }

        public Builder setFlushCount(int count) {
            return this;
        }

        public Builder setDefaultTag(String tag) {
            this.defaultTag = tag;
            return this;
        }

        public Builder setFileSize(int size) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setLogLevel(int level) {
            this.logLevel = level;
            return this;
        }
    }

    public static void init(Builder builder) {
        defaultTag = builder.defaultTag;
        logLevel = builder.logLevel;
    }

    public static void release() {
    }

    public static boolean isOpened(int level) {
        return level >= logLevel;
    }

    public static boolean isSaveAudio() {
        return false;
    }

    public static void dc(String msg) {
        dc(defaultTag, msg);
    }

    public static void dc(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void dc(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void dcf(String tag, String msg) {
        dc(tag, msg);
    }

    public static void dcf(String tag, String msg, Throwable t) {
        dc(tag, msg, t);
    }

    public static void ic(String msg) {
        ic(defaultTag, msg);
    }

    public static void ic(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void wc(String msg) {
        wc(defaultTag, msg);
    }

    public static void wc(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void wcf(String tag, String msg) {
        wc(tag, msg);
    }

    public static void ec(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void ec(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void ecf(String tag, String msg) {
        ec(tag, msg);
    }

    public static void ecf(String tag, String msg, Throwable t) {
        ec(tag, msg, t);
    }
}
