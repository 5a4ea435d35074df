/*
 * Four severities with numeric levels 16, 8, 4 and 2, each with a lowercase name and a one-letter
 * tag; parse maps a stored integer back to its constant.
 */
package com.baidu.hi.plugin.logcenter;

public enum LogCenterLevel {
    ERROR(16, "error", "E"),
    WARN(8, "warn", "W"),
    INFO(4, "info", "I"),
    DEBUG(2, "debug", "D");

    private int level;
    private String name;
    private String tag;

    LogCenterLevel(int level, String name, String tag) {
        this.level = level;
        this.name = name;
        this.tag = tag;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Linear search over values(). Any number without a match falls back to ERROR; for example,
     * parse(3) returns ERROR and parse(4) returns INFO.
     */
    public static LogCenterLevel parse(int i) {
        try {
            LogCenterLevel[] levels = LogCenterLevel.values();
            for (LogCenterLevel l : levels) {
                if (l != null && l.getLevel() == i) {
                    return l;
                }
            }
        } catch (Throwable t) {
            LogCenterLogger.error("Parse LogCenterLevel error. num = " + i);
        }

        return LogCenterLevel.ERROR;
    }
}
