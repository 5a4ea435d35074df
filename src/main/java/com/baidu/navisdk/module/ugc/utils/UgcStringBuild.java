/*
 * Builds key=value text for log messages only when LogUtil.LOGGABLE is set. Otherwise each append
 * skips its work and the builder stays empty. Every append returns the inner StringBuilder, and
 * clear empties it so it can be reused.
 */
package com.baidu.navisdk.module.ugc.utils;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * <p>仅在调试环境下拼接日志字符串</p>
 */
public final class UgcStringBuild {

    private StringBuilder mBuilder;

    public UgcStringBuild() {
        this(32);
    }

    public UgcStringBuild(int capacity) {
        if (LogUtil.LOGGABLE) {
            mBuilder = new StringBuilder(capacity);
        } else {
            mBuilder = new StringBuilder(0);
        }
    }

    /**
     * Each entry ends with ", ", so appending a=1 and then b=2 gives "a=1, b=2, " with the
     * trailing separator kept.
     */
    public StringBuilder append(String key, Object value) {
        if (LogUtil.LOGGABLE) {
            return mBuilder.append(key)
                    .append("=")
                    .append(String.valueOf(value))
                    .append(", ");
        }
        return mBuilder;
    }

    public StringBuilder append(String key, int value) {
        if (LogUtil.LOGGABLE) {
            return mBuilder.append(key)
                    .append("=")
                    .append(String.valueOf(value))
                    .append(", ");
        }
        return mBuilder;
    }

    /**
     * A null value is written as "null" by StringBuilder itself.
     */
    public StringBuilder append(String key, String value) {
        if (LogUtil.LOGGABLE) {
            return mBuilder.append(key)
                    .append("=")
                    .append(value)
                    .append(", ");
        }
        return mBuilder;
    }

    public StringBuilder append(String key) {
        if (LogUtil.LOGGABLE) {
            return mBuilder.append(key).append(", ");
        }
        return mBuilder;
    }

    @Override
    public String toString() {
        // Both constructor branches set mBuilder, so this returns its content, which is empty when
        // logging is off.
        if (mBuilder != null) {
            return mBuilder.toString();
        }
        return "null";
    }

    public void clear() {
        // delete keeps the allocated capacity, which lets the next message reuse it.
        if (mBuilder != null && mBuilder.length() > 0) {
            mBuilder.delete(0, mBuilder.length());
        }
    }
}
